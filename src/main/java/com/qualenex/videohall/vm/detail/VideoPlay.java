/*
 * Full-screen video player activity built on MediaPlayer and a SurfaceView, driven by
 * remote-control keys and taps. onResume attaches a SurfaceCallback. Once the surface exists, that
 * callback calls preparePlayer, whose listeners start playback through startPlayback, for the main
 * video possibly after a resume prompt. The package-private fields are shared state that the
 * listener classes read and write directly, and uiHandler message codes 1 to 3 carry UI updates.
 * onDestroy saves the seek-bar progress as play history for videoUrl, or deletes the record when
 * finished is set.
 */
package com.qualenex.videohall.vm.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualenex.videohall.R;
import com.qualenex.videohall.TheKApplication;
import com.qualenex.videohall.base.BaseActivity;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.config.ImageOptions;
import com.qualenex.videohall.db.PlayEntity;
import com.qualenex.videohall.http.ApiUrls;
import com.qualenex.videohall.http.HttpService;
import com.qualenex.videohall.http.RequestParamsUtil;
import com.qualenex.videohall.http.bean.ContentActionRequest;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlay extends BaseActivity {

    /**
     * surface widget
     */
    private SurfaceView surfaceView;

    /**
     * periodic progress task
     */
    private TimerTask progressTask;

    /**
     * media player started
     */
    private boolean started;

    /**
     * media player
     */
    MediaPlayer mediaPlayer;

    /**
     * video content id
     */
    private String contentId;

    /**
     * video url
     */
    String videoUrl;

    /**
     * ad video url, played before the video
     */
    String adVideoUrl;

    /**
     * current play url
     */
    String currentUrl;

    /**
     * media progress bar
     */
    SeekBar seekBar;

    /**
     * ui handler
     */
    Handler uiHandler;

    /**
     * current play progress view
     */
    TextView currentTimeView;

    /**
     * complete play progress view
     */
    TextView maxTimeView;

    /**
     * log request pending
     */
    boolean requestPending;

    /**
     * screen bottom layout
     */
    LinearLayout bottomLayout;

    /**
     * remote control seeking
     */
    boolean seeking;

    /**
     * seeking sent
     */
    boolean seekSent;

    /**
     * seek position
     */
    int seekPosition;

    /**
     * loading progress
     */
    ProgressBar loadingBar;

    /**
     * repeat count
     */
    int keyRepeat;

    /**
     * player ready
     */
    boolean ready;

    /**
     * play complete
     */
    boolean finished;

    /**
     * player destroyed
     */
    boolean destroyed;

    /**
     * http service
     */
    private HttpService httpClient;

    /**
     * share preferences
     */
    private cn.trinea.android.common.util.PreferencesUtils preferences;

    /**
     * keyboard seeking flag
     */
    boolean keySeeking;

    /**
     * reused handler message
     */
    Message message;

    /**
     * play history record
     */
    PlayEntity history;

    /**
     * litesuits orm
     */
    DataBase database;

    /**
     * paused by user
     */
    boolean paused;

    /**
     * ad image url
     */
    private String adImageUrl;

    /**
     * ad background
     */
    ImageView adView;

    /**
     * system dialog close receiver
     */
    private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);

    /**
     * current controls show
     */
    boolean controlsShown;

    /**
     * timer tasker
     */
    private Timer timer = new Timer();

    /**
     * image loader
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.bootActivity(savedInstanceState, R.layout.activity_video_play);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The surface callback is attached only while no player exists, so coming back after
        // onPause keeps the existing paused player instead of building a new one.
        if (mediaPlayer == null) {
            bindSurface();
        }
    }

    @Override
    public void initViews() {
        // initData reads surfaceView and loadingBar, so these lookups must have run before it.
        surfaceView = findViewById(R.id.sv_play);
        seekBar = findViewById(R.id.sb_play);
        currentTimeView = findViewById(R.id.current_time_play);
        maxTimeView = findViewById(R.id.max_time_play);
        loadingBar = findViewById(R.id.pb_play);
        adView = findView(R.id.iv_ad_play);
        bottomLayout = findView(R.id.layout_bottom_play);
    }

    @Override
    public void initBoot() {
        httpClient = TheKApplication.getHttpClient();
        preferences = TheKApplication.getPreferenceHelper();
        controlsShown = false;
        // LogRequestCallback clears this on success or failure. If the flag is still set when the
        // request finishes, the callback closes the activity.
        requestPending = true;
        ready = false;
        finished = false;
        paused = false;
        // Opens the local database that holds play history; PreparedListener reads it and
        // onDestroy writes it.
        database = LiteOrm.newInstance(this, "thek.db");
    }

    @Override
    public void initData(Intent intent) {
        // The receiver is registered here and unregistered at the end of onDestroy. It listens for
        // the system broadcast sent when system dialogs close.
        registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // Which of the two video URLs plays is decided later in SurfaceCallback: a non-empty
        // adVideoUrl is played first with autoStart.
        videoUrl = intent.getStringExtra(Constants.EXTRA_PLAY_URL);
        contentId = intent.getStringExtra(Constants.EXTRA_CATEGORY_ID);
        adImageUrl = intent.getStringExtra(Constants.EXTRA_AD_URL);
        adVideoUrl = intent.getStringExtra(Constants.EXTRA_AD_VIDEO_URL);
        // The spinner stays visible until startPlayback hides it.
        loadingBar.setVisibility(View.VISIBLE);
        keySeeking = false;
        // A single Message object is reused only as a holder for a code. Callers set its what
        // field and then send an empty message with that code, so this object is never queued
        // itself.
        message = new Message();
        surfaceHolder = surfaceView.getHolder();
        // The surface buffer is fixed at 1080 wide by 720 high, whatever the size of the view.
        surfaceHolder.setFixedSize(1080, 720);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The handler is created on the thread running initData, so handleMessage runs there and
        // touches views directly.
        uiHandler = new PlayProgressHandler(this);
        // The content-view log is sent only when a network is available. Its callback can close
        // the activity if the request ends without success or failure.
        if (hasNetWork()) {
            ContentActionRequest request = new ContentActionRequest();
            request.setCont_id(contentId);
            request.setDvc_id(preferences.getString(Constants.KEY_DEVICE_ID, ""));
            // The member id is sent as text, and 0 is sent when no id is stored.
            request.setMem_id(preferences.getInt(Constants.KEY_MEM_ID, 0) + "");
            httpClient.sendGet(ApiUrls.URL_LOG_CONT, RequestParamsUtil.toRequestParams(request),
                    new LogRequestCallback(this));
        }
        // The ad image goes into adView, which is shown over the video while it is paused.
        imageLoader.displayImage(adImageUrl, adView, ImageOptions.getDefaultOptions());
    }

    @Override
    public void initEvents() {
        // Touch seeking goes through SeekBarListener, and taps on the video toggle pause through
        // PlayClickListener.
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        surfaceView.setOnClickListener(new PlayClickListener(this));
    }

    /**
     * surface holder
     */
    private SurfaceHolder surfaceHolder;

    /**
     * bind surface holder
     */
    private void bindSurface() {
        // When the surface is created, SurfaceCallback chooses currentUrl and calls preparePlayer.
        surfaceHolder.addCallback(new SurfaceCallback(this));
    }

    /**
     * prepare media player
     */
    void preparePlayer(boolean autoStart) {
        // Each call replaces the field with a new player. started stays false until startPlayback
        // runs, so onPause and onDestroy neither pause nor stop a player that never played.
        mediaPlayer = new MediaPlayer();
        started = false;
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setWakeMode(activity, PowerManager.PARTIAL_WAKE_LOCK);
            // With an empty currentUrl no data source is set and prepareAsync is never called, so
            // PreparedListener never fires and the loading spinner stays up.
            if (isNotEmpty(currentUrl)) {
                mediaPlayer.setDataSource(activity, Uri.parse(currentUrl));
                // prepareAsync returns at once; startup continues in PreparedListener when
                // preparation completes.
                mediaPlayer.prepareAsync();
                mediaPlayer.setDisplay(surfaceHolder);
            }
        } catch (IllegalArgumentException e) {
            // Any setup failure is only printed. The listeners below are still attached.
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each listener gets this activity and works on its shared fields. autoStart is passed on
        // to the prepared and completion listeners.
        mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        mediaPlayer.setOnPreparedListener(new PreparedListener(this, autoStart));
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
        mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        mediaPlayer.setOnInfoListener(new PlayerInfoListener(this));
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, autoStart));
    }

    /**
     * start playback
     * 
     * @param autoStart
     *            auto start flag
     * @param resume
     *            resume from saved progress flag
     * @param savedProgress
     *            saved seek bar progress
     */
    final void startPlayback(boolean autoStart, boolean resume, int savedProgress) {
        // Called from PreparedListener or from the resume dialog's buttons, once the player has
        // been prepared.
        mediaPlayer.start();
        if (resume) {
            // For a resume, the saved bar progress is restored first and then converted to
            // milliseconds the same way SeekBarListener does. For example, 500 of max 1000 on a
            // 60000 ms video seeks to 30000.
            seekBar.setProgress(savedProgress);
            int position = (int) ((long) seekBar.getProgress() * mediaPlayer.getDuration() / seekBar.getMax());
            // Message 3 shows the spinner during the seek, and SeekCompleteListener hides it
            // again.
            message.what = 3;
            uiHandler.sendEmptyMessage(message.what);
            mediaPlayer.seekTo(position);
        }
        started = true;
        // ready lets taps and the center key toggle pause.
        ready = true;
        loadingBar.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        // For the main video, the controls are marked shown and message 2 hides the bottom bar
        // after five seconds. For the auto-started ad video they stay marked hidden, so onKeyDown
        // handles only volume and Back.
        if (!autoStart) {
            controlsShown = true;
            message.what = 2;
            uiHandler.sendEmptyMessageDelayed(message.what, 5000);
        } else {
            controlsShown = false;
        }
        // At most one progress task is scheduled per activity. It first runs at once and then
        // every 200 ms, and it is not scheduled while a key seek is active.
        if (!keySeeking && progressTask == null) {
            progressTask = new ProgressTimerTask(this);
            timer.schedule(progressTask, 0, 200);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once onDestroy has set destroyed, keys are reported unhandled.
        if (!destroyed) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            switch (keyCode) {
            // Up and Down change the music-stream volume and show the system volume UI, whether or
            // not the controls are shown.
            case KeyEvent.KEYCODE_DPAD_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;
            }
            // While the controls are marked hidden, every key except Back is reported unhandled.
            // Back finishes the activity and then falls through to the switch and to the base
            // handler.
            if (!controlsShown) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                } else {
                    return false;
                }
            }
            switch (keyCode) {
            // Right and Left move the bar one unit, within 0 to max, and enter key-seek mode.
            // Clearing ready blocks taps and the center key, and keySeeking stops progress
            // refreshes until SeekCompleteListener resets it. The bar change also reaches
            // SeekBarListener, which recomputes seekPosition.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                seeking = true;
                keyRepeat = 0;
                ready = false;
                int next = seekBar.getProgress() + 1;
                if (next > seekBar.getMax()) {
                    next = seekBar.getProgress();
                }
                seekBar.setProgress(next);
                keySeeking = true;
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                seeking = true;
                keyRepeat = 0;
                ready = false;
                int prev = seekBar.getProgress() - 1;
                if (prev < 0) {
                    prev = 0;
                }
                seekBar.setProgress(prev);
                keySeeking = true;
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The center key toggles pause like a tap on the video. It also records paused
                // and, on resume, hides the loading spinner.
                if (mediaPlayer != null && ready) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
            			paused = true;
                        bottomLayout.setVisibility(View.VISIBLE);
                        adView.setVisibility(View.VISIBLE);
                    } else {
                    	paused = false;
                        mediaPlayer.start();
                        bottomLayout.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                        adView.setVisibility(View.GONE);
                    }
                }
                break;
            }
            // Keys handled here are still passed on to the base handler.
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!destroyed) {
            // Releasing a key in key-seek mode clears seeking, pulls the bar back one unit from
            // max, and starts a SeekRunnable on a background thread.
            if (keySeeking) {
                seeking = false;
                if (seekBar.getProgress() >= seekBar.getMax()) {
                    // For example, max 1000 at progress 1000 becomes 999.
                    seekBar.setProgress(seekBar.getMax() - 1);
                }
                if (!seekSent) {
                    // seekSent is set before the thread starts, so another key-up arriving while
                    // it is still set starts no second thread.
                    seekSent = true;
                    new Thread(new SeekRunnable(this)).start();
                }
            }
            return super.onKeyUp(keyCode, event);
        }
        return false;
    }

    /**
     * format timestamp
     * 
     * @param millis
     *            timestamp
     * @return HH:mm:ss
     */
    String formatTime(int millis) {
        // Splits milliseconds into clock fields. For example, 3725000 ms gives 1 h, 2 min and 5 s,
        // shown as 01:02:05. Hours do not wrap, so they can take more than two digits.
        int secondValue = millis / 1000 % 60;
        int minuteValue = millis / 1000 / 60 % 60;
        int hourValue = millis / 1000 / 3600;
        StringBuilder sb = new StringBuilder();
        Formatter fm = new Formatter(sb, Locale.getDefault());
        return fm.format("%02d:%02d:%02d", hourValue, minuteValue, secondValue).toString();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            seekPosition = seekBar.getProgress();
            // Only a player that startPlayback has started and that is playing right now gets
            // paused.
            if (started && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, both key handlers ignore events.
        destroyed = true;
        if (mediaPlayer != null) {
            if (started && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // History is written only for a player that started. A finished video has its record
            // deleted. Otherwise the bar progress is inserted as a new record under videoUrl, or
            // updated on the record that PreparedListener loaded.
            if (started) {
     			if (finished) {
                    if (history != null) {
                        database.delete(history);
                    }
                } else {
                    if (history == null) {
                        history = new PlayEntity();
                        history.setUrl(videoUrl);
                        // Progress is stored in bar units. DialogPositiveListener later passes it
                        // back to startPlayback as bar progress.
                        history.setProgress(seekBar.getProgress());
                        database.insert(history);
                    } else {
                        history.setProgress(seekBar.getProgress());
                        database.update(history);
                    }
                }
            }
            // After release the field is nulled, so PreparedListener and the other null checks
            // treat the player as gone.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cancelling the timer stops the scheduled progress task.
        timer.cancel();
        unregisterReceiver(closeDialogReceiver);
    }

    @Override
    public Class<?> getClazz() {
        return VideoPlay.class;
    }
}
