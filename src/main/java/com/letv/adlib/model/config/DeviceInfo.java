package com.letv.adlib.model.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Device values. Each getter with a context keeps what it read in values, under the RequestConfig
 * key (ANDROIDID, IMEI, MAC); a value the device does not give is "".
 */
public class DeviceInfo {

    public static final Map<String, String> values = new HashMap<String, String>();

    public static String getAndroidId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keep(RequestConfig.ANDROIDID_PARAM, id);
    }

    /**
     * Needs READ_PHONE_STATE, and newer systems give it to no ordinary app.
     */
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keep(RequestConfig.IMEI_PARAM, imei);
    }

    public static String getMacAddress(Context context) {
        String mac = null;
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mac = wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keep(RequestConfig.MAC_PARAM, mac);
    }

    public static String getDevice() {
        return Build.MODEL;
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Free bytes for this app on the storage that holds the path; a folder not made yet counts as
     * its nearest existing parent.
     */
    public static long getAvailableSpaceByPath(String path) {
        File file = new File(path);
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        return file == null ? 0 : file.getUsableSpace();
    }

    private static String keep(String key, String value) {
        if (value == null) {
            value = "";
        }
        values.put(key, value);
        return value;
    }
}
