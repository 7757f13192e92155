/*
 * Abstract player contract. Callers attach a surface, set a StreamingCallback that receives
 * integer status codes, and drive play, pause, resume, seek and stop; NativeStreamingPlayer
 * implements it on top of MediaPlayer.
 */
package com.letv.player;

import android.view.SurfaceView;

public abstract class StreamingPlayer {
	public SurfaceCallback mSurfaceCallback;
	public StreamingPlayer() {

	}

	/**
	 * Its arguments are ignored; NativeStreamingPlayer calls the constructor that takes no
	 * arguments.
	 */
	public StreamingPlayer(String dataSource, int playType, int nDefinition,
			int nUserId, int nJammedState, int playtoken, int nBuyStatus,
			String uuid, String vuid) {

	}

	public abstract void setStreamingPlayerCallBack(StreamingCallback callback);

	public void setSurfaceCallback(SurfaceCallback surfaceCallback) {
		this.mSurfaceCallback = surfaceCallback;
	}

	public abstract boolean play();

	public abstract boolean isPlaying();

	public abstract void stop();

	public abstract void forceStop();

	/**
	 * seek to the file duration
	 */
	public abstract void playerSeekToPosition(float duration);

	/**
	 * get current play duration
	 */
	public abstract float playerGetCurrentPosition();

	/**
	 * Total length. NativeStreamingPlayer returns whole seconds, the same unit
	 * playerSeekToPosition takes.
	 */
	public abstract long playerGetTotalDuration();

	public abstract float GetActualVideoWidth();

	public abstract float GetActualVideoHeight();

	public abstract void attachSurfaceView(SurfaceView view);

	public abstract void detachView();

	public abstract void enableVideoChannel(boolean onOff);

	public abstract void enableAudioChannel(boolean onOff);

	public abstract void setViewSize(int width, int height);

	/**
	 * In NativeStreamingPlayer this is 0 to 100, taken from the last buffering update.
	 */
	public abstract int GetBufferedPercent();

	public abstract void playerPause();

	public abstract void playerResume();

	public abstract void attachSurfaceView(BaseSurfaceView dualSurfaceView);
}
