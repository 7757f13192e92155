package com.letv.admodule;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lecloud.ad.model.AdItem;
import com.lecloud.ad.model.AdRequest;

import java.util.ArrayList;

/**
 * An ad over the whole view: the video (videoView), the ad's length (infoView) and a details button
 * (controlView) that calls onAdClick. A subclass loads the ad into adUrl, adList and adDuration
 * and calls startPlay.
 */
public abstract class AdView extends RelativeLayout {
	protected VideoView videoView;
	protected TextView controlView;
	protected TextView infoView;
	public StatusListener statusListener;
	public AdEventListener adEventListener;
	String adUrl;
	ArrayList<AdItem> adList;
	/** Seconds. */
	int adDuration;

	public AdView(Context context) {
		super(context);
		videoView = new VideoView(context);
		addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		infoView = new TextView(context);
		infoView.setTextColor(Color.WHITE);
		infoView.setBackgroundColor(0x80000000);
		LayoutParams infoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		infoParams.addRule(ALIGN_PARENT_TOP);
		infoParams.addRule(ALIGN_PARENT_RIGHT);
		addView(infoView, infoParams);

		controlView = new TextView(context);
		controlView.setText("了解详情");
		controlView.setTextColor(Color.WHITE);
		controlView.setBackgroundColor(0x80000000);
		controlView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onAdClick();
			}
		});
		LayoutParams controlParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		controlParams.addRule(ALIGN_PARENT_BOTTOM);
		controlParams.addRule(ALIGN_PARENT_RIGHT);
		addView(controlView, controlParams);
	}

	public abstract void loadAd(AdRequest ad);

	/**
	 * Plays adUrl; adEventListener hears the start and, from the video, the end.
	 */
	public void startPlay() {
		infoView.setText("广告 " + adDuration + "秒");
		videoView.adEventListener = adEventListener;
		videoView.openVideo(adUrl, true);
		if (adEventListener != null) {
			adEventListener.onAdStart();
		}
	}

	/**
	 * Called when the details button is clicked; the view itself has no page to open.
	 */
	public void onAdClick() {
	}
}
