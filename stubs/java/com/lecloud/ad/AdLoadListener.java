/*
 * Stand-in for the video cloud SDK's ad loader (its listener), which this build does not carry;
 * see AdLoader.
 */
package com.lecloud.ad;

import com.lecloud.ad.model.AdItem;

import java.util.ArrayList;

public interface AdLoadListener {
    /**
     * @param status     1 when an ad loaded, 0 when there is none
     * @param adUrl      the address of the ad to play
     * @param adDuration its length in seconds
     * @param adList     the zone's ads
     */
    void onLoadResult(int status, String adUrl, int adDuration, ArrayList<AdItem> adList);
}
