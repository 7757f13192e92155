/*
 * Stand-in for the LeCloud video SDK's on-demand player (com.lecloud.skin.vod.VODPlayCenter): the
 * cloud is not on these machines, so it plays the stream of the video id (vuid) from the address
 * that the setting videohall.cloud.url gives, with android.media.MediaPlayer on its SurfaceView,
 * and reports states and progress as the SDK does. Positions and durations are in seconds.
 */
package com.lecloud.skin.vod;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lecloud.skin.PlayerProgressCallback;
import com.lecloud.skin.PlayerStateCallback;

import java.io.IOException;

public class VODPlayCenter implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener, Runnable {

    public static final int PLAY = 2, PAUSE = 3, SEEK_FINISH = 4, COMPLETE = 5, STOP = 6, RESUME = 7;

    private final SurfaceView playerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private PlayerStateCallback stateCallback;
    private PlayerProgressCallback progressCallback;
    private String[] rateTypes = new String[0];
    private boolean autoPlay;
    private int state;
    private int startLocation;
    private int lastPosition;

    public VODPlayCenter(Context context, boolean fullScreen) {
        playerView = new SurfaceView(context);
        playerView.getHolder().addCallback(this);
    }

    public View getPlayerView() {
        return playerView;
    }

    public void setPlayerStateCallback(PlayerStateCallback callback) {
        stateCallback = callback;
    }

    public void setProgressCallbock(PlayerProgressCallback callback) {
        progressCallback = callback;
    }

    public void selectRateType(String... rateTypes) {
        this.rateTypes = rateTypes;
    }

    public String[] getRateType() {
        return rateTypes;
    }

    /** plays the stream of video vuid from the cloud address setting */
    public void playVideo(String appKey, String vuid, String checkCode, String token, String name, boolean autoPlay) {
        release();
        this.autoPlay = autoPlay;
        startLocation = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        if (playerView.getHolder().getSurface() != null && playerView.getHolder().getSurface().isValid()) {
            mediaPlayer.setDisplay(playerView.getHolder());
        }
        try {
            mediaPlayer.setDataSource(System.getProperty("videohall.cloud.url", "http://api.letvcloud.com/open.php")
                    + "?api=video.play&video_unique=" + vuid);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            changeState(STOP);
        }
    }

    public int getCurrentPlayState() {
        return state;
    }

    public void pauseVideo() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(this);
            changeState(PAUSE);
        }
    }

    public void resumeVideo() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            tick();
            changeState(RESUME);
        }
    }

    public void seekTo(int seconds) {
        if (mediaPlayer != null) {
            startLocation = seconds;
            mediaPlayer.seekTo(seconds * 1000);
        }
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            lastPosition = mediaPlayer.getCurrentPosition() / 1000;
        }
        return lastPosition;
    }

    public long getTotalDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration() / 1000;
    }

    /** where playback last started from, after a seek */
    public int getStartPlayerLocation() {
        return startLocation;
    }

    public void destroyVideo() {
        if (mediaPlayer != null) {
            changeState(STOP);
        }
        release();
    }

    private void release() {
        handler.removeCallbacks(this);
        if (mediaPlayer != null) {
            getCurrentPosition();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void changeState(int state) {
        this.state = state;
        if (stateCallback != null) {
            stateCallback.onStateChange(state);
        }
    }

    private void tick() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, 1000);
    }

    /** the progress tick, once a second while playing */
    @Override
    public void run() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (progressCallback != null) {
                progressCallback.callback(true, getCurrentPosition(), getTotalDuration());
            }
            tick();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (autoPlay) {
            mp.start();
            tick();
            changeState(PLAY);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(this);
        changeState(COMPLETE);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        changeState(SEEK_FINISH);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
