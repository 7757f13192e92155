/*
 * Drives AdSdkFacade under Robolectric through SDK initialisation and through ads for a zone built
 * from stored material plus remote results. It also covers delivery through the two async tasks,
 * splash JSON conversion, first-install cleanup and stream stitching against the local content
 * server. Stored material is seeded as DownloadDao history rows that point at temp files.
 * AdSdkBridge.reports records the calls that reach the bridge, and waitFor covers work that
 * finishes off the test thread.
 */
package com.letv.adlib.model.download;

import static com.letv.LetvTestSupport.initSdk;
import static com.letv.LetvTestSupport.server;
import static com.letv.LetvTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.adlib.loader.AdDataLoadTask;
import com.letv.adlib.managers.status.overlay.AvdOverlayManager;
import com.letv.adlib.model.ad.AdRecord;
import com.letv.adlib.model.ad.a.AdElementGroup;
import com.letv.adlib.model.ad.a.AdStreamConfig;
import com.letv.adlib.model.config.DownloadDao;
import com.letv.adlib.sdk.jni.AdInventory;
import com.letv.adlib.sdk.jni.AdSdkBridge;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.AdElementOffline;
import com.letv.adlib.sdk.types.AdElementSplash;
import com.letv.adlib.sdk.types.ArkAdReqParam;
import com.letv.adlib.sdk.update.AdRequestTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdSdkFacadeTest {

    /**
     * Creates an empty temp file and records it in the download history under the given address
     * and type, so the facade treats it as downloaded material. It returns the file so that a test
     * can check whether it was purged.
     */
    private static File stored(Context context, String url, String type) throws IOException {
        File file = File.createTempFile("material", ".vad");
        new DownloadDao(context).recordHistory(new AdRecord(url, 1, 0, 0, 0, new Date(), type, file.getPath()));
        return file;
    }

    /**
     * Builds a request for one zone that allows local and offline material and carries a client
     * string, which the returned ads are expected to copy.
     */
    private static ArkAdReqParam request(ArkAdReqParam.LetvAdZoneType zone) {
        ArkAdReqParam param = new ArkAdReqParam();
        param.adZoneType = zone;
        param.clientInfo = "client";
        param.useLocalMaterial = true;
        param.offlineEnabled = true;
        return param;
    }

    @Test
    public void initAdSetsTheDeviceUpReadsItsConfAndPurgesUnusedMaterial() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Three stored files: one at an address the inventory does not list, one at a listed
        // address, and a boot video. Initialisation should remove only the first, both the file
        // and its history row.
        File unused = stored(context, "http://h/old.mp4", "preroll");
        File inUse = stored(context, AdInventory.address("ad/preroll-1.mp4"), "preroll");
        File boot = stored(context, "http://h/boot.mp4", "boot");

        initSdk();
        // The second report carries the package name. Passing the report as the assertion message
        // shows its text on failure.
        assertTrue(AdSdkBridge.reports.get(1), AdSdkBridge.reports.get(1).contains("pkgName=com.qualenex.videohall"));
        assertTrue(AdSdkBridge.reports.contains("arkAdInitLocalConf {}\n"));
        assertFalse(unused.exists());
        assertNull(new DownloadDao(context).getHistory("http://h/old.mp4"));
        // Material the inventory still lists survives the purge, and so does material of type
        // boot.
        assertTrue(inUse.exists() && boot.exists());
    }

    @Test
    public void adsOfAZoneComeWithStoredMaterialDirectlyAndThroughTheTasks() throws Exception {
        Context context = initSdk();
        File material = stored(context, AdInventory.address("ad/preroll-1.mp4"), "preroll");

        // With no active network, only the stored material comes back, as an offline element whose
        // local path is the seeded file.
        List<AdElementMime> ads = AdSdkFacade.getAdData(request(ArkAdReqParam.LetvAdZoneType.PREROLL));
        assertEquals(1, ads.size());
        assertTrue(ads.get(0) instanceof AdElementOffline);
        assertEquals(material.getPath(), ads.get(0).localPath);

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Once Wi-Fi reports as connected, the stored element still comes first. A remote ad
        // follows it with no local path and with the request's client info.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true));
        ads = AdSdkFacade.getAdData(request(ArkAdReqParam.LetvAdZoneType.PREROLL));
        assertEquals(2, ads.size());
        assertEquals(material.getPath(), ads.get(0).localPath);
        assertNull(ads.get(1).localPath);
        assertEquals("client", ads.get(1).clientInfo);

        // Each task hands its result list to the handler as the message object. Both are run for
        // the pause zone and must yield the same first ad id, 2001.
        final List<Object> delivered = new ArrayList<Object>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                delivered.add(msg.obj);
            }
        };
        new AdDataLoadTask(handler).execute(request(ArkAdReqParam.LetvAdZoneType.PAUSE));
        new AdRequestTask(handler).execute(request(ArkAdReqParam.LetvAdZoneType.PAUSE));
        waitFor(() -> delivered.size() == 2);
        assertEquals(2001, ((List<AdElementMime>) delivered.get(0)).get(0).adId);
        assertEquals(2001, ((List<AdElementMime>) delivered.get(1)).get(0).adId);

        // An overlay request returns a group whose status object is an AvdOverlayManager, and its
        // first element has vendor type avd.
        AdElementGroup group = AdSdkFacade.getAdWithInformer(request(ArkAdReqParam.LetvAdZoneType.OVERLAY));
        assertTrue(group.status instanceof AvdOverlayManager);
        assertEquals("avd", group.elements.get(0).vendorType);
    }

    @Test
    public void splashAdsKeepTheirJson() {
        ArkAdReqParam param = new ArkAdReqParam();
        param.clientInfo = "client";
        // Converted splash elements take clientInfo from the param. getAdJsonString gives back
        // JSON containing their fields, and gives null for an element that was not built from
        // JSON.
        List<AdElementSplash> ads = AdSdkFacade.convertWithJSONStrAndClientInfo(param,
                "[{\"zone\":\"PREROLL\",\"adId\":7,\"media\":\"http://h/boot.mp4\"}]");
        assertEquals(7, ads.get(0).adId);
        assertEquals("client", ads.get(0).clientInfo);
        assertTrue(AdSdkFacade.getAdJsonString(ads.get(0)).contains("\"adId\":7"));
        assertNull(AdSdkFacade.getAdJsonString(new AdElementMime()));
    }

    @Test
    public void firstInstallEmptiesTheDownloadFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A leftover file in the download folder should disappear after the first-install call.
        // The removal completes asynchronously, so the test waits for it.
        final File file = new File(AdSdkFacade.getDownloadDir(context), "left.vad");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        AdSdkFacade.appIsFirstInstalled(context);
        waitFor(() -> !file.exists());
    }

    @Test
    public void aStitchedStreamIsWhatTheCombineServiceAnswers() throws Exception {
        initSdk();
        server();
        // Passes comma-separated ad and video segment lists, each with a trailing comma, plus an
        // empty third list. The answer's index lists assign segments 0 and 1 to ads and segment 2
        // to video, and leave the third list empty.
        AdStreamConfig stream = AdSdkFacade.getRemoteCombineResult("http://h/a1.ts,http://h/a2.ts,", "http://h/v.ts,", "", true);
        assertEquals(Arrays.asList(0, 1), stream.ahsList);
        assertEquals(Arrays.asList(2), stream.vsList);
        assertTrue(stream.atsList.isEmpty());
        // In the playlist the last ad segment is followed by an #EXTINF:-1 entry and then the
        // video segment.
        assertTrue(stream.m3u8, stream.m3u8.contains("http://h/a2.ts\n#EXTINF:-1,\nhttp://h/v.ts\n"));
    }
}
