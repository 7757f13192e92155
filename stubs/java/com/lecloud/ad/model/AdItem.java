/*
 * Stand-in for the video cloud SDK's ad model (one ad as its loader answers it), which this build
 * does not carry; see com.lecloud.ad.AdLoader.
 */
package com.lecloud.ad.model;

public class AdItem {
    /** The ad's media address. */
    public String url;
    /** The page the ad opens when clicked. */
    public String clickUrl;
    /** Seconds. */
    public int duration;
}
