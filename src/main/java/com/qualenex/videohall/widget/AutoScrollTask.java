/*
 * Each tick, unless the view is paused, advances its shared position and posts the list and new
 * index to the view's handler.
 */
package com.qualenex.videohall.widget;

import android.os.Message;

import java.util.List;
import java.util.TimerTask;

/**
 * 自动滚动效果任务
 * 
 */
class AutoScrollTask extends TimerTask {

	final IndicateCustomView view;
	final List images;
	AutoScrollTask(IndicateCustomView view, List images) {
		this.view = view;
		this.images = images;

	}

	@Override
	public void run() {
		if (!view.paused) {
			view.position++;
			// Only the first five images cycle: with three images, the positions run 1, 2, 0.
			if (view.position >= Math.min(images.size(), 5)) {
				view.position = 0;
			}
			Message msg = new Message();
			msg.obj = images;
			msg.arg1 = view.position;
			view.handler.sendMessage(msg);
		}
	}

}
