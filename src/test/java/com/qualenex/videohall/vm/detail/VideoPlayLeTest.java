/*
 * Tests VideoPlayLe, the player opened with a video name and code, with the device's media length
 * set per test. It covers remote keys for seeking, pausing and volume, the bottom bar hiding
 * itself, keeping a user's pause while the player is covered, and the dialog shown when
 * connectivity drops. Positions are checked against bounds rather than exact values, since
 * playback keeps moving between reads.
 */
package com.qualenex.videohall.vm.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.qualenex.videohall.AppTestCase;
import com.qualenex.videohall.config.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

public class VideoPlayLeTest extends AppTestCase {

    /** a ten-minute video, as the loading screen opens it */
    private VideoPlayLe play() throws Exception {
        // 600000 ms is ten minutes, which the max time view shows as 00:10:00.
        device.mediaLength = 600000;
        return launch(VideoPlayLe.class, new Intent().putExtra(Constants.EXTRA_VIDEO_NAME, "山间小路")
                .putExtra(Constants.EXTRA_VIDEO_VUID, "5ccc1b76a6"));
    }

    @Test
    public void theRemoteSeeksPausesAndSetsTheVolumeWhileTheBarFollowsAndHides() throws Exception {
        VideoPlayLe player = play();
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        send("3");
        int progress = player.seekBar.getProgress();
        assertTrue(progress >= 3);
        assertEquals(player.formatTime(progress), player.currentTimeView.getText().toString());
        assertEquals("00:10:00", player.maxTimeView.getText().toString());

        // a step is a hundredth of the video: six seconds
        send("DPAD_RIGHT");
        // The bar's progress and playCenter's position share one unit, seconds: a hundredth of 600
        // s is the 6 that one step adds.
        assertTrue(player.playCenter.getCurrentPosition() >= progress + 6);
        int position = player.playCenter.getCurrentPosition();
        send("DPAD_LEFT");
        // LEFT is only required to move back at least 3, leaving room for playback advancing
        // between the two reads.
        assertTrue(player.playCenter.getCurrentPosition() <= position - 3);

        send("DPAD_CENTER");
        assertFalse(player.playing);
        // The pause shows the ad view and ENTER both resumes and hides it, so DPAD_CENTER and
        // ENTER both toggle playback.
        assertEquals(View.VISIBLE, player.adView.getVisibility());
        send("ENTER");
        assertTrue(player.playing);
        assertEquals(View.GONE, player.adView.getVisibility());

        send("DPAD_UP");
        // Each DPAD_UP or DPAD_DOWN changes STREAM_MUSIC by one step from the 5 set above.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        send("DPAD_DOWN");
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, player.bottomLayout.getVisibility());
        send("15");
        // The bar, still visible after the volume keys, hides itself by the time send("15")
        // returns.
        assertEquals(View.GONE, player.bottomLayout.getVisibility());
    }

    /** another window covers the player, then closes */
    private void coverAndUncover(VideoPlayLe player) throws Exception {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // A pause followed by a resume, with nothing between, is the lifecycle another window
        // covering and uncovering the player produces.
        instrumentation.callActivityOnPause(player);
        instrumentation.callActivityOnResume(player);
        device.settle();
    }

    @Test
    public void aVideoThatTheUserPausedStaysPausedWhenThePlayerReturns() throws Exception {
        VideoPlayLe player = play();
        send("2");
        // Covered while playing, the player resumes by itself; covered after the user paused, it
        // stays paused, so the player must keep track of who paused it.
        coverAndUncover(player);
        assertTrue(player.playing);
        send("DPAD_CENTER");
        coverAndUncover(player);
        assertFalse(player.playing);
    }

    @Test
    public void losingTheNetworkShowsADialogWhoseButtonResumesAndWhoseBackCloses() throws Exception {
        VideoPlayLe player = play();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored below.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        send("2", "DPAD_CENTER");
        assertFalse(player.playing);

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Changing the shadow's network notifies nobody, so the connectivity broadcast is sent
        // here.
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The network is back before the button is pressed, and the positive button then starts
        // playback even though the user had paused before the loss.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle();
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        device.settle();
        assertTrue(player.playing);

        shadowOf(connectivity).setActiveNetworkInfo(null);
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle();
        // With the dialog up again, BACK closes the whole player, not only the dialog.
        send("BACK");
        assertNull(device.front());
    }
}
