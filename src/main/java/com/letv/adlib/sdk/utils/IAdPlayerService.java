package com.letv.adlib.sdk.utils;

/**
 * The player of an ad, asked for its position while the ad's progress is tracked.
 */
public interface IAdPlayerService {
	/** Current position in milliseconds. */
	int getPlayerCurTime();
}
