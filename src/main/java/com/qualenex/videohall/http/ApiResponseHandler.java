/*
 * Adapts android-async-http events to the app's HttpCallback and logs each stage through
 * HttpLogger with the originating HttpRequest. A reply with a body is parsed into BaseResponse and
 * routed to onSuccess or onFailure by its err_no. Failed requests are sorted by HTTP status, and
 * status 0 shows a toast and ends with onFinish instead of onFailure.
 */
package com.qualenex.videohall.http;

import android.content.Context;

import cn.trinea.android.common.util.ToastUtils;
import cn.trinea.android.common.util.JSONUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApiResponseHandler extends AsyncHttpResponseHandler {

	private static final Logger logger = LoggerFactory.getLogger(ApiResponseHandler.class);
	private static final String NETWORK_ERROR_CODE_0 = "您的网络不稳定，请再次尝试!";
	private static final String NETWORK_ERROR_CODE_500 = "服务器开小差了，请您稍后再试!";
	
	/**
	 * Compared with the body's err_no, not the HTTP status, although ERROR_CODE_SERVER_ERROR_0 has
	 * the same value and is compared with the status.
	 */
	public static final int ERROR_CODE_OK = 0;
	/*
	 * 404错误
	 */
	public static final int ERROR_CODE_SERVER_ERROR_404 = 404;

	/*
	 * 0-网络问题
	 */
	public static final int ERROR_CODE_SERVER_ERROR_0 = 0;

	/*
	 * 500错误 服务器开小差了，请您稍后再试
	 */
	public static final int ERROR_CODE_SERVER_ERROR_500 = 500;
	/*
	 * 未登录
	 */
	public static final int ERROR_CODE_UN_LOGIN = 20401;

	private HttpCallback httpCallBack;
	private HttpRequest httpRequest;
	private Context context;
	
	public ApiResponseHandler(HttpRequest httpRequest, HttpCallback httpCallBack, Context context) {

		this.httpRequest = httpRequest;
		this.httpCallBack = httpCallBack;

		this.context = context;
	}

	@Override
	public void onStart() {
		HttpLogger.loggerOnStart(logger, httpRequest);
		httpCallBack.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		HttpLogger.loggerOnSuccess(logger, httpRequest, statusCode, headers, responseBody);
		if (responseBody != null) {
			String str = new String(responseBody);
			// Decoded with the platform charset, which is UTF-8 on Android; only err_no is read
			// here, and the callback gets the raw string rather than the parsed object.
			BaseResponse baseResponse = JSONUtils.parseObject(str, BaseResponse.class);
			if (baseResponse != null) { // 请求成功，拿到返回数据
				if (baseResponse.getErr_no() == ERROR_CODE_OK) {
					httpCallBack.onSuccess(str);
				} else {
					// A nonzero err_no reaches onFailure with the successful HTTP status and the
					// full body, e.g. err_no 20401 (ERROR_CODE_UN_LOGIN) arriving with a 2xx
					// status.
					httpCallBack.onFailure(statusCode, str, null);
					//-----请求错误，返回结果错误
				}

			} else { // 在此解析json为空
				// Parsing returned null, so onFailure gets an empty string and no Throwable.
				httpCallBack.onFailure(statusCode, "", null);
				//-----数据为空
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

		HttpLogger.loggerOnFailure(logger, httpRequest, statusCode, headers, responseBody, error);
		/**
		 * 提示网络错误
		 */
		if (statusCode == ERROR_CODE_SERVER_ERROR_0) {//--网络不稳定
			ToastUtils.show(context, NETWORK_ERROR_CODE_0);
			httpCallBack.onFinish();
		} else if (statusCode == ERROR_CODE_SERVER_ERROR_404) {
			httpCallBack.onFailure(statusCode, "", error);
		} else if (statusCode == ERROR_CODE_SERVER_ERROR_500) {//--服务器开小差
			httpCallBack.onFailure(statusCode, "", error);
		} else {
			// Any other status passes the body text when there is one, such as a 403 carrying an
			// error message.
			if (responseBody != null && responseBody.length > 0) {
				httpCallBack.onFailure(statusCode, new String(responseBody), error);
			} else {
				httpCallBack.onFailure(statusCode, "", error);
			}
		}
	}

	@Override
	public void onRetry(int retryNo) {
		httpCallBack.onRetry(retryNo);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		// Multiplying before dividing keeps integer precision: 512 of 2048 gives 25, not 0. The
		// product is a long, so sizes past 21 MB do not overflow.
		httpCallBack.onProgress((int) (bytesWritten * 100L / totalSize), totalSize);
	}

	@Override
	public void onFinish() {
		HttpLogger.loggerOnFinish(logger);
		httpCallBack.onFinish();
	}

}
