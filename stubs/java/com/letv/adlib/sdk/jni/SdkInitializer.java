/*
 * Stand-in for the ad SDK's native core (its loader), which this build does not carry: see
 * AdSdkBridge. init() marks the library loaded.
 */
package com.letv.adlib.sdk.jni;

public class SdkInitializer {

    public void init() {
        ArkJniClient.loaded = true;
        AdSdkBridge.record("init");
    }
}
