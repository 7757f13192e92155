/*
 * Progress listener that ignores every update; it keeps a reference to its OfflineDownloadThread
 * but never reads it.
 */
package com.letv.adlib.model.download;

import com.letv.adlib.managers.status.tracker.DownloadProgressListener;

class DummyProgressListener implements DownloadProgressListener {
    final OfflineDownloadThread owner;

    DummyProgressListener(OfflineDownloadThread downloadThread) {
        this.owner = downloadThread;
    }

    @Override
    public void downloadProcess(long downloaded, long total, long time) {
    }

}
