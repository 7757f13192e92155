/*
 * Tests the ad module's views under Robolectric. The example MainActivity plays the loaded
 * preroll, opens its landing page on a click and finishes when the ad ends. LetvAdView reports
 * statuses for bad requests, and VideoView falls back to backup addresses on player errors.
 * ShadowMediaPlayer supplies the durations and scheduled errors per address, and the main looper
 * is advanced by hand.
 */
package com.letv.admodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.lecloud.ad.model.AdRequest;
import com.letv.adlib.sdk.jni.AdInventory;
import com.qualenex.videohall.host.ShadowShownSurfaceView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowShownSurfaceView.class)
public class AdModuleTest {

    @Test
    public void theExamplePlaysTheLoadedAdOpensItsPageAndClosesAtItsEnd() {
        // Every source reports a 5000 ms duration, so the ad ends after five seconds of looper
        // time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted load and prepare steps so that playback has started before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdInventory.address("ad/preroll-1.mp4"), activity.playerLayout.currentUrl);
        assertTrue(activity.playerLayout.player.isPlaying());

        ((AdView) activity.playerLayout.getParent()).controlView.performClick();
        // Clicking the control view starts an activity whose data is the ad's landing page.
        assertEquals(Uri.parse(AdInventory.address("ad/page-1001.html")),
                shadowOf(activity).getNextStartedActivity().getData());
        // Advancing five seconds reaches the end of the ad: the activity logs the duration as 5
        // and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(ShadowLog.getLogsForTag("MainActivity").toString().contains("duration:5"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aViewReportsAFailedLoadAndAMissingRequest() {
        final List<Integer> statuses = new ArrayList<Integer>();
        LetvAdView view = new LetvAdView(Robolectric.buildActivity(Activity.class).get(), false);
        view.statusListener = statuses::add;
        // A null request reports status 4, then a request for zone NONE reports status 3, in that
        // order.
        view.loadAd(null);
        AdRequest none = new AdRequest();
        none.getParams().put("zone", "NONE");
        view.loadAd(none);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(4, 3), statuses);
    }

    @Test
    public void aPlayerErrorTriesTheNextBackupAddressThenStops() {
        // The first address fails when it is set as the data source, so the view moves to the
        // backup. The backup plays for one second and then raises error 1.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://h/bad.mp4"), new IOException("unreachable"));
        ShadowMediaPlayer.MediaInfo backup = new ShadowMediaPlayer.MediaInfo(5000, 0);
        backup.scheduleErrorAtOffset(1000, 1, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://h/backup.mp4"), backup);
        VideoView view = new VideoView(Robolectric.buildActivity(Activity.class).get());
        view.backupUrls = Arrays.asList("http://h/backup.mp4");
        view.openVideo("http://h/bad.mp4", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://h/backup.mp4", view.currentUrl);
        assertTrue(view.player.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no backup addresses left, the view ends in play state 3 and shows a toast.
        assertEquals(3, view.playState);
        assertEquals("亲，播放器不认识你，无法播放", ShadowToast.getTextOfLatestToast());
    }
}
