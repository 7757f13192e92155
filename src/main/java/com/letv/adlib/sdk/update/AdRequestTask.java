/*
 * Fetches ad elements off the main thread and hands them to a Handler. doInBackground passes its
 * first argument, an ArkAdReqParam, to the native bridge, and onPostExecute wraps the resulting
 * list in a Message for the Handler given at construction.
 */
package com.letv.adlib.sdk.update;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.letv.adlib.sdk.jni.AdSdkBridge;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.ArkAdReqParam;

import java.util.ArrayList;

public class AdRequestTask extends AsyncTask {
	private Handler handler;

	@Override
	protected Object doInBackground(Object... params) {
		return requestAds((ArkAdReqParam) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverAds((ArrayList<AdElementMime>) result);
	}

	public AdRequestTask(Handler handler) {
		this.handler = handler;
	}

	protected ArrayList<AdElementMime> requestAds(ArkAdReqParam... array) {
		ArkAdReqParam reqParam = array[0];
		ArrayList<AdElementMime> resultArray = null;

		try {
			// Any exception from the native request leaves resultArray null, so the caller gets
			// null instead of an error.
			resultArray = AdSdkBridge.AdSdkReq(reqParam);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultArray;
	}

	protected void deliverAds(ArrayList<AdElementMime> resultArray) {
		Message message = new Message();

		if (resultArray == null) {
			System.out.println("没得到可用的广告数据");
		} else {
			System.out.println("已经获取到广告数据 - 数目 - " + resultArray.size());
		}

		// The Message is sent even when the list is null, so the receiving handler has to check
		// obj for null.
		message.obj = resultArray; // 设置msg的obj属性
		handler.sendMessage(message);
	}

}
