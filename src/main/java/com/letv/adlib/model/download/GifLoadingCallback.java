/*
 * Callbacks for the three stages of loading a GIF into a view; only completion carries the fetched
 * bytes.
 */
package com.letv.adlib.model.download;

import android.view.View;

interface GifLoadingCallback {

    void onLoadingStarted(String url, View view);

    void onLoadingFailed(String url, View view);

    void onLoadingComplete(String url, View view, byte[] bytes);
}
