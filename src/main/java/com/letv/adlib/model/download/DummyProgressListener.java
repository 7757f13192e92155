package com.letv.adlib.model.download;

import com.letv.adlib.managers.status.tracker.DownloadProgressListener;

class DummyProgressListener implements DownloadProgressListener {
    final DownloadThread2 owner;

    DummyProgressListener(DownloadThread2 downloadThread2) {
        this.owner = downloadThread2;
    }

    @Override
    public void downloadProcess(long con, long total, long time) {
    }

}
