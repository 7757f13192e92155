/*
 * Handles the end of playback for VideoPlay. In continuous mode it restarts with videoUrl as
 * currentUrl and shows the loading UI. Otherwise it closes the activity, but only when
 * controlsShown is true. Nothing happens if mediaPlayer is already null.
 */
package com.qualenex.videohall.vm.detail;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoPlay video;
	final boolean continuous;
	
	
	PlaybackCompletionListener(VideoPlay video, boolean continuous) {
		this.video = video;
		this.continuous = continuous;
	}
	

	@Override
	public void onCompletion(MediaPlayer mp) {

		if (video.mediaPlayer != null) {
			
			if (continuous) {
				// release the finished player and prepare the next one
				video.currentUrl = video.videoUrl;
				video.mediaPlayer.release();
				// Nulling the field makes null checks elsewhere, such as SeekRunnable's, skip the
				// released player.
				video.mediaPlayer = null;
				video.bottomLayout.setVisibility(View.VISIBLE);
				video.loadingBar.setVisibility(View.VISIBLE);
				video.controlsShown = false;
				video.preparePlayer(false);

			} else if (video.controlsShown) {
				video.destroyed = true;
				video.finished = true;
				video.finish();
			}
		}
	}
}
