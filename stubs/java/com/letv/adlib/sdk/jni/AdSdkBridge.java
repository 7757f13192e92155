/*
 * Stand-in for the ad SDK's native core (its JNI bridge; the ad service itself), which this build
 * does not carry. Requests are answered with the ads that the inventory (AdInventory,
 * stubs/ad-inventory.json) lists for the zone, their media on the content server's stand-in; the
 * event reports are only recorded, in reports, which also keeps what each playing ad last reported
 * so that ArkJniClient.getProgressTrackRemain can answer.
 */
package com.letv.adlib.sdk.jni;

import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.sdk.types.AdConfig;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.AdElementOffline;
import com.letv.adlib.sdk.types.AdElementSplash;
import com.letv.adlib.sdk.types.ArkAdReqParam;
import com.letv.adlib.sdk.utils.HashUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdSdkBridge {
    /** Every call the core received, in order, e.g. "AdSdkPlayStart 1001 1". */
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    /** Seconds of each ad handed out, by adId_adTag. */
    private static final Map<String, Integer> durations = new ConcurrentHashMap<String, Integer>();
    /** Last reported second of each ad that is playing, by adId_adTag. */
    private static final Map<String, Integer> playing = new ConcurrentHashMap<String, Integer>();

    static void record(String report) {
        reports.add(report);
    }

    public static void AdSdkInit(AdConfig config) {
        record("AdSdkInit " + config.params);
    }

    public static String AdSdkGetSdkVerNo() {
        return "2";
    }

    /**
     * The zone's ads; for an offline request, as AdElementOffline. None while ads are disabled.
     */
    public static ArrayList<AdElementMime> AdSdkReq(ArkAdReqParam param) {
        record("AdSdkReq " + param.params);
        ArrayList<AdElementMime> ads = new ArrayList<AdElementMime>();
        if (param.disable || param.adZoneType == null) {
            return ads;
        }
        for (JSONObject entry : AdInventory.entries(param.adZoneType.name())) {
            if (param.adReqType == ArkAdReqParam.AdReqType.REQ_Offline) {
                ads.add(offline(entry));
            } else {
                ads.add(element(new AdElementMime(), entry));
            }
        }
        return ads;
    }

    /**
     * The zone's ads whose material can be stored for playing offline.
     */
    public static ArrayList<AdElementOffline> getAdMaterials(ArkAdReqParam param) {
        record("getAdMaterials " + param.params);
        ArrayList<AdElementOffline> ads = new ArrayList<AdElementOffline>();
        if (param.adZoneType != null) {
            for (JSONObject entry : AdInventory.entries(param.adZoneType.name())) {
                ads.add(offline(entry));
            }
        }
        return ads;
    }

    /**
     * Splash ads from a JSON array of ads, or an object with one under "ads", written as the
     * inventory's entries are; each keeps its own JSON.
     */
    public static ArrayList<AdElementSplash> arkSplashParser(ArkAdReqParam param, String jsonStr) {
        ArrayList<AdElementSplash> ads = new ArrayList<AdElementSplash>();
        try {
            String json = jsonStr.trim();
            JSONArray array = json.startsWith("[") ? new JSONArray(json) : new JSONObject(json).getJSONArray("ads");
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                AdElementSplash ad = element(new AdElementSplash(), entry);
                ad.responseJson = entry.toString();
                if (param != null) {
                    ad.clientInfo = param.clientInfo;
                }
                ads.add(ad);
            }
        } catch (Exception e) {
            record("arkSplashParser " + e);
        }
        return ads;
    }

    /**
     * Whether the inventory still names the material stored under this short url.
     */
    public static boolean isMaterialInUsed(String shortUrl) {
        for (JSONObject entry : AdInventory.entries(null)) {
            if (HashUtils.md5(AdInventory.address(entry.optString("media"))).equals(shortUrl)) {
                return true;
            }
        }
        return false;
    }

    public static void hasAvd(boolean hasAvd) {
        record("hasAvd " + hasAvd);
    }

    public static void AdSdkPlayStart(int adId, int adTag) {
        record("AdSdkPlayStart " + adId + " " + adTag);
        playing.put(adId + "_" + adTag, 0);
    }

    public static void AdSdkPlayComplete(int adId, int adTag) {
        record("AdSdkPlayComplete " + adId + " " + adTag);
        playing.remove(adId + "_" + adTag);
    }

    public static void AdSdkStopped(int adId, int adTag) {
        record("AdSdkStopped " + adId + " " + adTag);
        playing.remove(adId + "_" + adTag);
    }

    public static void AdSdkPaused(int adId, int adTag) {
        record("AdSdkPaused " + adId + " " + adTag);
    }

    public static void AdSdkResumed(int adId, int adTag) {
        record("AdSdkResumed " + adId + " " + adTag);
    }

    public static void arkAdClickSkip(int adId, int adTag) {
        record("arkAdClickSkip " + adId + " " + adTag);
    }

    public static void arkAdReturn(int adId, int adTag) {
        record("arkAdReturn " + adId + " " + adTag);
    }

    public static void arkAdBlock(int adId, int adTag) {
        record("arkAdBlock " + adId + " " + adTag);
    }

    public static void arkAdEndBlock(int adId, int adTag) {
        record("arkAdEndBlock " + adId + " " + adTag);
    }

    public static void AdSdkLoadError(int adId, int adTag, int type) {
        record("AdSdkLoadError " + adId + " " + adTag + " " + type);
        playing.remove(adId + "_" + adTag);
    }

    public static void AdSdkCombineError(int parentId, String errors) {
        record("AdSdkCombineError " + parentId + " " + errors);
    }

    public static void AdSdkClosed(int adId, int adTag) {
        record("AdSdkClosed " + adId + " " + adTag);
        playing.remove(adId + "_" + adTag);
    }

    public static void AdSdkClicked(int adId, int adTag) {
        record("AdSdkClicked " + adId + " " + adTag);
    }

    public static void AdSdkLoadComplete(int adId, int adTag, int type) {
        record("AdSdkLoadComplete " + adId + " " + adTag + " " + type);
    }

    public static void arkAdPlayerTime(int adId, int adTag, int time) {
        record("arkAdPlayerTime " + adId + " " + adTag + " " + time);
        if (playing.containsKey(adId + "_" + adTag)) {
            playing.put(adId + "_" + adTag, time);
        }
    }

    /**
     * Seconds an ad that is playing has left to report; 0 for an ad that is not playing.
     */
    static int remaining(int adId, int adTag) {
        Integer time = playing.get(adId + "_" + adTag);
        Integer duration = durations.get(adId + "_" + adTag);
        if (time == null || duration == null) {
            return 0;
        }
        return Math.max(duration - time, 0);
    }

    private static <T extends AdElementMime> T element(T ad, JSONObject entry) {
        ad.adId = entry.optInt("adId");
        ad.adTag = entry.optInt("adTag");
        ad.adType = adType(entry.optString("zone"));
        ad.timerFlag = entry.optInt("timerFlag");
        ad.vendorType = entry.optString("vendorType");
        ad.mediaUrl = AdInventory.address(entry.optString("media"));
        durations.put(ad.adId + "_" + ad.adTag, entry.optInt("duration"));
        return ad;
    }

    private static AdElementOffline offline(JSONObject entry) {
        AdElementOffline ad = element(new AdElementOffline(), entry);
        ad.url = ad.mediaUrl;
        ad.downloadId = ad.adId;
        ad.width = entry.optString("width");
        ad.height = entry.optString("height");
        ad.duration = entry.optString("duration");
        return ad;
    }

    private static int adType(String zone) {
        if ("PREROLL".equals(zone)) {
            return CuePointType.PreRoll.valueInt();
        } else if ("PAUSE".equals(zone)) {
            return CuePointType.Pause.valueInt();
        } else if ("OVERLAY".equals(zone)) {
            return CuePointType.Overlay.valueInt();
        }
        return 0;
    }
}
