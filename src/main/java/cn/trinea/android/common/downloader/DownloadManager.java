/*
 * A single instance, created eagerly and reached through getInstance, that keeps the
 * DownloadConfig last passed to the synchronized init.
 */
package cn.trinea.android.common.downloader;

/**
 * 下载管理器
 */
public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();

    private DownloadConfig config;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public synchronized void init(DownloadConfig config) {
        this.config = config;
    }
}
