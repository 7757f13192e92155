/*
 * A Runnable that, when run, logs the value of playerGetTotalDuration from the player held by the
 * activity's playerLayout.
 */
package com.letv.admodule;

import android.util.Log;

class DurationLogger implements Runnable {
	final MainActivity activity;

	DurationLogger(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.d("MainActivity",
				"----------------duration:" + activity.playerLayout.player.playerGetTotalDuration());
	}
}
