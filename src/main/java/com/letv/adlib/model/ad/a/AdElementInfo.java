package com.letv.adlib.model.ad.a;

import com.letv.adlib.managers.status.overlay.DownloadStatusListener;

/**
 * Pairs a download listener with count and totalSize. Fields start null and 0.
 */
public class AdElementInfo {

    public DownloadStatusListener status ;
    public int count ;
    public int totalSize ;

}
