/*
 * Tests LoadingActivity, which resolves an episode's play address through open.php before the
 * player opens. One test plays a series from the detail screen to the end of its list; the other
 * passes a code that cannot be resolved and expects a toast and an immediate close.
 */
package com.qualenex.videohall.vm.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.qualenex.videohall.AppTestCase;
import com.qualenex.videohall.config.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoadingActivityTest extends AppTestCase {

    @Test
    public void eachEpisodeIsResolvedAndPlayedInTurnToTheEndOfTheList() throws Exception {
        VideoDetailActivity detail = launch(VideoDetailActivity.class,
                new Intent().putExtra(Constants.EXTRA_CATEGORY_ID, "401"));
        send("DPAD_DOWN", "DPAD_UP", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT");
        VideoPlayLe player = (VideoPlayLe) send("DPAD_CENTER");
        assertEquals("f200761798", player.videoId);

        // each episode plays five seconds, then its end (state 5) resolves the next
        player = (VideoPlayLe) send("6");
        assertEquals("2ced7ee29f", player.videoId);
        // After the last episode ends the detail screen is in front again, with one open.php
        // request for each of the two episodes played.
        assertSame(detail, send("6"));
        assertEquals(2, requests("open.php"));
        // The detail's episode grid ends on position 4, the selection the finished playback left
        // behind.
        assertEquals(4, detail.episodeCountGrid.getSelectedItemPosition());
    }

    @Test
    public void aFailedResolveShowsItsMessageAndReturns() throws Exception {
        // v000 cannot be resolved: one open.php request, a toast, and no activity left in front.
        launch(LoadingActivity.class, new Intent().putExtra(Constants.EXTRA_PLAY_URL, "v000"));
        assertEquals(1, requests("open.php"));
        assertEquals("获取视频失败~", ShadowToast.getTextOfLatestToast());
        assertNull(device.front());
    }
}
