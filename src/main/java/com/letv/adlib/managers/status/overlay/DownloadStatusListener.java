/*
 * Callbacks a download reports as it starts, pauses, resumes, is deleted, completes or fails.
 */
package com.letv.adlib.managers.status.overlay;

/**
 * 下载状态监听接口
 */
public interface DownloadStatusListener
{
    void onDownloadStart();

    void onDownloadPause();

    void onDownloadResume();

    void onDownloadDeleted();

    void onDownloadCompleted();

    void onDownloadError();
}
