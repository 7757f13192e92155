/*
 * Holds the key names of request parameters and the SDK-wide settings they go with. The final
 * String constants are fixed names. The non-final statics are defaults that any code can change at
 * runtime, and each change is seen process-wide.
 */
package com.letv.adlib.model.config;

public class RequestConfig {

    // parameters
    public static final String RT_PARAM = "RT";
    public static final String ARK_PARAM = "ARK";
    public static final String DATA_PARAM = "DATA";
    public static final String VID_PARAM = "VID";
    public static final String AID_PARAM = "AID";
    public static final String CID_PARAM = "CID";
    public static final String UUID_PARAM = "UUID";
    public static final String LC_PARAM = "LC";
    public static final String CT_PARAM = "CT";
    /**
     * TIMESTAMP_KEY below holds the same "TS" name, so either constant yields the same key.
     */
    public static final String TIMESTAMP_PARAM = "TS";
    public static final String CRC_PARAM = "CRC";
    public static final String PID_PARAM = "PID";
    public static final String AREA_PARAM = "AREA";
    public static final String SDKVS_PARAM = "SDKVS";
    /**
     * Version string of this SDK, kept apart from the parameter names beside it.
     */
    public static final String SDK_VERSION = "1.2";
    /**
     * 3600 * 1000 = 3,600,000 ms, which is one hour and fits easily in an int.
     */
    public final static int HOUR_MS = 3600 * 1000;
    public static final String MAC_PARAM = "MAC";
    public static final String LBS_PARAM = "LBS";
    public static final String OS_PARAM = "OS";
    public static final String OSVS_PARAM = "OSVS";
    public static final String WIFI_PARAM = "WIFI";
    public static final String ANAME_PARAM = "ANAME";
    public static final String AKEY_PARAM = "AKEY";
    public static final String SCWH_PARAM = "SCWH";
    public static final String TIMESTAMP_KEY = "TS";
    public static final String ANDROIDID_PARAM = "ANDROIDID";
    public static final String TERM_PARAM = "TERM";
    public static final String IMEI_PARAM = "IMEI";
    public static final String ODIN_PARAM = "ODIN";
    public static final String MUID_PARAM = "MUID";
    public static final String MUDS_PARAM = "MUDS";
    public static final String URL_PARAM = "URL";
    public static final String SIGN_PARAM = "SIGN";
    public static final String REDIRECT_URL_PARAM = "REDIRECTURL";
    public static final String UID_PARAM = "UID";
    public static final String IM_PARAM = "IM";

    /**
     * Mutable settings: not final, so a change made anywhere applies to every later reader.
     */
    public static int DEBUG_LEVEL = 0;
    public static int MAX_CACHE_SIZE = 20;
    public static boolean ENABLED = true;
    public static int TIMEOUT_SECONDS = 15;
    public static String DEFAULT_TAG = "";

    public static int MAX_RETRY = 3;

    /**
     * The cache expiry and the update interval both default to one hour (3,600,000 ms).
     */
    public static int CACHE_EXPIRE_MS = HOUR_MS;
    public static int UPDATE_INTERVAL_MS = HOUR_MS;
}
