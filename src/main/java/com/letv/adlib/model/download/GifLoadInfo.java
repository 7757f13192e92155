/*
 * Holds one GIF request: it ties a GifLoader, a target View, a URL and a listener to one reusable
 * GifDownloadRunnable. Its host methods pass state changes to the loader's handleState and store
 * bytes in the loader's memoryCache. bind must run before the task does, because it sets the
 * loader and fetches the per-URL lock the task needs.
 */
package com.letv.adlib.model.download;

import android.view.View;

import java.util.concurrent.locks.ReentrantLock;

public class GifLoadInfo implements GifDownloadHost {

    private byte[] buffer;
    private GifLoader loader;
    private GifLoadingListener listener;
    ReentrantLock lock;
    private String url;
    private View view;
    /**
     * Created once with the object and reused across bind and reset cycles.
     */
    private Runnable task = new GifDownloadRunnable(this);

    GifLoadInfo() {

    }

    void bind(GifLoader loader, View view, String url,
            GifLoadingListener listener) {
        this.loader = loader;
        this.url = url;
        this.view = view;
        this.listener = listener;
        this.lock = this.loader.getLock(url);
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
    public void setByteBuffer(byte[] byteBuffer) {
        this.buffer = byteBuffer;
    }

    /**
     * Clears the per-request data but keeps the loader, the lock and the task, so the object can
     * be bound again.
     */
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
        this.loader.handleState(state, this);
    }

    void saveBytes(String url, byte[] byteBuffer) {
        this.loader.memoryCache.put(url, byteBuffer);
    }

    byte[] loadBytes(String url) {
        return this.loader.memoryCache.get(url);
    }
}
