/*
 * Runnable that forwards one debug message to the native client when its library is loaded,
 * ignoring any exception.
 */
package com.letv.adlib.model.download;

import com.letv.adlib.sdk.jni.ArkJniClient;

class DebugLogTask implements Runnable {
	private final String logMessage;

	DebugLogTask(String logMessage) {
		this.logMessage = logMessage;
	}

	@Override
	public void run() {
		try {
			if (ArkJniClient.isNativeLibLoaded()) {
				ArkJniClient.sendDebugLog(logMessage);
			}
		} catch (Exception e) {
			// 发送失败时忽略
		}
	}

}
