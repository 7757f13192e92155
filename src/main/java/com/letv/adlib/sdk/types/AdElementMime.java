package com.letv.adlib.sdk.types;

import com.letv.adlib.sdk.utils.HashUtils;
import com.letv.adlib.sdk.utils.IAdPlayerService;

/**
 * One ad with its media. adType is a CuePointType value; timerFlag 1 asks for progress reports;
 * loadResult above 0 means the player loaded it.
 */
public class AdElementMime extends AdElement {

    public int adId;
    public int adTag;
    public int adType;
    public IAdPlayerService playerService;
    public int timerFlag;
    public int loadResult;
    public String vendorType;
    public String mediaUrl;
    public String clientInfo;
    /** Path of the stored material, when there is one. */
    public String localPath;

    /**
     * md5 of the media address: the key the download tables store the material under, the same as
     * AdRecord.getShortUrl() for that address.
     */
    public String getShortPath() {
        return HashUtils.md5(mediaUrl);
    }
}
