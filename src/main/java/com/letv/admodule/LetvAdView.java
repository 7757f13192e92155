/*
 * Ad view built on AdView. It shows or hides the control and info views, starts the ad SDK, and
 * loads an ad through AdLoader, with AdLoadCallback receiving the result. When clicked, it opens
 * the ad's click URL in a viewing activity. AdLoadCallback reads autoStart and writes clickUrl
 * directly, since both are package fields.
 */
package com.letv.admodule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lecloud.ad.AdLoader;
import com.lecloud.ad.model.AdRequest;
import com.lecloud.common.base.util.DataUtils;
import com.letv.adlib.model.download.AdSdkFacade;

public class LetvAdView extends AdView {
	private Context context;
	/**
	 * Gate shared by initSdk and loadAd: only the value 1 lets either of them call into the SDK.
	 */
	public static int sdkReady = 1;
	boolean autoStart = true;
	protected boolean visible = true;
	String clickUrl;

	public LetvAdView(Context context, boolean visible) {
		super(context);
		this.context = context;
		setAdVisible(visible);
	}

	private void setAdVisible(boolean visible) {
		this.visible = visible;
		if (!visible) {
			controlView.setVisibility(View.GONE);
			infoView.setVisibility(View.GONE);
		} else {
			controlView.setVisibility(View.VISIBLE);
			infoView.setVisibility(View.VISIBLE);
		}
	}

	// 初始化广告 SDK
	public static void initSdk(Context context) {
		if (sdkReady == 1) {
			AdSdkFacade.initAd(context, false, true, 2,
					DataUtils.generateDeviceId(context), "3", "32", "322",
					"3.0", "010510000");
		}
	}

	@Override
	public void loadAd(AdRequest ad) {
		// A null request reports status 4 at once; statusListener must already be set, because it
		// is called here without a null check.
		if (ad == null) {
			statusListener.onStatus(4);
			return;
		}
		// When sdkReady is not 1, nothing is loaded and no status is reported.
		if (sdkReady == 1) {
			AdLoader loader = new AdLoader();
			loader.load(context, ad.getParams(), new AdLoadCallback(this));
		}
	}

	@Override
	public void onAdClick() {
		super.onAdClick();
		// 点击广告要跳转
		if (clickUrl == null || clickUrl.isEmpty())
			return;
		Intent intent = new Intent();
		// ACTION_VIEW with the parsed URI lets the system choose an app that can show the link.
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse(clickUrl);
		intent.setData(uri);
		context.startActivity(intent);
	}

}
