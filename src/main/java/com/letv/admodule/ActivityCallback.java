/*
 * Forwards each activity event code unchanged to the MainActivity it was built with, through its
 * handleEvent method.
 */
package com.letv.admodule;

class ActivityCallback implements EventCallback {
	final MainActivity activity;

	ActivityCallback(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivityEvent(int evt) {
		this.activity.handleEvent(evt);
	}

}
