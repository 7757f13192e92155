/*
 * Collects download settings through chained setters and turns them into a DownloadConfig. Setters
 * only record values; build() fills in the missing store path and picks an executor. An executor
 * passed to taskExecutor() is kept as given; otherwise the mode decides which executor is used.
 * threadPoolSize only has an effect in MULTIPLE mode, which is why it and taskExecutor() warn
 * about each other.
 */
package cn.trinea.android.common.downloader;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Builder for {@link DownloadConfig}
 * 
 * @see DownloadConfig
 */
public class DownloadConfigBuilder {

    /** {@value} */
    public static final int  DEFAULT_THREAD_POOL_SIZE = 3;

    private static final int MIN_THREAD_POOL_SIZE     = 1;

    private static final String OVERLAP_WARNING       = "threadPoolSize() can overlap taskExecutor() calls.";

    Context                  context;
    int                      threadPoolSize           = DEFAULT_THREAD_POOL_SIZE;
    Executor                 executor                 = null;
    String                   storePath                = null;
    DownloadMode             mode                     = DownloadMode.DEFAULT;

    public DownloadConfigBuilder(Context context) {
        // The application context is kept, so the config does not hold the caller's context; a
        // null context throws NullPointerException here.
        this.context = context.getApplicationContext();
    }

    public DownloadConfigBuilder taskExecutor(Executor executor) {
        // This only detects a changed size: threadPoolSize(3) followed by taskExecutor() does not
        // warn, because 3 equals the default.
        if (threadPoolSize != DEFAULT_THREAD_POOL_SIZE) {
            DownloadConfig.LOGGER.warn(OVERLAP_WARNING);
        }

        this.executor = executor;
        return this;
    }

    public DownloadConfigBuilder mode(DownloadMode mode) {
        // configureExecutor() switches on this value, so a null mode makes build() throw
        // NullPointerException unless an executor was given.
        this.mode = mode;
        return this;
    }

    /**
     * Sets thread pool size<br />
     * Default value - {@link #DEFAULT_THREAD_POOL_SIZE this}
     * 
     * @param poolSize
     *            Thread pool size (more or equal to 1)
     */
    public DownloadConfigBuilder threadPoolSize(int poolSize) {
        if (executor != null) {
            DownloadConfig.LOGGER.warn(OVERLAP_WARNING);
        }

        // Values below 1 are raised to 1, for example -5 and 0 both become 1.
        threadPoolSize = poolSize < MIN_THREAD_POOL_SIZE ? MIN_THREAD_POOL_SIZE : poolSize;
        return this;
    }

    /** Sets the store path, empty values are ignored */
    public DownloadConfigBuilder storePath(String storePath) {
        // TextUtils.isEmpty covers both null and "", so neither replaces an earlier path.
        if (!TextUtils.isEmpty(storePath)) {
            this.storePath = storePath;
        }
        return this;
    }

    /**
     * Builds configured {@link DownloadConfig} object
     */
    public DownloadConfig build() {
        // An executor given by taskExecutor() is kept; without one, the mode chooses it.
        boolean customExecutor = executor != null;
        prepareDefaults();
        if (!customExecutor) {
            configureExecutor();
        }
        return new DownloadConfig(this);
    }

    private void prepareDefaults() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        // An unset store path falls back to DownloadDefaults.DEFAULT_STORE_PATH.
        if (TextUtils.isEmpty(storePath)) {
            storePath = DownloadDefaults.DEFAULT_STORE_PATH;
        }
    }

    private void configureExecutor() {
        // DEFAULT and SINGLE both get AsyncDownloadTask.SERIAL_EXECUTOR; MULTIPLE uses
        // threadPoolSize, for example 3 threads by default.
        switch (mode) {
            case DEFAULT:
                executor = AsyncDownloadTask.SERIAL_EXECUTOR;
                break;
            case SINGLE:
                executor = AsyncDownloadTask.SERIAL_EXECUTOR;
                break;
            case MULTIPLE:
                executor = Executors.newFixedThreadPool(threadPoolSize);
                break;
            case UNLIMITED:
                executor = Executors.newCachedThreadPool();
                break;
        }
    }
}
