/*
 * A click listener that keeps a VideoView reference but does nothing when clicked.
 */
package com.letv.admodule;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final VideoView videoView;

	EmptyClickListener(final VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onClick(View v) {

	}
}
