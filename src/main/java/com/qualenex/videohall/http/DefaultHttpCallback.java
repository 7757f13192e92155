/*
 * Implements every HttpCallback event as a no-op, so subclasses override only what they need;
 * noNetwork alone acts, showing a toast that asks the user to check the network.
 */
package com.qualenex.videohall.http;

import android.content.Context;

import cn.trinea.android.common.util.ToastUtils;

public class DefaultHttpCallback implements HttpCallback
{
	@Override
	public void onStart()
	{
		
	}

	@Override
	public void onSuccess(String response)
	{
		
	}

	@Override
	public void onFailure(int statusCode, String response, Throwable throwable)
	{
		
	}

	@Override
	public void onProgress(int bytesWritten, int totalBytes)
	{
		
	}

	@Override
	public void onRetry(int retryNo)
	{
		
	}

	@Override
	public void onFinish()
	{
		
	}

	@Override
	public void noNetwork(Context context)
	{
		ToastUtils.show(context, "请检查您的网络状态");
	}

}
