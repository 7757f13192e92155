/*
 * Declares one callback that receives an integer status code, such as the codes VideoViewHandler
 * forwards.
 */
package com.letv.admodule;

/** 广告状态回调 */
public interface StatusListener {
	void onStatus(int status);
}
