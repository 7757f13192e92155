package com.letv.admodule;

/**
 * Takes a VideoView's playback errors instead of its retries of the backup addresses.
 */
public interface ErrorListener {
	void onError();
}
