package com.qualenex.videohall.vm.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.qualenex.videohall.AppTestCase;
import com.qualenex.videohall.config.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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
        Thread.sleep(2000);
        send("1");
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 6000);
        send("DPAD_CENTER");
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.adView.getVisibility());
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
}
