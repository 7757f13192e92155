package cn.trinea.android.common.downloader;

import cn.trinea.android.common.downloader.database.DownloadTaskDao;
import cn.trinea.android.common.downloader.task.DownloadTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * a download task whose result and progress reach the main thread through {@link DownloadHandler}
 */
public class AsyncDownloadTask implements DownloadTask {

    static final Logger          LOGGER          = LoggerFactory.getLogger(AsyncDownloadTask.class);

    /** runs one task at a time, in the order they were given */
    public static final Executor SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();

    private volatile boolean     cancelled;

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    /** stores the finished task */
    void finishExecute(DownloadListener listener, Integer index) {
        LOGGER.info("download {} finished: {}", index, listener == null ? null : listener.getUrl());
        if (listener != null) {
            listener.setFinishTime((int) (System.currentTimeMillis() / 1000));
            new DownloadTaskDao(listener.context).addDownloadTask(listener);
        }
    }

    /** stores the task's progress */
    void updateProgress(DownloadListener listener) {
        if (listener != null) {
            new DownloadTaskDao(listener.context).addDownloadTask(listener);
        }
    }
}
