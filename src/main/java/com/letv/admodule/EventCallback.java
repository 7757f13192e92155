/*
 * MainActivity passes each LetvAdView status code through it unchanged.
 */
package com.letv.admodule;

/** 事件回调：把事件码交给宿主界面 */
public interface EventCallback {
	void onActivityEvent(int evt);
}
