/*
 * Tests VideoPlay, the MediaPlayer-based player opened with a play address and content id, using
 * Robolectric's ShadowMediaPlayer. It checks the log_cont.php view log, the delayed seek, pausing,
 * the offer to resume from progress kept in the LiteOrm database thek.db, seeking in a video long
 * enough that millisecond arithmetic nears the int limit, and the release of the timer and player
 * on leaving.
 */
package com.qualenex.videohall.vm.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.litesuits.orm.LiteOrm;
import com.qualenex.videohall.AppTestCase;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.db.PlayEntity;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VideoPlayTest extends AppTestCase {

    @Test
    public void playsTheAddressLogsTheViewAndOffersToResumeWhereItClosed() throws Exception {
        device.mediaLength = 600000;
        Intent extras = new Intent().putExtra(Constants.EXTRA_PLAY_URL, server.address() + "/ad/film.mp4")
                .putExtra(Constants.EXTRA_CATEGORY_ID, "101");
        VideoPlay player = launch(VideoPlay.class, extras);
        send("1");
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(1, requests("log_cont.php"));

        // a step is a hundredth of the video, sought once the key has rested a second and a half
        send("DPAD_RIGHT");
        // The sleep lets the one-and-a-half-second rest pass by the wall clock, so the delayed
        // seek can run.
        Thread.sleep(2000);
        send("1");
        // A hundredth of 600,000 ms is 6,000 ms, so one step reaches at least 6 s.
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 6000);
        send("DPAD_CENTER");
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.adView.getVisibility());
        // Leaving records where playback stood, and the second launch offers to resume from there.
        send("BACK");
        assertNull(device.front());

        player = launch(VideoPlay.class, extras);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        device.settle();
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 6000);
    }

    @Test
    public void aSevenHourVideoResumesAndSeeksWhereItsBarShows() throws Exception {
        // Seven hours is 25,200,000 ms, so one percent of the bar is 252,000 ms.
        device.mediaLength = 7 * 3600000;
        String url = server.address() + "/ad/concert.mp4";
        PlayEntity history = new PlayEntity();
        history.setUrl(url);
        // Progress 90 is a percentage of the length, on the same scale as the bar.
        history.setProgress(90);
        LiteOrm.newInstance(RuntimeEnvironment.getApplication(), "thek.db").insert(history);
        VideoPlay player = launch(VideoPlay.class, new Intent().putExtra(Constants.EXTRA_PLAY_URL, url)
                .putExtra(Constants.EXTRA_CATEGORY_ID, "101"));
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick());
        send("1");
        // 90 × 252,000 = 22,680,000 ms; this is only reached if percent and milliseconds are
        // converted without int overflow, as 25,200,000 × 90, about 2.27 billion, already exceeds
        // Integer.MAX_VALUE.
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 90 * 252000);
        assertEquals(90, player.seekBar.getProgress());

        // one step on, where a touch on the bar would also seek
        send("DPAD_RIGHT");
        // seekPosition holds the target chosen by the key before the delayed seek runs; step 91 is
        // 22,932,000 ms.
        assertTrue(player.seekPosition >= 91 * 252000);
        Thread.sleep(2000);
        send("1");
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 91 * 252000);
    }

    @Test
    public void leavingStopsTheTimerAndReleasesThePlayerAlsoWhenItsAddressFailed() throws Exception {
        Intent extras = new Intent().putExtra(Constants.EXTRA_PLAY_URL, server.address() + "/ad/film.mp4")
                .putExtra(Constants.EXTRA_CATEGORY_ID, "101");
        VideoPlay player = launch(VideoPlay.class, extras);
        send("BACK");
        // Idling the main looper and then waiting half a second gives a timer still running the
        // chance to queue code 1 again; none must be queued.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertFalse(player.uiHandler.hasMessages(1));

        String missing = server.address() + "/ad/missing.mp4";
        // ShadowMediaPlayer throws the registered IOException when this address is set as the data
        // source, so this player starts from a failed source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("not found"));
        player = launch(VideoPlay.class, extras.putExtra(Constants.EXTRA_PLAY_URL, missing));
        MediaPlayer media = player.mediaPlayer;
        send("BACK");
        // ShadowMediaPlayer reports END only after release, so BACK releases the player even
        // though its source failed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
    }
}
