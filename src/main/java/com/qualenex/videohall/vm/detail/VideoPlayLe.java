/*
 * TV player activity that plays a video by id through the VODPlayCenter library, with
 * remote-control keys for volume, seeking and pause. initViews creates the play center. initData
 * adds its view, attaches the state and progress callbacks and posts a PlayRateRunnable. The
 * package-private fields are shared with those helper classes and with uiHandler. Key seeks move
 * the bar in steps of one hundredth of its range and send message 2 on key release. On the channel
 * named by tclChannel, the music stream is muted from initBoot until onPause.
 */
package com.qualenex.videohall.vm.detail;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lecloud.common.base.util.Logger;
import com.lecloud.skin.vod.VODPlayCenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualenex.videohall.R;
import com.qualenex.videohall.base.BaseActivity;
import com.qualenex.videohall.config.Constants;

import java.util.Formatter;
import java.util.Locale;

public class VideoPlayLe extends BaseActivity {

    /**
     * app key
     */
    String appKey = "YOUR_APP_KEY";

    /**
     * player state codes
     */
    private final int stateIdle = 1;
    /**
     * These codes are compared with getCurrentPlayState; onResume checks statePaused.
     */
    private final int statePlaying = 2;
    private final int statePaused = 3;
    private final int stateSeekFinished = 4;

    /**
     * video play center
     */
    VODPlayCenter playCenter;

    /**
     * player layout
     */
    private RelativeLayout playerContainer;

    /**
     * video id
     */
    String videoId;

    /**
     * video name
     */
    String videoName;

    /**
     * remote control seeking
     */
    boolean seeking;

    /**
     * player playing
     */
    boolean playing;

    /**
     * resume flag
     */
    private boolean resumeNeeded;

    /**
     * bottom panel
     */
    RelativeLayout bottomLayout;

    /**
     * short hide delay for the bottom panel
     */
    boolean compactMode;

    /**
     * media ready
     */
    boolean mediaReady;

    /**
     * current play time
     */
    TextView currentTimeView;

    /**
     * complete play time
     */
    TextView maxTimeView;

    /**
     * media progress bar
     */
    SeekBar seekBar;

    /**
     * bar set to the start location when a seek finishes, until a key seek
     */
    boolean syncBarOnSeek;

    /**
     * image loader
     */
    private ImageLoader imageLoader;

    /**
     * advertise view
     */
    ImageView adView;

    /**
     * progress layout
     */
    LinearLayout progressLayout;

    /**
     * tcl_5507 mute audio
     */
    AudioManager audioManager;

    /**
     * tcl channel
     */
    String channel = "";

    /**
     * Matched against the TCL_CHANNEL manifest metadata to decide whether to mute in initBoot and
     * unmute in onPause.
     */
    private static final String tclChannel = "tcl_5507";

    /**
     * network connected
     */
    boolean networkConnected;

    /**
     * ui handler
     */
    private Handler uiHandler = new PlayerHandler(this);

