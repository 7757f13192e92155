package cn.trinea.android.common.downloader.task;

/**
 * a download task
 */
public interface DownloadTask {

    boolean isCancelled();
}
