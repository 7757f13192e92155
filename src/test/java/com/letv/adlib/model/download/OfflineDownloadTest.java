/*
 * Tests the offline download path. It requests offline material for the preroll zone, then pauses
 * and resumes the download through the facade. It also drives VideoDownloader and DownloadThread,
 * which split a file into byte ranges. Every downloaded file is compared byte for byte with what
 * the local content server serves at the same address, and the static
 * DownloadManager.downloadState is polled to detect a pause or a finish.
 */
package com.letv.adlib.model.download;

import static com.letv.LetvTestSupport.initSdk;
import static com.letv.LetvTestSupport.server;
import static com.letv.LetvTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.letv.adlib.managers.status.tracker.DownloadProgressListener;
import com.letv.adlib.managers.status.tracker.DownloadTracker;
import com.letv.adlib.model.ad.a.AdElementInfo;
import com.letv.adlib.sdk.jni.AdInventory;
import com.letv.adlib.sdk.jni.AdSdkBridge;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.ArkAdReqParam;
import com.letv.adlib.sdk.utils.IoUtils;
import com.qualenex.videohall.host.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadTest {

    /**
     * Reads the whole body served at the address; a downloaded file must equal it.
     */
    private static byte[] served(String url) throws Exception {
        return IoUtils.read(IoUtils.getWebDataStream(url));
    }

    /**
     * True only when the path is non-null, the file exists and its bytes equal the served content.
     */
    private static boolean holds(String path, String url) throws Exception {
        return path != null && new File(path).exists() && java.util.Arrays.equals(served(url), Files.readAllBytes(new File(path).toPath()));
    }

    private static ArkAdReqParam preroll() {
        ArkAdReqParam param = new ArkAdReqParam();
        param.adZoneType = ArkAdReqParam.LetvAdZoneType.PREROLL;
        return param;
    }

    @Test
    public void offlineMaterialDownloadsPausesResumesAndIsFoundAgain() throws Exception {
        final Context context = initSdk();
        server();
        final List<Long> progress = new ArrayList<Long>();
        // The first progress report pauses every download, so exactly one report should be
        // recorded before the pause takes hold.
        AdElementInfo result = AdSdkFacade.requestOfflineAd(preroll(), new DownloadProgressListener() {
            @Override
            public void downloadProcess(long downloaded, long fileSize, long time) {
                progress.add(downloaded);
                AdSdkFacade.pauseAdDownloadAll();
                // the resume below starts before this thread has seen its pause
                while (progress.size() == 1 && DownloadManager.downloadState == DownloadManager.STATE_PAUSED) {
                    Thread.yield();
                }
            }
        });
        // The result describes two materials that total 100000 bytes.
        assertEquals(2, result.count);
        assertEquals(100000, result.totalSize);
        waitFor(() -> DownloadManager.downloadState == DownloadManager.STATE_PAUSED);
        assertEquals(1, progress.size());

        // Reporting network type 1 resumes the paused download, and the call is also forwarded to
        // the bridge.
        AdSdkFacade.notifyNetStatusChange(context, 1);
        waitFor(() -> DownloadManager.downloadState == DownloadManager.STATE_FINISHED);
        assertTrue(AdSdkBridge.reports.contains("notifyNetStatusChange 1"));
        // Both materials are then found as offline ads. Each file matches the served bytes, and
        // its local path is the one getBootVideoLocalPath gives for that ad.
        final List<AdElementMime> stored = AdSdkFacade.getOfflineAdData(preroll());
        assertEquals(2, stored.size());
        for (AdElementMime ad : stored) {
            assertTrue(holds(ad.localPath, ad.mediaUrl));
            assertEquals(ad.localPath, AdSdkFacade.getBootVideoLocalPath(ad, context));
        }
    }

    @Test
    public void theBootVideoDownloadsToATemporaryFileAndMovesIntoPlace() throws Exception {
        final Context context = initSdk();
        server();
        final AdElementMime ad = new AdElementMime();
        ad.mediaUrl = AdInventory.address("ad/pause-1.mp4");
        // The material is fetched into the temporary folder and then moved to the path
        // getBootVideoLocalPath reports, which leaves the temporary folder empty.
        new AdSdkFacade().downloadAdVideoMaterial(context, ad);
        waitFor(() -> holds(AdSdkFacade.getBootVideoLocalPath(ad, context), ad.mediaUrl));
        assertEquals(0, new File(AdSdkFacade.getTempDownloadDir(context)).list().length);
    }

    @Test
    public void rangesSplitTheFileAmongThreadsAndResumeAfterTheirDoneBytes() throws Exception {
        Context context = initSdk();
        server();
        AdElementMime ad = new AdElementMime();
        ad.mediaUrl = AdInventory.address("ad/overlay-1.mp4");
        File dir = Files.createTempDirectory("split").toFile();
        // Uses three threads for one file. getDownloaderInfors is called before download, as in
        // the test below, where it returns the file size.
        VideoDownloader downloader = new VideoDownloader(ad.mediaUrl, dir + "/", dir + "/", 3, context, new DownloadTracker(context, ad));
        downloader.getDownloaderInfors();
        downloader.download();
        waitFor(() -> holds(AdSdkFacade.getBootVideoLocalPath(ad, context), ad.mediaUrl));

        // The second half runs one DownloadThread directly on the test thread. It writes into a
        // zero-filled 200-byte part file, with the downloader's callback cleared.
        downloader.tempFilePath = new File(dir, "part").getPath();
        downloader.callback = null;
        Files.write(new File(downloader.tempFilePath).toPath(), new byte[200]);
        // The range is 100..199 with 50 bytes already done, so the thread resumes at 100 + 50 =
        // 150. Bytes 0..149 stay zero, and bytes 150..199 receive the served bytes at the same
        // offsets.
        DownloadThread thread = new DownloadThread(downloader, 0, 100, 199, 50, ad.mediaUrl, ad.mediaUrl, downloader.tempFilePath);
        thread.run();
        byte[] part = Files.readAllBytes(new File(downloader.tempFilePath).toPath());
        assertArrayEquals(new byte[150], java.util.Arrays.copyOfRange(part, 0, 150));
        assertArrayEquals(java.util.Arrays.copyOfRange(served(ad.mediaUrl), 150, 200), java.util.Arrays.copyOfRange(part, 150, 200));
    }

    @Test
    public void aDownloaderWithoutListenerFetchesTheFileAndOneWithoutLengthNothing() throws Exception {
        Context context = initSdk();
        ContentServer server = server();
        File dir = Files.createTempDirectory("bare").toFile();
        // A null listener is accepted. Two threads fetch the 50000-byte file into tempFilePath.
        final VideoDownloader downloader = new VideoDownloader(AdInventory.address("ad/pause-1.mp4"), dir + "/", dir + "/", 2, context, null);
        assertEquals(50000, downloader.getDownloaderInfors().fileSize);
        downloader.download();
        waitFor(() -> holds(downloader.tempFilePath, AdInventory.address("ad/pause-1.mp4")));

        // A response that sends no body yields a file size of 0 from getDownderInfors.
        server.context("/nolength/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        assertEquals(0, new VideoDownloader(server.address() + "/nolength/a.mp4", dir + "/", dir + "/", 1, context, null).getDownloaderInfors().fileSize);
    }
}
