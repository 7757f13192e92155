/*
 * Pairs an ad zone, held as CrcInfo, with a name.
 */
package com.letv.adlib.model.request;

public class AdSlot {

    public CrcInfo zone;

    public String  name;

}
