package com.letv.admodule;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.letv.player.BaseSurfaceView;
import com.letv.player.NativeStreamingPlayer;
import com.letv.player.StreamingPlayer;

import java.util.List;

/**
 * Plays an address on its surface with a NativeStreamingPlayer, whose status codes go through
 * VideoStatusListener to VideoViewHandler. playState: 0 idle, 1 playing, 3 stopped; seekState 2
 * while seeking, 3 once the seek is done.
 */
public class VideoView extends BaseSurfaceView {
	Context context;
	Handler handler;
	StreamingPlayer player;
	public StatusListener statusListener;
	public ErrorListener errorListener;
	AdEventListener adEventListener;
	/** Addresses tried in turn when playback fails. */
	public List<String> backupUrls;
	int backupIndex = 0;
	String currentUrl;
	boolean autoStart = true;
	int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
	int layoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
	int playerStatus;
	int playState = 0;
	int seekState = 0;
	int currentPosition;

	public VideoView(Context context) {
		super(context);
		this.context = context;
		handler = new VideoViewHandler(this);
		setOnClickListener(new EmptyClickListener(this));
	}

	/**
	 * Replaces the player with one for the address; first is true for a new address (its backups
	 * are tried from the start) and false for a retry.
	 */
	void openVideo(String url, boolean first) {
		if (player != null) {
			player.forceStop();
		}
		if (first) {
			backupIndex = 0;
		}
		currentUrl = url;
		player = new NativeStreamingPlayer(url, 0, 0, 0, 0, 0, 0, null, null);
		player.setStreamingPlayerCallBack(new VideoStatusListener(this));
		player.attachSurfaceView(this);
	}

	void startPlay() {
		if (player != null && player.play()) {
			playState = 1;
		}
	}

	public void stopPlayback() {
		if (player != null) {
			player.forceStop();
		}
		playState = 3;
	}

	void onPlayerStopped() {
		playState = 3;
	}

	void onPlayerCompleted() {
		playState = 3;
		currentPosition = 0;
	}
}
