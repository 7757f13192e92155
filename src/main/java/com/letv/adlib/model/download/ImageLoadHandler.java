/*
 * Delivers loader state messages to the bound listener, with what holding the state and obj
 * holding the GifLoadInfo posted by GifLoader.handleState.
 */
package com.letv.adlib.model.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handles messages on the looper it is given, the main looper from GifLoader, so listener
 * callbacks run there.
 */
class ImageLoadHandler extends Handler {

	final GifLoader loader;

	ImageLoadHandler(GifLoader loader, Looper looper) {
		super(looper);
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		int state = msg.what;
		if (msg.obj instanceof GifLoadInfo) {
			GifLoadInfo loadInfo = (GifLoadInfo) msg.obj;
			GifLoadingListener listener = loadInfo.getGifLoadingListener();
			if (listener != null) {
				// Completion and failure recycle the task right after the callback, resetting its
				// fields; any other state, such as STATE_NONE, reports a start and keeps the task.
				switch (state) {
				case GifLoader.STATE_COMPLETE:
					listener.onLoadingComplete(loadInfo.getURL(),
							loadInfo.getView(), loadInfo.getByteBuffer());
					loader.recycleTask(loadInfo);
					break;
				case GifLoader.STATE_FAILED:
					listener.onLoadingFailed(loadInfo.getURL(),
							loadInfo.getView());
					loader.recycleTask(loadInfo);
					break;
				default:
					listener.onLoadingStarted(loadInfo.getURL(),
							loadInfo.getView());
					break;
				}
			}
		}
	}
}
