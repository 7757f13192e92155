/*
 * Events a request reports to its caller; HttpService, when offline, calls noNetwork then onFinish
 * without sending anything.
 */
package com.qualenex.videohall.http;

import android.content.Context;

public interface HttpCallback
{
	abstract void onStart();

	abstract void onSuccess(String response);

	abstract void onFailure(int statusCode, String response, Throwable throwable);

	abstract void onProgress(int bytesWritten, int totalBytes);

	abstract void onRetry(int retryNo);

	abstract void onFinish();

	abstract void noNetwork(Context context);
}
