/*
 * Contract for storing download tasks; DownloadTaskDao implements it with SQLite and matches tasks
 * by their url.
 */
package cn.trinea.android.common.downloader.database;

import cn.trinea.android.common.downloader.DownloadListener;

/**
 * database store for download
 */
public interface DownloadTaskStore {

    void addDownloadTask(DownloadListener task);
    DownloadListener queryDownloadTask(DownloadListener task);
    void updateDownloadTask(DownloadListener task);
    void deleteDownloadTask(DownloadListener task);
}
