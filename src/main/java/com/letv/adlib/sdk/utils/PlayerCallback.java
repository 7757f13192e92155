package com.letv.adlib.sdk.utils;

import android.graphics.Rect;

/**
 * The video player, as the overlay ads see it.
 */
public interface PlayerCallback {
	void pauseVideo();

	/** The player's area on screen. */
	Rect getPlayerRect();
}
