/*
 * Mutable holder for one download task's URL, local and temp paths, size and finished flag.
 */
package com.letv.adlib.model.ad;

public class AdTaskInfo {

    public String url ;
    public String localPath ;
    public boolean finished ;
    public String tempFilePath ;
    public long size ;


}
