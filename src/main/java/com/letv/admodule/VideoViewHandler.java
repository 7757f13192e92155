/*
 * Handles the status codes that VideoStatusListener posts for a VideoView. Every code goes to the
 * statusListener first, and then the switch acts on the codes it knows. It retries failed playback
 * from the list of backup URLs, starts playback once the player reports a known video size,
 * records stop and completion, and moves the seek state forward after a seek. It reads and writes
 * the VideoView's package fields directly.
 */
package com.letv.admodule;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.letv.util.NetUtil;

class VideoViewHandler extends Handler {

	final VideoView videoView;

	VideoViewHandler(final VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (videoView.statusListener != null) {
			videoView.statusListener.onStatus(msg.what);
		}
		switch (msg.what) {
		// -1 is the error status; when an errorListener is set it takes over completely, so backup
		// URLs are tried only when none is set.
		case -1:
			// 出错时依次尝试备用地址
			if (videoView.errorListener != null) {
				videoView.errorListener.onError();
			} else if (videoView.backupUrls != null
					&& videoView.backupIndex < videoView.backupUrls.size()) {
				videoView.currentUrl = videoView.backupUrls.get(videoView.backupIndex);
				// The index moves forward before the URL is opened. With two backups, the first
				// error opens backup 0, the second opens backup 1, and the third stops playback
				// and shows the toast.
				videoView.backupIndex += 1;

				Log.e("VideoView", "[重试]==== url:" + videoView.currentUrl);
				videoView.openVideo(videoView.currentUrl, false);
			} else {
				videoView.stopPlayback();
				Toast.makeText(videoView.context, "亲，播放器不认识你，无法播放",
						Toast.LENGTH_SHORT).show();
			}
			break;
		// NativeStreamingPlayer sends 14 after preparing, once the video size is known; when there
		// is no network, the view is resized to the stored layout size.
		case 14:
			if (!NetUtil.isNetworkAvailable(videoView.context)) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						videoView.layoutWidth, videoView.layoutHeight);
				videoView.setLayoutParams(layoutParams);
			}
			if (videoView.autoStart) {
				videoView.startPlay();
			}
			break;
		case 10:
			videoView.playerStatus = 10;
			videoView.onPlayerStopped();
			break;
		case 17:
			// seek 结束后更新当前位置
			videoView.currentPosition = (int) videoView.player
					.playerGetCurrentPosition();
			// Seek state 2 moves to 3 only while playState is 1; case 3 then logs that the loading
			// indicator is hidden.
			if (videoView.playState == 1) {
				if (videoView.seekState == 2) {
					videoView.seekState++;
				}
			}
			break;
		case 3:
			Log.d("VideoView", "[Handler] buffer end");
			if (videoView.seekState == 3) {
				Log.v("VideoView", "[loading][seek] loading hide");
			}
			break;
		case 2:
			Log.d("VideoView", "[Handler] buffer");
			break;
		case 8:
			// NativeStreamingPlayer sends 8 when playback starts; here it counts as a stop only in
			// play states 2 or 3.
			if (videoView.playState == 3
					|| videoView.playState == 2) {
				videoView.playerStatus = 10;
				videoView.onPlayerStopped();
			}
			break;
		case 18:
			// 18 means completion; the ad listener is told the ad has ended only after the view
			// has handled completion.
			videoView.playerStatus = 18;
			videoView.onPlayerCompleted();
			if (videoView.adEventListener != null) {
				videoView.adEventListener.onAdEnd();
			}
			break;
		default:
			break;
		}
	}
}
