package com.letv;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.letv.adlib.model.config.ArkConfig;
import com.letv.adlib.model.download.AdSdkFacade;
import com.letv.adlib.sdk.jni.AdSdkBridge;
import com.letv.admodule.LetvAdView;
import com.qualenex.videohall.host.ContentServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the tests of com.letv share: the SDK set up for the test's own application, the content
 * server's stand-in and waiting on the SDK's threads.
 */
public class LetvTestSupport {

    /**
     * initAd acts once a process and Robolectric keeps static state between tests, so each test
     * clears its flag first.
     */
    public static Context initSdk() throws Exception {
        Field initialized = AdSdkFacade.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        AdSdkBridge.reports.clear();
        Context context = RuntimeEnvironment.getApplication();
        LetvAdView.initSdk(context);
        return context;
    }

    /** The content server's stand-in, with the SDK's CMS values pointing its addresses there. */
    public static ContentServer server() throws IOException {
        ContentServer server = ContentServer.start();
        ArkConfig.getInstance().setArkValues("m3u8ApiUrl," + server.address() + "/m3u8api/;debugLogUrl,"
                + server.address() + "/apsdbg/mb/and");
        return server;
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
