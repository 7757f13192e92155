/*
 * Stand-in for the video cloud SDK's data helper, which this build does not carry: the device id
 * it makes for the ad SDK.
 */
package com.lecloud.common.base.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

public class DataUtils {

    /**
     * 32 hex characters made from the device's Android id and model, the same on each call.
     */
    public static String generateDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + "/" + Build.MODEL;
        return UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
    }
}
