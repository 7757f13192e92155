/*
 * Holds the string keys under which parameters are named, as compile-time constants.
 */
package com.letv.adlib.model.config;

public class ParamKeys {
    /**
     * Because these are static final Strings, callers inline the literal, so changing a value
     * needs those callers recompiled too.
     */
    public static final String ARK_ID_KEY = "arkId";
    public static final String MAC_ADDR_KEY = "macAddr";
    public static final String CH_KEY = "ch";

    /**
     * Values are case-sensitive and not uniform: "AAID" is upper case and the rest camelCase, so
     * any lookup must use the exact literal.
     */
    public static final String ANDROID_ID_KEY = "androidId";
    public static final String AAID_KEY = "AAID";
    public static final String OSV_KEY = "osv";
    public static final String DEVICE_KEY = "device";
    public static final String APP_NAME_KEY = "appName";
    public static final String PKG_NAME_KEY = "pkgName";
    public static final String IMEI_KEY = "imei";
    public static final String BRAND_KEY = "brand";
    public static final String MMA_PATH_KEY = "mmaPath";
    public static final String NETWORK_STATUS_KEY = "networkStatus";
    public static final String IS_TEST_KEY = "isTest";
    public static final String IS_DEBUG_KEY = "isDebug";
    public static final String APP_PATH_KEY = "appPath";
    public static final String APP_TYPE_KEY = "appType";
    public static final String DEVICE_TYPE_KEY = "deviceType";

    /**
     * Several values are short lowercase tokens such as "p1" or "ty"; only the string itself is
     * defined here, not how it is used.
     */
    public static final String CUID_KEY = "cuid";
    public static final String P1_KEY = "p1";
    public static final String P2_KEY = "p2";
    public static final String P3_KEY = "p3";
    public static final String PV_KEY = "pv";
    public static final String PCODE_KEY = "pcode";
    public static final String SUPPORT_LEVEL_KEY = "supportLevel";
    public static final String WIDTH_KEY = "width";
    public static final String HEIGHT_KEY = "height";
    public static final String CID_KEY = "cid";
    public static final String PID_KEY = "pid";
    public static final String VID_KEY = "vid";
    public static final String MMSID_KEY = "mmsid";
    public static final String UUID_KEY = "uuid";
    public static final String UID_KEY = "uid";
    public static final String VLEN_KEY = "vlen";
    public static final String PY_KEY = "py";
    public static final String TY_KEY = "ty";
    public static final String HTIME_KEY = "htime";
    /**
     * Mixed case again: "streamURL", not "streamUrl".
     */
    public static final String STREAM_URL_KEY = "streamURL";
    public static final String SID_KEY = "sid";
}
