package com.letv.adlib.sdk.types;

import java.util.HashMap;

/**
 * The parameters AdSdkFacade.initAd hands to the native core (keys as in ParamKeys).
 */
public class AdConfig {

    public HashMap<String, String> params;

    /** The app the SDK runs in, sent as "appType". */
    public enum LetvAppsType {
        LETV_LeCloud("cloud");

        private final String value;

        LetvAppsType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /** The device kind, sent as "deviceType". */
    public enum LetvMobileType {
        ANDROID_LETV("android");

        private final String value;

        LetvMobileType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
