/*
 * Holds one request's settings as a fluent builder: each setter returns this so calls can be
 * chained, and the getters feed HttpLogger. The HttpService is fixed at construction. type starts
 * as RequestType.NONE until setType changes it, retry starts false, and every other field starts
 * null.
 */
package com.qualenex.videohall.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.apache.http.HttpEntity;

/**
 * The record of one request sent through HttpService, read by HttpLogger.
 */
public class HttpRequest {

	private final HttpService httpService;
	private Context context;
	private RequestType type = RequestType.NONE;
	/**
	 * Read through isRetry; nothing in this class acts on the flag.
	 */
	private boolean retry;
	private String url;
	/**
	 * params, httpEntity and httpJson are separate body forms stored independently, so setting one
	 * leaves the others as they were.
	 */
	private RequestParams params;
	private HttpEntity httpEntity;
	private String httpJson;

	public HttpRequest(HttpService httpService) {
		this.httpService = httpService;
	}

	public HttpService getHttpService() {
		return httpService;
	}

	public Context getContext() {
		return context;
	}

	public HttpRequest setContext(Context context) {
		this.context = context;
		return this;
	}

	public RequestType getType() {
		return type;
	}

	public HttpRequest setType(RequestType type) {
		this.type = type;
		return this;
	}

	public boolean isRetry() {
		return retry;
	}

	public HttpRequest setRetry(boolean retry) {
		this.retry = retry;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public HttpRequest setUrl(String url) {
		this.url = url;
		return this;
	}

	public RequestParams getParams() {
		return params;
	}

	public HttpRequest setParams(RequestParams params) {
		this.params = params;
		return this;
	}

	public HttpEntity getHttpEntity() {
		return httpEntity;
	}

	public HttpRequest setHttpEntity(HttpEntity httpEntity) {
		this.httpEntity = httpEntity;
		return this;
	}

	public String getHttpJson() {
		return httpJson;
	}

	public HttpRequest setHttpJson(String httpJson) {
		this.httpJson = httpJson;
		return this;
	}
}
