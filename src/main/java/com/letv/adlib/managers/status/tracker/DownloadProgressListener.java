package com.letv.adlib.managers.status.tracker;

/**
 * Reports bytes downloaded so far against the file size, with the milliseconds taken so far.
 */
public interface DownloadProgressListener {
    public void downloadProcess(long downLoading, long fileSize, long elapsedMillis);
}
