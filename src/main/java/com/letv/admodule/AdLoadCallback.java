/*
 * Receives the ad loader's result and copies the URL, item list, duration and first item's click
 * URL onto the LetvAdView. When autoStart is set, it starts playback at once and reports the
 * outcome to the view's statusListener.
 */
package com.letv.admodule;

import com.lecloud.ad.AdLoadListener;
import com.lecloud.ad.model.AdItem;

import java.util.ArrayList;

/** 广告资源加载完成回调 */
class AdLoadCallback implements AdLoadListener {
	final LetvAdView adView;

	AdLoadCallback(LetvAdView letvAdView) {
		this.adView = letvAdView;
	}

	@Override
	public void onLoadResult(int status, String adUrl, int adDuration,
			ArrayList<AdItem> adList) {
		// Status 1 means success, and adList must then hold at least one item, because get(0)
		// reads its click URL.
		if (status == 1) {
			adView.adUrl = adUrl;
			adView.adList = adList;
			adView.adDuration = adDuration;
			adView.clickUrl = adList.get(0).clickUrl;
			// 自动播放
			if(adView.autoStart){
				adView.adEventListener.onUrlReady(adUrl);
				adView.startPlay();
				if(adView.statusListener!= null){
					adView.statusListener.onStatus(2);
					return;
				}
			} 
		} else {
			if(adView.statusListener!= null){
				adView.statusListener.onStatus(3);
				return;
			}
		}
		// A successful auto start reports 2 and a failure reports 3. Success without autoStart
		// reaches this line and reports 4; nothing is reported when statusListener is null.
		if(adView.statusListener!= null){
			adView.statusListener.onStatus(4);
		}
	}
}
