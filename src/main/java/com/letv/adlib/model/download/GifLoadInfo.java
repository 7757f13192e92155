package com.letv.adlib.model.download;

import android.view.View;

import java.util.concurrent.locks.ReentrantLock;

public class GifLoadInfo implements GifDownloadHost {

    private byte[] buffer;
    private GifLoader cacheManager;
    private GifLoadingListener listener;
    ReentrantLock lock;
    private String url;
    private View view;
    private Runnable task = new GifDownloadRunnable(this);

    GifLoadInfo() {

    }

    void bind(GifLoader paramCacheManager, View paramView, String paramString,
            GifLoadingListener paramGifLoadingListener) {
        this.cacheManager = paramCacheManager;
        this.url = paramString;
        this.view = paramView;
        this.listener = paramGifLoadingListener;
        this.lock = this.cacheManager.getLock(paramString);
    }

    @Override
    public byte[] getByteBuffer() {
        return this.buffer;
    }

    @Override
    public String getURL() {
        return this.url;
    }

    public GifLoadingListener getGifLoadingListener() {
        return this.listener;
    }

    @Override
    public void setByteBuffer(byte[] paramByteBuffer) {
        this.buffer = paramByteBuffer;
    }

    void reset() {
        this.view = null;
        this.buffer = null;
        this.url = null;
        this.listener = null;
    }

    Runnable getTask() {
        return this.task;
    }

    public View getView() {
        if (this.view != null) {
            return this.view;
        } else {
            return null;
        }
    }

    @Override
    public void handleDownloadState(int state) {
        this.cacheManager.handleState(state, this);
    }

    void saveBytes(String url, byte[] byteBuffer) {
        this.cacheManager.memoryCache.put(url, byteBuffer);
    }

    byte[] loadBytes(String url) {
        return this.cacheManager.memoryCache.get(url);
    }
}
