/*
 * Stand-in for the video cloud SDK's ad loader, which this build does not carry. It answers from
 * the ad SDK stand-in's inventory (com.letv.adlib.sdk.jni.AdInventory): the ads of the zone that
 * the request's "zone" parameter names (PREROLL when it names none), on the main thread, as a
 * network answer would arrive.
 */
package com.lecloud.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lecloud.ad.model.AdItem;
import com.letv.adlib.sdk.jni.AdInventory;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

public class AdLoader {

    public void load(Context context, final Map<String, String> params, final AdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String zone = params == null ? null : params.get("zone");
                ArrayList<AdItem> items = new ArrayList<AdItem>();
                for (JSONObject entry : AdInventory.entries(zone == null ? "PREROLL" : zone)) {
                    AdItem item = new AdItem();
                    item.url = AdInventory.address(entry.optString("media"));
                    item.clickUrl = AdInventory.address(entry.optString("clickUrl"));
                    item.duration = entry.optInt("duration");
                    items.add(item);
                }
                if (items.isEmpty()) {
                    listener.onLoadResult(0, null, 0, items);
                } else {
                    listener.onLoadResult(1, items.get(0).url, items.get(0).duration, items);
                }
            }
        });
    }
}
