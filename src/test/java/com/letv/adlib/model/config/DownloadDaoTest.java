/*
 * Exercises DownloadDao's two stores through Robolectric's application context. One is the history
 * of downloaded material, found by full address or by the MD5 of that address. The other is the
 * in-progress download records, found by a short name. Each test writes rows through the DAO and
 * reads them back through its query, list and delete methods.
 */
package com.letv.adlib.model.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.letv.adlib.model.ad.AdDownloadInfo;
import com.letv.adlib.model.ad.AdRecord;
import com.letv.adlib.sdk.utils.HashUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadDaoTest {

    private final DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());

    @Test
    public void historyRowsAreOnePerAddressNewestFirst() throws Exception {
        File stored = File.createTempFile("stored", ".vad");
        dao.recordHistory(new AdRecord("http://h/a", 10, 1, 0, 0, new Date(1000), "preroll", "/p/a1"));
        // Updating an address that is already recorded replaces its row instead of adding one, so
        // three writes leave two rows. The later size, time and stored path win, as the MD5 lookup
        // below shows.
        dao.updateHistory(new AdRecord("http://h/a", 20, 1, 0, 0, new Date(2000), "preroll", "/p/a2"));
        // A null type is read back as "boot". The stored path is a real temp file so that the
        // delete below has a file to remove.
        dao.updateHistory(new AdRecord("http://h/b", 30, 2, 0, 0, new Date(3000), null, stored.getPath()));

        // Rows come newest first by created time: b (3000) comes before a (2000).
        List<AdRecord> records = dao.getTopNHistoryList(10);
        assertEquals(2, records.size());
        assertEquals("http://h/b", records.get(0).getUrl());
        assertEquals("boot", records.get(0).getType());
        AdRecord a = dao.getHistoryByShortUrl(HashUtils.md5("http://h/a"));
        assertEquals("/p/a2", a.getStoredPath());
        assertEquals(20, a.getCompelete_size());
        assertEquals(2000, a.getCreatedtime().getTime());
        // The argument caps the list, so asking for one row returns only b.
        assertEquals(1, dao.getTopNHistoryList(1).size());

        // deleteHistory takes the file path and the MD5 short form, and removes both the file and
        // the row. The lookup by full address then returns null.
        dao.deleteHistory(stored.getPath(), HashUtils.md5("http://h/b"));
        assertFalse(stored.exists());
        assertNull(dao.getHistory("http://h/b"));
    }

    @Test
    public void downloadsInProgressKeepTheirDoneBytes() {
        dao.saveInfo(new AdDownloadInfo(7, 0, 499, 0, "http://h/a", "short", "/p/a"));
        // updateInfo changes only the done bytes; the end position and the local path keep their
        // saved values.
        dao.updateInfo(120, "short");
        AdDownloadInfo info = dao.getInfo("short");
        assertEquals(120, info.getCompeleteSize());
        assertEquals(499, info.getEndPos());
        assertEquals("/p/a", info.getLocalPath());
        assertEquals(1, dao.getAllInfo().size());
        dao.delete("short");
        assertNull(dao.getInfo("short"));
    }
}
