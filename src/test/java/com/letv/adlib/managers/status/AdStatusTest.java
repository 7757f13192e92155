/*
 * Drives the ad status layer after initSdk and checks the results through AdSdkBridge.reports. The
 * first test gets an AvdOverlayManager from AdSdkFacade for a request with a player callback,
 * feeds it start, pause, resume, resize and complete events, and checks what its observers
 * receive. The second wraps ads from the preroll and pause zones in AdStatusTracker. It advances
 * the main looper's clock and checks which events and per-second play times each ad reports.
 */
package com.letv.adlib.managers.status;

import static com.letv.LetvTestSupport.initSdk;
import static com.letv.LetvTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;

import com.letv.adlib.managers.status.overlay.AvdOverlayManager;
import com.letv.adlib.managers.status.overlay.OverlayEvent;
import com.letv.adlib.managers.status.tracker.AdStatusListener;
import com.letv.adlib.managers.status.tracker.AdStatusTracker;
import com.letv.adlib.model.download.AdSdkFacade;
import com.letv.adlib.sdk.jni.AdSdkBridge;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.ArkAdReqParam;
import com.letv.adlib.sdk.utils.PlayerCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdStatusTest {

    @Test
    public void playerEventsReachTheOverlayObserversAndAnAvdAdGetsItsLayer() throws Exception {
        initSdk();
        ArkAdReqParam param = new ArkAdReqParam();
        param.playerCallback = new PlayerCallback() {
            @Override
            public void pauseVideo() {
            }

            @Override
            public Rect getPlayerRect() {
                // The fixed 640 by 360 rectangle is what the resize event is expected to carry.
                return new Rect(0, 0, 640, 360);
            }
        };
        AvdOverlayManager overlay = (AvdOverlayManager) AdSdkFacade.getAdVideoInformer(param);
        final List<OverlayEvent<?>> events = new ArrayList<OverlayEvent<?>>();
        overlay.addObserver((observable, event) -> events.add((OverlayEvent<?>) event));
        overlay.OnVideoStart(false);
        overlay.OnVideoPause(true);
        overlay.OnVideoResume(true);
        // The reports arrive asynchronously, so the test waits for "hasAvd true" before checking.
        waitFor(() -> AdSdkBridge.reports.contains("hasAvd true"));
        // The test's own observer plus one more; completion removes one again, as the count of 1
        // below shows.
        assertEquals(2, overlay.countObservers());
        // The report just before the last one is expected to be the play start of ad 3001.
        assertEquals("AdSdkPlayStart 3001 1", AdSdkBridge.reports.get(AdSdkBridge.reports.size() - 2));

        overlay.OnVideoResize(null);
        overlay.OnVideoComplate();
        assertEquals(1, overlay.countObservers());
        // Events arrive in call order, so index 3 is the resize; it carries the callback's
        // rectangle although null was passed in.
        assertEquals(new Rect(0, 0, 640, 360), events.get(3).getData());
        // Index 4 is completion, carrying the ad element with id 3001.
        assertEquals(3001, ((AdElementMime) events.get(4).getData()).adId);
        int[] types = new int[events.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = events.get(i).getType();
        }
        assertEquals(Arrays.toString(new int[] {AvdOverlayManager.EVENT_START, AvdOverlayManager.EVENT_PAUSE,
                AvdOverlayManager.EVENT_RESUME, AvdOverlayManager.EVENT_RESIZE, AvdOverlayManager.EVENT_COMPLETE}),
                Arrays.toString(types));
    }

    @Test
    public void aTrackedAdReportsItsEventsAndItsTimeEachSecond() throws Exception {
        initSdk();
        ArkAdReqParam param = new ArkAdReqParam();
        param.adZoneType = ArkAdReqParam.LetvAdZoneType.PREROLL;
        AdElementMime ad = AdSdkFacade.getAdData(param).get(0);
        // One-element array so the lambda reads a position the test changes between steps; the
        // reports show it divided by 1000 and truncated: 1200 gives 1, 2500 gives 2, 4000 gives 4.
        final int[] position = {1200};
        ad.playerService = () -> position[0];
        // Clears the reports left by getAdData so the expected list starts with this tracker's
        // events.
        AdSdkBridge.reports.clear();

        AdStatusListener tracker = new AdStatusTracker(ad);
        tracker.onAdPlayStart();
        // Start reports at once and logs the first time, 1200 as 1.
        shadowOf(Looper.getMainLooper()).idle();
        position[0] = 2500;
        // One second later the next tick reports 2500 as 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tracker.onAdPaused();
        position[0] = 4000;
        // While paused, two seconds pass without a time report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tracker.onAdResumed();
        // Resuming reports the time at once, 4000 as 4.
        shadowOf(Looper.getMainLooper()).idle();
        tracker.onAdClicked();
        tracker.onAdPlayComplete();
        // After completion no further time reports appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("AdSdkPlayStart 1001 1", "arkAdPlayerTime 1001 1 1", "arkAdPlayerTime 1001 1 2",
                "AdSdkPaused 1001 1", "AdSdkResumed 1001 1", "arkAdPlayerTime 1001 1 4", "AdSdkClicked 1001 1",
                "AdSdkPlayComplete 1001 1"), AdSdkBridge.reports);

        param.adZoneType = ArkAdReqParam.LetvAdZoneType.PAUSE;
        // A pause-zone ad, id 2001, reports its events but no play times even as the clock
        // advances.
        AdElementMime untimed = AdSdkFacade.getAdData(param).get(0);
        untimed.playerService = ad.playerService;
        AdSdkBridge.reports.clear();
        tracker = new AdStatusTracker(untimed);
        tracker.onAdPlayStart();
        tracker.onAdPaused();
        tracker.onAdResumed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("AdSdkPlayStart 2001 1", "AdSdkPaused 2001 1", "AdSdkResumed 2001 1"), AdSdkBridge.reports);
    }
}
