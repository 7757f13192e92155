package cn.trinea.android.common.downloader;

/**
 * how download tasks are run: DEFAULT and SINGLE one at a time, MULTIPLE on a fixed pool,
 * UNLIMITED on a growing pool
 */
public enum DownloadMode {
    DEFAULT, SINGLE, MULTIPLE, UNLIMITED
}
