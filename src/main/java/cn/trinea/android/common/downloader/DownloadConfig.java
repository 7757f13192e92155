/*
 * Holds one immutable download configuration: context, executor, store path, mode and pool size,
 * copied from a builder. Instances come only from DownloadConfigBuilder.build() or
 * createDefault(), since the constructor is package-private. The fields are package-private
 * finals, so download classes in this package read them directly.
 */
package cn.trinea.android.common.downloader;

import android.content.Context;

import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * the configuration of download
 * 
 */
public class DownloadConfig {

    final static Logger LOGGER = LoggerFactory.getLogger(DownloadConfig.class);

    final Context    context;
    final Executor   executor;
    final String     storePath;
    final DownloadMode mode;
    final int        threadPoolSize;

    DownloadConfig(DownloadConfigBuilder builder) {
        context = builder.context;
        threadPoolSize = builder.threadPoolSize;
        mode = builder.mode;
        storePath = builder.storePath;
        executor = builder.executor;
    }

    /**
     * Creates default configuration
     * 
     * @param context
     *            Context
     * @return {@link DownloadConfig DownloadConfig} with default configuration
     */
    public static DownloadConfig createDefault(Context context) {
        // Uses every builder default: DEFAULT mode, which gets AsyncDownloadTask.SERIAL_EXECUTOR,
        // and DownloadDefaults.DEFAULT_STORE_PATH.
        return new DownloadConfigBuilder(context).build();
    }
}
