package com.letv.adlib.model.request;

/**
 * The values of a tracking address (rt, oid, im, cuid, t, data, s) and those its checksum is made
 * of (ua, ct, devicePrint, content, key). Fields start null.
 */
public class CrcInfo {

    public String ua;
    public String ct;
    public String devicePrint;
    public String content;
    public String key;

    public String rt;
    public String oid;
    public String im;
    public String cuid;
    public String t;
    public String data;
    public String s;
}
