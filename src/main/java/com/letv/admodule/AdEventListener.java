/*
 * Declares the ad lifecycle callbacks; AdLoadCallback calls onUrlReady just before startPlay, and
 * VideoViewHandler calls onAdEnd on status 18.
 */
package com.letv.admodule;

/** 广告事件回调接口 */
public interface AdEventListener {
	public void onAdReady();

	/**
	 * 拿到广告视频播放地址后的回调， 此回调发生在广告开始播放之前
	 */
	public void onUrlReady(String url);

	public void onAdStart();

	/**
	 * 广告播放结束的回调
	 */
	public void onAdEnd();
}
