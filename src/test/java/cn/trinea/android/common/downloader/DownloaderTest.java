/*
 * Exercises the download configuration builder and the task table. The first test builds a config
 * for each DownloadMode and checks the executor and store path that result, then passes one config
 * to DownloadManager.init. The second test saves, reads, updates and deletes tasks through
 * DownloadTaskDao, with url as the key, and counts rows by url with a raw query.
 */
package cn.trinea.android.common.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.trinea.android.common.downloader.database.DownloadTaskDao;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void builderPicksTheExecutorByMode() {
        DownloadConfig config = new DownloadConfigBuilder(context).build();
        // With no mode given, the builder is expected to pick the shared serial executor, the same
        // one SINGLE yields.
        assertSame(AsyncDownloadTask.SERIAL_EXECUTOR, config.executor);
        assertEquals(DownloadDefaults.DEFAULT_STORE_PATH, config.storePath);
        assertSame(AsyncDownloadTask.SERIAL_EXECUTOR,
                new DownloadConfigBuilder(context).mode(DownloadMode.SINGLE).build().executor);

        config = new DownloadConfigBuilder(context).mode(DownloadMode.MULTIPLE).threadPoolSize(0)
                .storePath("/data/x").build();
        // A requested pool size of 0 is expected to come out as one core thread.
        assertEquals(1, ((ThreadPoolExecutor) config.executor).getCorePoolSize());
        assertEquals("/data/x", config.storePath);

        config = new DownloadConfigBuilder(context).mode(DownloadMode.UNLIMITED).build();
        // UNLIMITED is expected to allow Integer.MAX_VALUE threads.
        assertEquals(Integer.MAX_VALUE, ((ThreadPoolExecutor) config.executor).getMaximumPoolSize());
        DownloadManager.getInstance().init(config);

        // Runs each task on the calling thread; the builder must return this very instance instead
        // of building a pool.
        Executor own = Runnable::run;
        assertSame(own, new DownloadConfigBuilder(context).mode(DownloadMode.MULTIPLE).taskExecutor(own).build()
                .executor);
    }

    /**
     * Every task gets size 100 and status 1; only url and name vary.
     */
    private DownloadListener task(String url, String name) {
        DownloadListener task = new DownloadListener(context);
        task.setUrl(url);
        task.setName(name);
        task.setSize(100);
        task.setStatus(1);
        return task;
    }

    @Test
    public void taskStoreUpsertsQueriesUpdatesAndDeletesByUrl() {
        DownloadTaskDao dao = new DownloadTaskDao(context);
        dao.addDownloadTask(task("http://h/a", "first"));
        dao.addDownloadTask(task("http://h/a", "second"));
        dao.addDownloadTask(task("http://h/b", "other"));
        // Adding url a twice leaves one row, and the later name wins, as the query below checks.
        assertEquals(1, count(dao, "http://h/a"));

        // The lookup carries only the url, with a null name, so the match is made on url alone.
        DownloadListener stored = dao.queryDownloadTask(task("http://h/a", null));
        assertEquals("second", stored.getName());
        assertEquals(100, stored.getSize());

        stored.setStatus(3);
        dao.updateDownloadTask(stored);
        assertEquals(3, dao.queryDownloadTask(stored).getStatus());

        dao.deleteDownloadTask(stored);
        assertNull(dao.queryDownloadTask(stored));
        // Deleting url a leaves url b in place.
        assertTrue(dao.queryDownloadTask(task("http://h/b", null)) != null);
    }

    private static int count(DownloadTaskDao dao, String url) {
        // Counts straight from the table so the result does not depend on how the DAO's own
        // queries treat duplicates.
        android.database.Cursor cursor = dao.getDatabase().rawQuery("SELECT _id FROM downloadtask WHERE url = ?",
                new String[] {url});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
