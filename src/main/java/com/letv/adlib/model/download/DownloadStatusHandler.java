/*
 * Status callbacks attached to each download result, and most of them only log. Pause passes the
 * request on to AdSdkFacade.pauseAdDownloadAll. Resume writes STATE_RESUMED into the shared static
 * DownloadManager.downloadState; since that is no longer STATE_DOWNLOADING, the next download()
 * call is not refused.
 */
package com.letv.adlib.model.download;

import com.letv.adlib.managers.log.DebugLog;

 class DownloadStatusHandler implements com.letv.adlib.managers.status.overlay.DownloadStatusListener {
    final DownloadManager manager;

    DownloadStatusHandler(DownloadManager downloadManager) {
        this.manager = downloadManager;
    }

    @Override
    public void onDownloadStart() {
        DebugLog.showArkErrorInfo("onDownloadStart");
    }

    @Override
    public void onDownloadPause() {
        DebugLog.showArkErrorInfo("onDownloadPause");
        AdSdkFacade.pauseAdDownloadAll();
    }

    @Override
    public void onDownloadResume() {
        DownloadManager.downloadState = DownloadManager.STATE_RESUMED;
        DebugLog.showArkErrorInfo("onDownloadResume");
    }

    @Override
    public void onDownloadDeleted() {
        DebugLog.showArkErrorInfo("onDownloadDeleted");
    }

    @Override
    public void onDownloadCompleted() {
        DebugLog.showArkErrorInfo("onDownloadCompleted");
    }

    @Override
    public void onDownloadError() {
        DebugLog.showArkErrorInfo("onDownloadError");
    }
}
