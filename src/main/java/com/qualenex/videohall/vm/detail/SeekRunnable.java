/*
 * Performs a delayed seek for VideoPlay. After the wait below, unless seeking is set or the player
 * is gone, it sends message 3 and seeks to the seek bar's fraction of the duration, then clears
 * seekSent.
 */
package com.qualenex.videohall.vm.detail;

class SeekRunnable implements Runnable {
	
	final VideoPlay video;
	
	
	SeekRunnable(VideoPlay video) {
		this.video = video;
	}

	
	@Override
	public void run() {
		
		// Each pass sleeps 500 ms and adds 1, so starting from keyRepeat 0 the seek fires about
		// 1.5 s later; lowering keyRepeat meanwhile extends the wait, and an interrupted sleep
		// adds nothing.
		while (video.keyRepeat < 3) {
			
			try {
				Thread.sleep(500L);
				video.keyRepeat++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		if (!video.seeking && video.mediaPlayer != null) {
			
			// Long math keeps the product from overflowing int: progress 500 of max 1000 on a
			// 7,200,000 ms video gives 3,600,000,000 / 1000 = 3,600,000 ms.
			int targetPosition = (int) ((long) video.seekBar.getProgress() * video.mediaPlayer.getDuration() / video.seekBar.getMax());
			
			video.uiHandler.sendEmptyMessage(3);
			
			video.mediaPlayer.seekTo(targetPosition);
		}

		// Cleared even when no seek was made.
		video.seekSent = false;
	}
}
