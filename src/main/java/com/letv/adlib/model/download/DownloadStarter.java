/*
 * Runnable used by resumeAll that calls DownloadManager.download again on its own thread, passing
 * the manager's last pending list and a null progress listener.
 */
package com.letv.adlib.model.download;

import android.content.Context;

class DownloadStarter implements Runnable {
    final DownloadManager manager;
    private final Context context;

    DownloadStarter(DownloadManager downloadManager, Context context) {
        this.manager = downloadManager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.download(context,manager.pendingItems,null);
    }
}
