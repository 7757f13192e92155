/*
 * Passes player status callbacks to a VideoView by posting each status code as an empty message to
 * the view's handler, so the codes are handled on that handler's thread. The two extra values are
 * dropped.
 */
package com.letv.admodule;

import android.util.Log;

import com.letv.player.StreamingCallback;

class VideoStatusListener implements StreamingCallback {
	final VideoView videoView;

	VideoStatusListener(final VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void videoStatus(int status, int value, int value2) {
		// Without a handler, the status is dropped and not even logged.
		if (videoView.handler != null) {
			Log.d("VideoView", "[status]:" + status);
			videoView.handler.sendEmptyMessage(status);
		}
	}
}
