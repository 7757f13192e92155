/*
 * Stand-in for the ad SDK's native core (the JNI client), which this build does not carry: see
 * AdSdkBridge. The library counts as loaded once SdkInitializer.init has run; configurations and
 * logs are recorded in AdSdkBridge.reports.
 */
package com.letv.adlib.sdk.jni;

public class ArkJniClient {
    static volatile boolean loaded = false;

    public static boolean isNativeLibLoaded() {
        return loaded;
    }

    public static void arkAdInitLocalConf(String conf) {
        AdSdkBridge.record("arkAdInitLocalConf " + conf);
    }

    public static void arkAdInitRemoteConf(String conf) {
        AdSdkBridge.record("arkAdInitRemoteConf " + conf);
    }

    /**
     * How many more seconds of progress the ad (adId, adTag) has to report: its length less the
     * last second reported, 0 once it stopped.
     */
    public static int getProgressTrackRemain(int adId, int adTag) {
        return AdSdkBridge.remaining(adId, adTag);
    }

    public static void notifyNetStatusChange(int networkId) {
        AdSdkBridge.record("notifyNetStatusChange " + networkId);
    }

    public static void addDebugLog(String tag, String message) {
        AdSdkBridge.record("addDebugLog " + tag + " " + message);
    }

    public static void sendDebugLog(String message) {
        AdSdkBridge.record("sendDebugLog " + message);
    }
}
