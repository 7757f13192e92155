/*
 * A VideoView for splash ads whose measured size falls back to the public width and height fields,
 * and which remembers a volume level in shared preferences.
 */
package com.letv.adlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.letv.adlib.model.config.SharedPrefsHelper;

public class SplashVideoView extends VideoView {
	
	public int width, height;
	private boolean initialized = false;
	private Context context;
	
	public SplashVideoView(Context context) {
		super(context);
	}

	public SplashVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SplashVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the field value only for an UNSPECIFIED spec; AT_MOST and EXACTLY
		// use the size the spec gives.
		int measuredWidth = getDefaultSize(width, widthMeasureSpec);
		int measuredHeight = getDefaultSize(height, heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
	
	/**
	 * 设置声音
	 * @param voice
	 * @param context
	 */
	public void setVoice(int voice, Context context) {
		// Negative levels are ignored and 0 is stored as -1, so getVoice returns -1 for a muted
		// level and -2 when it reads a stored 0.
		if(voice >= 0)
			SharedPrefsHelper.putInt(context, "cn.com.mma.mobile.tracking.other", "boot_voice", voice > 0?voice:-1);
	}

	/**
	 * 获取用户上次听广告音量
	 * @param context
	 * @return
	 */
	public int getVoice(Context context) {
		int voice = SharedPrefsHelper.getInt(context, "cn.com.mma.mobile.tracking.other", "boot_voice");
		if(voice == 0)
			voice = -2;
		return voice;
	}
}
