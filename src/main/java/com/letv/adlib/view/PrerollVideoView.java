/*
 * A VideoView for preroll ads that sets the music stream volume and remembers the chosen level in
 * shared preferences.
 */
package com.letv.adlib.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.letv.adlib.model.config.SharedPrefsHelper;

public class PrerollVideoView extends VideoView {

	public PrerollVideoView(Context context) {
		super(context);
	}

	public PrerollVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PrerollVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置声音
	 * @param voice
	 * @param context
	 */
	public void setVoice(int voice, Context context,AudioManager audioManager) {
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, voice, 0);
		
		// A level of 0 or below is stored as -1, so a stored 0 never comes from here. For example,
		// setVoice(0) stores -1 and setVoice(7) stores 7.
		SharedPrefsHelper.putInt(context, "cn.com.mma.mobile.tracking.other", "preroll_voice", voice > 0?voice:-1);
	}
	
	/**
	 * 获取用户上次听广告音量
	 * @param context
	 * @return
	 */
	public int getVoice(Context context){
		int voice = SharedPrefsHelper.getInt(context, "cn.com.mma.mobile.tracking.other", "preroll_voice");
		if(voice == 0)
			voice = -2;
		return voice;
	}
}
