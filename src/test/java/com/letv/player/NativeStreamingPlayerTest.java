/*
 * Tests NativeStreamingPlayer over a shadowed MediaPlayer. It covers play, pause, resume, seek and
 * stop, positions and durations reported in whole seconds, and error reporting. It also covers a
 * surface that is destroyed and then recreated. Each test records the status codes the player
 * sends to its callback and compares the whole sequence, so adding, removing or reordering a
 * callback changes the expected list.
 */
package com.letv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceView;

import com.qualenex.videohall.host.ShadowShownSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowShownSurfaceView.class)
public class NativeStreamingPlayerTest {

    @Test
    public void playsPausesResumesSeeksAndStopsCountingInSeconds() {
        // A 90500 ms source, which playerGetTotalDuration reports as 90 seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://h/v.mp4"), new ShadowMediaPlayer.MediaInfo(90500, 0));
        final List<Integer> statuses = new ArrayList<Integer>();
        NativeStreamingPlayer player = new NativeStreamingPlayer("http://h/v.mp4", 0, 0, 0, 0, 0, 0, null, null);
        player.setStreamingPlayerCallBack((status, value, value2) -> statuses.add(status));
        // A seek asked before any surface is attached is kept and applied once playback starts.
        // 12.7 seconds is then reported as position 12.
        player.playerSeekToPosition(12.7f);
        player.attachSurfaceView(new BaseSurfaceView(RuntimeEnvironment.getApplication()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        // Positions are in seconds, so the 700 ms fraction is dropped.
        assertEquals(12, player.playerGetCurrentPosition(), 0);
        assertEquals(90, player.playerGetTotalDuration());

        player.playerPause();
        assertFalse(player.isPlaying());
        player.playerResume();
        player.playerSeekToPosition(30);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(30, player.playerGetCurrentPosition(), 0);
        player.stop();
        assertFalse(player.isPlaying());
        player.forceStop();
        // The full sequence from preparation through the final force stop.
        assertEquals(Arrays.asList(2, 3, 5, 99, 8, 3, 17, 3, 17, 19), statuses);
    }

    @Test
    public void aFailedPrepareAndAnErrorAfterAStartAtAKnownSizeAreReportedAsErrors() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://h/v.mp4"), new ShadowMediaPlayer.MediaInfo(90500, 0));
        // A preparation delay of -1 means the shadow never completes preparation on its own, so
        // the error below arrives while the player is still preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://h/down.mp4"), new ShadowMediaPlayer.MediaInfo(0, -1));
        new NativeStreamingPlayer("http://h/v.mp4", 0, 0, 0, 0, 0, 0, null, null).forceStop();
        final List<Integer> statuses = new ArrayList<Integer>();
        NativeStreamingPlayer failed = new NativeStreamingPlayer("http://h/down.mp4", 0, 0, 0, 0, 0, 0, null, null);
        failed.setStreamingPlayerCallBack((status, value, value2) -> statuses.add(status));
        failed.attachSurfaceView(new BaseSurfaceView(RuntimeEnvironment.getApplication()));
        shadowOf(failed.mediaPlayer).invokeErrorListener(1, 0);

        NativeStreamingPlayer player = new NativeStreamingPlayer("http://h/v.mp4", 0, 0, 0, 0, 0, 0, null, null);
        player.setStreamingPlayerCallBack((status, value, value2) -> statuses.add(status));
        player.attachSurfaceView(new BaseSurfaceView(RuntimeEnvironment.getApplication()));
        // Sets the shadow's width and height so that the size-change callback sees a known 640x360
        // size before the error is raised.
        ReflectionHelpers.setField(shadowOf(player.mediaPlayer), "videoWidth", 640);
        ReflectionHelpers.setField(shadowOf(player.mediaPlayer), "videoHeight", 360);
        player.onVideoSizeChanged(player.mediaPlayer, 640, 360);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(player.mediaPlayer).invokeErrorListener(1, 0);
        // The failed prepare reports 2 and then -1. The second player reports its start sequence,
        // then 14 and 8, and ends with -1 for the error.
        assertEquals(Arrays.asList(2, -1, 2, 3, 5, 99, 14, 8, -1), statuses);
    }

    @Test
    public void aPlayerStoppedWhenItsSurfaceGoesIsReleasedAndTheNewOneTakesASeekAskedMeanwhile() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://h/v.mp4"), new ShadowMediaPlayer.MediaInfo(90500, 0));
        NativeStreamingPlayer player = new NativeStreamingPlayer("http://h/v.mp4", 0, 0, 0, 0, 0, 0, null, null);
        SurfaceView view = new SurfaceView(RuntimeEnvironment.getApplication());
        player.attachSurfaceView(view);
        // Two seconds of playback before the stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        player.stop();
        MediaPlayer stopped = player.mediaPlayer;
        // Destroying the surface after a stop releases that MediaPlayer. The resume and seek asked
        // while no surface exists are applied by the player built on surfaceCreated, which is at
        // 30 seconds after idling.
        player.surfaceDestroyed(view.getHolder());
        player.playerResume();
        player.playerSeekToPosition(30);
        player.surfaceCreated(view.getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        // END is the state of a released shadow player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
        assertEquals(30, player.playerGetCurrentPosition(), 0);
    }
}
