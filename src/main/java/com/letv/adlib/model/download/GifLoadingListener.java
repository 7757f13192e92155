/*
 * Gives all three callbacks empty bodies, so a subclass overrides only the stages it needs.
 */
package com.letv.adlib.model.download;

import android.view.View;

public abstract class GifLoadingListener implements GifLoadingCallback {

    @Override
    public void onLoadingFailed(String url, View view) {
    }

    @Override
    public void onLoadingStarted(String url, View view) {
    }

    @Override
    public void onLoadingComplete(String url, View view, byte[] bytes) {
    }
}