    /**
     * network change receiver
     */
    private BroadcastReceiver connectivityReceiver = new NetworkReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.bootActivity(savedInstanceState, R.layout.activity_videoplay_le);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeNeeded is set only when onPause paused a playing video, and cleared here. A player
        // still in the paused state is resumed; any other state requests playback again from
        // videoId and videoName.
        if (playCenter != null && resumeNeeded) {
            resumeNeeded = false;
            if (playCenter.getCurrentPlayState() == statePaused) {
                playCenter.resumeVideo();
            } else {
                Logger.e("VODActivity", "已回收，重新请求播放");
                playCenter.selectRateType("28", "52", "51", "22", "13", "21");
                playCenter.playVideo(appKey, videoId, "", "", videoName, true);
            }
        }
    }

    @Override
    public void initBoot() {
        // appKey is set to the same value as its field initializer.
        appKey = "YOUR_APP_KEY";
        seeking = false;
        playing = false;
        compactMode = false;
        mediaReady = false;
        imageLoader = ImageLoader.getInstance();
        networkConnected = true;
        syncBarOnSeek = true;
        // If the package lookup fails, channel keeps its empty default and the channel comparisons
        // are false.
        try {
            channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString("TCL_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("videoplayle_tcl_channel", "=======" + channel);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // On that channel the music stream is muted at start-up, and onPause unmutes it.
        if (channel.equals(tclChannel)) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    @Override
    public void initViews() {
        playerContainer = findView(R.id.rl_le_video_play);
        // The play center has to exist before initData, which adds its player view to
        // playerContainer and attaches callbacks to it.
        playCenter = new VODPlayCenter(this, false);
        bottomLayout = findView(R.id.rl_le_bottom_play);
        currentTimeView = findView(R.id.tv_le_current_time);
        maxTimeView = findView(R.id.tv_le_max_time);
        seekBar = findView(R.id.sb_le_play);
        adView = findView(R.id.iv_le_ad_play);
        progressLayout = findView(R.id.ll_progress);
    }

    @Override
    public void initData(Intent intent) {
        // Network changes go to NetworkReceiver until onDestroy unregisters it.
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        playerContainer.addView(playCenter.getPlayerView());
        playCenter.setPlayerStateCallback(new PlayerStateHandler(this));
        playCenter.setProgressCallbock(new ProgressCallback(this));
        // onResume reuses videoId and videoName to request playback again when the player is no
        // longer paused.
        videoName = intent.getStringExtra(Constants.EXTRA_VIDEO_NAME);
        videoId = intent.getStringExtra(Constants.EXTRA_VIDEO_VUID);
        // The runnable is posted to the current thread's looper, so it runs only after initData
        // has returned.
        new Handler().post(new PlayRateRunnable(this));
    }

    @Override
    public void initEvents() {

    }

    /**
     * show bottom view
     */
    final void showBottomBar() {
        // The panel is shown only if it is not already visible.
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * hide bottom layout
     * 
     * @param delay
     *            delay flag
     */
    void hideBottomBar(boolean delay) {
        // A hidden panel needs nothing. With delay, a HideViewRunnable is posted on uiHandler
        // after 2 s in compact mode or 15 s otherwise, and onDestroy removes any that is still
        // pending. Without delay, the panel hides at once.
        if (bottomLayout.getVisibility() != View.GONE) {
            int delayTime = compactMode ? 2000 : 15000;
            if (delay) {
                uiHandler.postDelayed(new HideViewRunnable(this), delayTime);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * format timestamp
     *
     * @param seconds
     *            timestamp
     * @return HH:mm:ss
     */
    String formatTime(int seconds) {
        // Takes whole seconds, because the key handlers pass the bar progress in directly. For
        // example, 3725 gives 01:02:05.
        int secondValue = seconds % 60;
        int minuteValue = seconds / 60 % 60;
        int hourValue = seconds / 3600;
        StringBuilder sb = new StringBuilder();
        Formatter fm = new Formatter(sb, Locale.getDefault());
        return fm.format("%02d:%02d:%02d", hourValue, minuteValue, secondValue).toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume is adjusted first, whatever else the key does.
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
            break;
        }
        switch (keyCode) {
        // Each press moves the bar by one hundredth of its max, within 0 to max. For example, max
        // 3600 at 1800 becomes 1836. With a max below 100 the step is 0 and the bar does not move.
        // The time label and the panel are updated at once.
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            seeking = true;
            int next = seekBar.getProgress() + seekBar.getMax() / 100;
            if (next > seekBar.getMax()) {
                next = seekBar.getMax();
            }
            seekBar.setProgress(next);
            currentTimeView.setText(formatTime(seekBar.getProgress()));
            showBottomBar();
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            seeking = true;
            int prev = seekBar.getProgress() - seekBar.getMax() / 100;
            if (prev < 0) {
                prev = 0;
            }
            seekBar.setProgress(prev);
            currentTimeView.setText(formatTime(seekBar.getProgress()));
            showBottomBar();
            break;
        // Center and Enter share the same toggle, chosen by the playing flag. Pausing shows the ad
        // image and resuming hides it.
        case KeyEvent.KEYCODE_DPAD_CENTER:
            if (playCenter != null) {
                if (playing) {
                    playCenter.pauseVideo();
                    adView.setVisibility(View.VISIBLE);
                } else {
                    playCenter.resumeVideo();
                    adView.setVisibility(View.GONE);
                }
            }
            break;
        case KeyEvent.KEYCODE_ENTER:
            if (playCenter != null) {
                if (playing) {
                    playCenter.pauseVideo();
                    adView.setVisibility(View.VISIBLE);
                } else {
                    playCenter.resumeVideo();
                    adView.setVisibility(View.GONE);
                }
            }
            break;
        }
        // Every key, handled here or not, is passed on to the base handler.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (seeking) {
            // After a seek, a bar at max is pulled back one unit, for example 3600 to 3599, before
            // message 2 is sent to uiHandler.
            if (seekBar.getProgress() >= seekBar.getMax()) {
                seekBar.setProgress(seekBar.getMax() - 1);
            }
            uiHandler.sendEmptyMessage(2);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (channel.equals(tclChannel)) {
            // Unmutes the music stream that initBoot muted on this channel.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        if (playCenter != null) {
            // Only a playing video is paused here and flagged so that onResume resumes it.
            if (playing) {
                playCenter.pauseVideo();
                resumeNeeded = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending hides and messages are dropped, and the player is destroyed before its view is
        // removed and the reference cleared. resumeNeeded is cleared so no resume follows.
        uiHandler.removeCallbacksAndMessages(null);
        playCenter.destroyVideo();
        playerContainer.removeAllViews();
        playCenter = null;
        super.onDestroy();
        resumeNeeded = false;
        // Unregisters the receiver that initData registered.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public Class<?> getClazz() {
        return VideoPlayLe.class;
    }
}
