/*
 * Wraps Android's MediaPlayer as a StreamingPlayer that plays one data source on a SurfaceView and
 * reports progress as StreamingCallback status codes. Preparing starts only once a valid surface
 * exists, either in attachSurfaceView or in surfaceCreated, and onPrepared then seeks, reports
 * readiness and starts playback. playerState tracks the lifecycle: -1 new, 0 preparing, 1 failed,
 * 11 stopped, 12 surface lost, 13 completed, 20 prepared, 21 playing, 22 paused. surfaceReady
 * keeps a second prepare from starting, and renderReady holds back seeks until the player is
 * prepared. Losing the surface releases a player that has reached state 20 and keeps its position
 * in lastPosition, and the next prepare resumes from there.
 */
package com.letv.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class NativeStreamingPlayer extends StreamingPlayer implements
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
	/**
	 * Null after releasePlayer until playerResume or initPlayer creates a new one.
	 */
	public MediaPlayer mediaPlayer;
	/**
	 * Path or URL passed to setDataSource on every prepare.
	 */
	String dataSource;
	StreamingCallback callback;
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	/**
	 * Filled by onPrepared and onVideoSizeChanged; 0 means the size is not yet known.
	 */
	int videoWidth;
	int videoHeight;
	/**
	 * Last percentage received in onBufferingUpdate, from 0 to 100.
	 */
	int bufferPercent = 0;
	/**
	 * Position in milliseconds, saved by stop, pause and release. A nonzero value makes onPrepared
	 * resume there instead of reporting a fresh start.
	 */
	int lastPosition = 0;
	/**
	 * True once a prepare has started on a valid surface; release clears it, and so does
	 * onPrepared when it finds the surface invalid.
	 */
	boolean surfaceReady = false;
	/**
	 * onPrepared's size path starts playback only when both flags are true; videoSizeKnown is set
	 * only by onVideoSizeChanged.
	 */
	boolean canStart;
	boolean videoSizeKnown;
	private int playerState = -1;
	/**
	 * True from a successful onPrepared until release; seeks asked for before then are held in
	 * pendingSeek.
	 */
	private boolean renderReady = false;
	/**
	 * Holds a seek, in seconds, requested before the first render is ready; onPrepared applies it.
	 */
	private float pendingSeek = 0;

	/**
	 * Of the arguments, only dataSource is used. The MediaPlayer is created here but is not
	 * prepared until a surface is ready.
	 */
	public NativeStreamingPlayer(String dataSource, int playType,
			int nDefinition, int nUserId, int nJammedState, int playtoken,
			int nBuyStatus, String uuid, String vuid) {
		super();
		this.dataSource = dataSource;
		playerState = -1;
		bufferPercent = 0;
		lastPosition = 0;
		mediaPlayer = null;
		surfaceView = null;
		surfaceHolder = null;
		if (mediaPlayer != null) {
			forceStop();
		}
		mediaPlayer = new MediaPlayer();
	}

	/**
	 * Resets the player and prepares dataSource asynchronously on the current surfaceHolder. It
	 * reports 2 when preparing starts, or -1 if setDataSource throws.
	 */
	private void initPlayer() {
		Log.i("NativeStreamingPlayer", "[LocalPlayer] [initPlayer]");
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		// reset returns a reused player to the idle state, which setDataSource requires.
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mediaPlayer.setDataSource(dataSource);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnSeekCompleteListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnInfoListener(this);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.prepareAsync();
			// State 0 marks preparing; onError reports an error in this state as -1, and
			// surfaceCreated will not start a second prepare.
			playerState = 0;
			Log.d("NativeStreamingPlayer",
					"[LocalPlayer] [initPlayer], player is prepare");
			if (callback != null) {
				callback.videoStatus(2, 0, 0);
			}
		} catch (IOException e) {
			// Only an IOException is caught; the -1 status lets VideoViewHandler move on to a
			// backup URL.
			if (callback != null) {
				callback.videoStatus(-1, 0, 0);
			}
			e.printStackTrace();
		}
	}

	@Override
	public boolean play() {
		if (mediaPlayer != null) {
			if (playerState >= 20) {
				Log.d("NativeStreamingPlayer", "[LocalPlayer] player start");
				mediaPlayer.start();
				playerState = 21;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean isPlaying() {
		if (mediaPlayer != null) {
			return mediaPlayer.isPlaying();
		}
		return false;
	}

	@Override
	public void stop() {
		if (mediaPlayer != null) {
			Log.d("NativeStreamingPlayer",
					"[LocalPlayer] [stop] player stop");
			lastPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.stop();
			playerState = 11;
		}
	}

	@Override
	public void forceStop() {
		if (mediaPlayer != null) {
			releasePlayer();
			Log.d("NativeStreamingPlayer",
					"[LocalPlayer] [forceStop] player get last currenDuration:"
							+ lastPosition);
			surfaceView = null;
			if (surfaceHolder != null) {
				surfaceHolder.removeCallback(this);
			}
			surfaceHolder = null;
			playerState = 11;
			if (callback != null) {
				callback.videoStatus(19, 0,
						0);
			}
			Log.d("NativeStreamingPlayer",
					"[LocalPlayer] [forceStop] player release");
		}
	}

	@Override
	public void playerSeekToPosition(float duration) {
		if (mediaPlayer != null) {
			if (renderReady) {
				Log.d("NativeStreamingPlayer",
						"[LocalPlayer] [playerSeekToPosition] get seek:"
								+ duration);
				mediaPlayer.seekTo((int) duration * 1000);
				// Clearing the value here means onPrepared finds no leftover seek.
				pendingSeek = 0;
			} else {
				Log.w("NativeStreamingPlayer",
						"[LocalPlayer] [playerSeekToPosition] first render is not ready");
				// Before the first render the seek is stored; onPrepared applies it.
				this.pendingSeek = duration;
			}
		}
	}

	@Override
	public float playerGetCurrentPosition() {
		if (mediaPlayer != null) {
			return mediaPlayer.getCurrentPosition() / 1000;
		}
		return 0;
	}

	@Override
	public long playerGetTotalDuration() {
		if (mediaPlayer != null) {
			return mediaPlayer.getDuration() / 1000L;
		}
		return 0;
	}

	@Override
	public float GetActualVideoWidth() {
		if (mediaPlayer != null) {
			Log.d("NativeStreamingPlayer",
					"[LocalPlayer] [GetActualVideoWidth] get videoWidth");
			return mediaPlayer.getVideoWidth();
		}
		return 0;
	}

	@Override
	public float GetActualVideoHeight() {
		return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
	}

	@Override
	public void attachSurfaceView(SurfaceView view) {
		Log.i("NativeStreamingPlayer",
				"[LocalPlayer] [attachSurfaceView] view:"
						+ view + "isSurfaceInit:" + surfaceReady);
		if (mediaPlayer != null) {
			SurfaceHolder holder = view.getHolder();
			holder.removeCallback(this);
			holder.addCallback(this);
			this.surfaceHolder = holder;
			this.surfaceView = view;
			if (holder != null && !surfaceReady && holder.getSurface().isValid()) {
				surfaceReady = true;
				initPlayer();
			} else {
				Log.w("NativeStreamingPlayer",
						"[LocalPlayer][attachSurfaceView] surface is no valid!");
			}
		}
	}

	@Override
	public void detachView() {
	}

	@Override
	public void attachSurfaceView(BaseSurfaceView dualSurfaceView) {
		attachSurfaceView(dualSurfaceView.getSurfaceView());
	}

	@Override
	public void enableVideoChannel(boolean onOff) {
	}

	@Override
	public void enableAudioChannel(boolean onOff) {
	}

	@Override
	public void setViewSize(int width, int height) {
		if (mediaPlayer != null) {
			surfaceHolder.setFixedSize(width, height);
			surfaceView.requestLayout();
		}
	}

	@Override
	public void playerResume() {
		// From state 22 playback restarts directly. From state 12 the player that the lost surface
		// left (one not yet prepared, stopped or completed) is released and a new MediaPlayer is
		// created; initPlayer, run from surfaceCreated, prepares it.
		if (mediaPlayer != null && playerState == 22) {
			Log.v("NativeStreamingPlayer",
					"[LocalPlayer] [playerResume] player resume,normal start");
			mediaPlayer.start();
			playerState = 21;
		} else if (playerState == 12) {
			Log.v("NativeStreamingPlayer",
					"[LocalPlayer] [playerResume] player resume,new init");
			releasePlayer();
			// The lastPosition saved at release stays set, so onPrepared takes its resume branch
			// and seeks back to that position.
			mediaPlayer = new MediaPlayer();
		}
	}

	@Override
	public void playerPause() {
		if (mediaPlayer != null) {
			if (playerState >= 20) {
				lastPosition = mediaPlayer.getCurrentPosition();
				Log.v("NativeStreamingPlayer",
						"[LocalPlayer] [playerPause] player pause currentDuration:"
								+ lastPosition);
				mediaPlayer.pause();
				playerState = 22;
			}
			Log.d("NativeStreamingPlayer",
					"[LocalPlayer][playerPause] currentStatus:" + playerState);
		}
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// If the surface went away during preparing, nothing starts, and surfaceReady is cleared
		// so a later surfaceCreated can prepare again.
		if (!surfaceView.getHolder().getSurface().isValid()) {
			surfaceReady = false;
			Log.e("NativeStreamingPlayer",
					"[LocalPlayer][onPrepared] currentView is not valid");
		} else {
			renderReady = true;
			// Read before the seek, because the seek sets pendingSeek to 0; the resume branch
			// still needs to know that a requested seek was applied.
			boolean seekPending = pendingSeek != 0;
			if (seekPending) {
				playerSeekToPosition(pendingSeek);
			}
			if (lastPosition == 0) {
				Log.d("NativeStreamingPlayer",
						"[LocalPlayer] [onPrepared] ready to play");

				if (callback != null) {
					callback.videoStatus(3, 0, 0);
				}

				if (callback != null) {
					callback.videoStatus(5, 0, 0);
					callback.videoStatus(99, 0, 0);
				}
				videoHeight = player.getVideoHeight();
				videoWidth = player.getVideoWidth();
				// On this path, playback starts only if onVideoSizeChanged has already set
				// videoSizeKnown; otherwise the player waits in state 20 for play. With no
				// callback or a zero size, the else branch starts playback anyway and 14 is never
				// reported.
				if (callback != null && videoHeight != 0 && videoWidth != 0) {
					callback.videoStatus(14, 0, 0);
					canStart = true;
					playerState = 20;
					if (canStart && videoSizeKnown) {
						startPlayback();
					}
				} else {
					Log.w("NativeStreamingPlayer",
							"[LocalPlayer] [onPrepared] video width and height is not known! but we still start");
					startPlayback();
				}
				Log.d("NativeStreamingPlayer", "[LocalPlayer] [onPrepared] mWidth:"
						+ videoWidth + ",mHeight:" + videoHeight);
			} else {
				Log.d("NativeStreamingPlayer",
						"[LocalPlayer] [onPrepared] resume to play");
				Log.d("VODActivity", "这里又设置了一次值" + lastPosition / 1000);
				// Milliseconds to seconds, for example 45300 gives 45. renderReady is now true, so
				// the seek applies at once as 45000 ms. A seek asked for meanwhile, applied above,
				// wins.
				if (!seekPending) {
					playerSeekToPosition(lastPosition / 1000);
				}
				mediaPlayer.start();
				playerState = 21;
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if (callback != null) {
			callback.videoStatus(18, 0,
					0);
		}
		playerState = 13;
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		Log.w("NativeStreamingPlayer", "[LocalPlayer] player is error what:"
				+ what + ",extra:" + extra);
		// Returning true suppresses onCompletion. An error while preparing reports -1; code -38
		// is swallowed. Otherwise only states above 20 report -1; an error in state 20 returns
		// false and is followed by onCompletion.
		if (playerState == 0 && what != -38) {
			Log.e("NativeStreamingPlayer",
					"[LocalPlayer] player is not prepare done what:" + what
							+ ",extra:" + extra);
			if (callback != null) {
				callback.videoStatus(-1, 0, 0);
			}
			playerState = 1;
			return true;
		} else if (what == -38) {
			// -38 时不回调播放失败
			return true;
		} else if (callback != null && playerState > 20) {
			Log.e("NativeStreamingPlayer",
					"[LocalPlayer] player is error:" + what + ",extra:" + extra);
			callback.videoStatus(-1, 0, 0);
			playerState = 1;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer player) {
		if (callback != null) {
			Log.d("NativeStreamingPlayer",
					"[LocalPlayer] [onSeekComplete] player is onSeekComplete");
			callback.videoStatus(3, 0, 0);
			callback.videoStatus(17, 0, 0);
			if (playerState != 22) {
				playerState = 21;
			}
		}
	}

	@Override
	public void setStreamingPlayerCallBack(StreamingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
		if ((width == 0) || (height == 0)) {
			Log.e("NativeStreamingPlayer",
					"[LocalPlayer] [onVideoSizeChanged] invalid video width(" + width + ") or height(" + height + ")");
			return;
		}
		Log.d("NativeStreamingPlayer",
				"[LocalPlayer] [onVideoSizeChanged] player videoSize width:"
						+ width + " ,height" + height + "mp:" + player);
		videoHeight = height;
		videoWidth = width;
		videoSizeKnown = true;
	}

	/**
	 * Sets state 21 and reports 8; VideoViewHandler treats 8 as a stop only in its own play states
	 * 2 or 3.
	 */
	private void startPlayback() {
		Log.d("NativeStreamingPlayer",
				"[LocalPlayer] [startVideoPlayback] player start");
		mediaPlayer.start();
		playerState = 21;
		if (callback != null) {
			callback.videoStatus(8, 0, 0);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		this.bufferPercent = percent;
	}

	@Override
	public int GetBufferedPercent() {
		if (mediaPlayer != null) {
			return this.bufferPercent;
		}
		return 0;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [surfaceCreated] "
				+ " ============================== ,holder:" + holder
				+ ",isSurfaceInit:" + surfaceReady);
		if (!surfaceReady && playerState != 0) {
			this.surfaceHolder = holder;
			surfaceReady = true;
			initPlayer();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [surfaceChanged] "
				+ "width:" + width + ",height:" + height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [surfaceDestroyed] "
				+ "log1 currentStatus:" + playerState + ",holder:" + holder);
		if (playerState >= 20) {
			releasePlayer();
		}
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [surfaceDestroyed] "
				+ "log2 currentDuration:" + lastPosition);
		playerState = 12;
	}

	/**
	 * Saves the position and stops the player if it is playing, then reset and release free the
	 * native player. Clearing the two flags means the next surface prepares again and seeks are
	 * held back until then.
	 */
	private void releasePlayer() {
		if (mediaPlayer != null) {
			lastPosition = mediaPlayer.getCurrentPosition();
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			surfaceReady = false;
			renderReady = false;
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			Log.d("NativeStreamingPlayer", "[LocalPlayer][release] release ok!");
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int infoType, int extra) {
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] what:" + infoType
				+ ",extra:" + extra);
		switch (infoType) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] buffer start");
			if (callback != null) {
				callback.videoStatus(2, 0, 0);
			}

			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (callback != null) {
				callback.videoStatus(3, 0, 0);
			}

			Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] buffer end");
			break;
		case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] no seekable");
			break;
		case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] media too complex");
			break;
		case MediaPlayer.MEDIA_INFO_UNKNOWN:
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] media unknnown");
			break;
		default:
			return false;
		}
		return true;
	}
}
