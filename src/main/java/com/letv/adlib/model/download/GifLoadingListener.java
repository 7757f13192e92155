package com.letv.adlib.model.download;

import android.view.View;

public abstract class GifLoadingListener implements GifLoadingCallback {

    @Override
    public void onLoadingFailed(String paramString, View paramView) {
    }

    @Override
    public void onLoadingStarted(String paramString, View paramView) {
    }

    @Override
    public void onLoadingComplete(String paramString, View paramView, byte[] paramBitmap) {
    }
}
