/*
 * Each Timer tick posts message 1 to VideoPlay's uiHandler, moving the work off the Timer thread.
 */
package com.qualenex.videohall.vm.detail;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	
	final VideoPlay video;
	
	
	ProgressTimerTask(VideoPlay video) {
		this.video = video;
	}
	
	
	@Override
	public void run() {
		video.uiHandler.sendEmptyMessage(1);
	}
}
