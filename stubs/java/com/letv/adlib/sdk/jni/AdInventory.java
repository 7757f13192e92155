/*
 * Part of the stand-in for the ad SDK's native core (see AdSdkBridge), shared with the stand-in of
 * the video cloud's ad loader (com.lecloud.ad.AdLoader): reads the ad inventory both answer from,
 * stubs/ad-inventory.json (or the file named by the system property ark.inventory). Its media and
 * page addresses are relative; they are made absolute against the system property ark.media.base
 * (the content server's stand-in, which serves the media), or the file's own "base" when unset.
 */
package com.letv.adlib.sdk.jni;

import android.text.TextUtils;

import com.letv.adlib.sdk.utils.IoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class AdInventory {
    public static final String FILE_PROPERTY = "ark.inventory";
    public static final String BASE_PROPERTY = "ark.media.base";

    /**
     * The entries of the zone (PREROLL, PAUSE, OVERLAY; null for all) in file order, none when the
     * file cannot be read.
     */
    public static List<JSONObject> entries(String zone) {
        List<JSONObject> entries = new ArrayList<JSONObject>();
        try {
            JSONArray ads = read().getJSONArray("ads");
            for (int i = 0; i < ads.length(); i++) {
                JSONObject entry = ads.getJSONObject(i);
                if (zone == null || zone.equals(entry.optString("zone"))) {
                    entries.add(entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entries;
    }

    /**
     * The address made absolute against the base; an absolute or empty one stays as it is.
     */
    public static String address(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http:") || path.startsWith("https:")) {
            return path;
        }
        String base = System.getProperty(BASE_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            try {
                base = read().optString("base");
            } catch (Exception e) {
                base = "";
            }
        }
        if (!base.endsWith("/")) {
            base += "/";
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static JSONObject read() throws Exception {
        String file = System.getProperty(FILE_PROPERTY, "stubs/ad-inventory.json");
        return new JSONObject(new String(IoUtils.read(new FileInputStream(file)), "UTF-8"));
    }
}
