/*
 * Tests the SDK update flow. SdkUpdateChecker reads its settings from an intent, fetches the
 * description at confURL, downloads the archive to tmpPath and installs the library at destPath.
 * SdkDownloadTask is run on its own against an address that refuses connections.
 */
package com.letv.adlib.sdk.update;

import static com.letv.LetvTestSupport.initSdk;
import static com.letv.LetvTestSupport.server;
import static com.letv.LetvTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qualenex.videohall.host.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkUpdateCheckerTest {

    @Test
    public void aNewerSdkIsDownloadedCheckedAndUnpackedOnce() throws Exception {
        initSdk();
        final ContentServer server = server();
        File dir = Files.createTempDirectory("sdk").toFile();
        final File zip = new File(dir, "tmp/sdk.zip");
        final File library = new File(dir, "libark.so");
        // The intent supplies the description address, the installed client version, and the
        // archive and library paths.
        Intent intent = new Intent().putExtra("confURL", server.address() + "/sdk/update.json")
                .putExtra("clientVersion", 1).putExtra("tmpPath", zip.getPath()).putExtra("destPath", library.getPath());
        new SdkUpdateChecker(intent).start();
        // The update is done once the library exists and the downloaded archive has been removed;
        // the installed library is 20000 bytes.
        waitFor(() -> library.exists() && !zip.exists());
        assertEquals(20000, library.length());

        // A second check with the same intent logs under my_down that the download already
        // succeeded. The server sees the archive requested only once in total.
        new SdkUpdateChecker(intent).start();
        waitFor(() -> ShadowLog.getLogsForTag("my_down").toString().contains("Already downloaded successfully"));
        assertEquals(1, Collections.frequency(server.requests(), "/sdk/sdk.zip"));
    }

    @Test
    public void aFailedDownloadKeepsTheInstalledSdk() throws Exception {
        File dir = Files.createTempDirectory("sdk").toFile();
        final File zip = new File(dir, "sdk.zip");
        File library = new File(dir, "libark.so");
        Files.write(zip.toPath(), new byte[0]);
        Files.write(library.toPath(), new byte[] {1});
        // Port 1 on localhost refuses the connection. The empty archive is removed, and the
        // library that was already there is left in place.
        new SdkDownloadTask(new SdkUpdateChecker(null), null, "http://127.0.0.1:1/sdk.zip", zip.getPath(), library.getPath()).start();
        waitFor(() -> !zip.exists());
        assertTrue(library.exists());
    }
}
