package com.letv.adlib.sdk.types;

import com.letv.adlib.sdk.utils.PlayerCallback;

import java.util.HashMap;

/**
 * One ad request. extendedParams holds the caller's extra parameters (streamURL, arkId, sid, ...);
 * fillParams() puts them and the request's own fields into params, which is what the native core
 * receives.
 */
public class ArkAdReqParam {

    /** The ad zones of a video. */
    public enum LetvAdZoneType {
        PREROLL, PAUSE, OVERLAY
    }

    /** A request type other than the default (null) one. */
    public enum AdReqType {
        REQ_Offline
    }

    public LetvAdZoneType adZoneType;
    public AdReqType adReqType;
    public String arkId;
    public String sid;
    public String clientInfo;
    public boolean isVip;
    public boolean disable;
    public boolean isLandscape;
    public boolean useEmptyInformer;
    public boolean useLocalMaterial;
    public boolean offlineEnabled;
    public PlayerCallback playerCallback;
    public HashMap<String, String> extendedParams = new HashMap<String, String>();
    public HashMap<String, String> params = new HashMap<String, String>();

    public void fillParams() {
        params.clear();
        params.putAll(extendedParams);
        params.put("adZoneType", adZoneType == null ? "" : adZoneType.name());
        params.put("adReqType", adReqType == null ? "" : adReqType.name());
        params.put("isVip", isVip ? "1" : "0");
        params.put("disable", disable ? "1" : "0");
        params.put("isLandscape", isLandscape ? "1" : "0");
    }
}
