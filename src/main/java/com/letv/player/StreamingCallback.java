package com.letv.player;

/**
 * Player status codes as NativeStreamingPlayer sends them: -1 error, 2 buffering, 3 buffered,
 * 5 and 99 prepared, 8 started, 14 video size known, 17 seek done, 18 completed, 19 released.
 */
public interface StreamingCallback {
	void videoStatus(int status, int value, int value2);
}
