package com.letv.adlib.sdk.types;

import com.letv.adlib.sdk.utils.HashUtils;

/**
 * An ad whose material is downloaded ahead of time. url is the media address, downloadUrl the
 * address it is fetched from (after a redirect), fileSize its length in bytes.
 */
public class AdElementOffline extends AdElementMime {

    public long fileSize;
    public String url;
    public String downloadUrl;
    public int downloadId;
    public String width;
    public String height;
    public String duration;

    @Override
    public String getShortPath() {
        return HashUtils.md5(url);
    }

    @Override
    public String toString() {
        return "AdElementOffline [adId=" + adId + ", url=" + url + ", fileSize=" + fileSize
                + ", localPath=" + localPath + "]";
    }
}
