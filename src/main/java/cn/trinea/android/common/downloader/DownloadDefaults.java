/*
 * Constants for the downloader: a store folder under external storage, resolved once when the
 * class loads, and the database's name and version.
 */
package cn.trinea.android.common.downloader;

import android.os.Environment;

/**
 * defaults of the downloader
 */
public class DownloadDefaults {

    public static final String DEFAULT_STORE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                                                          + "/download";
    public static final String DATABASE_NAME      = "download.db";
    public static final int    DATABASE_VERSION   = 1;
}
