/*
 * Sends GET and POST requests through the shared client in AsyncHttpHelper, but only after
 * NetWorkUtil reports a connection for the stored context. Each send builds an HttpRequest
 * recording the context, a RequestType, the retry flag, the URL and any payload, and passes it
 * with the caller's HttpCallback to a new ApiResponseHandler, which receives the response. When
 * offline, no request is made; the callback gets noNetwork followed by onFinish instead. Each
 * overload without a retry argument delegates with retry false, and the cookie methods forward to
 * AsyncHttpHelper with this context.
 */
package com.qualenex.videohall.http;

import android.content.Context;

import cn.trinea.android.common.netstate.NetWorkUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpService {
  private static final Logger logger = LoggerFactory.getLogger(HttpService.class);
  private static final String FIELD_COOKIE = "Cookie";
  private static final String CONTENT_TYPE_JSON = "application/json";
  /**
   * Used both for the connectivity check before each send and as the context for cookie storage.
   */
  private Context context;
  /**
   * Holds only the latest request: every send replaces it, while each ApiResponseHandler gets the
   * request built for its own call.
   */
  private HttpRequest httpRequest;
  
  public HttpService(Context context) {
    this.context = context;
  }

  public AsyncHttpClient getHttpClient() {
    return AsyncHttpHelper.getHttpClient();
  }

  public void sendGet(String url, HttpCallback httpCallback) {
      sendGet(url,httpCallback,false);
  }

  public void sendGet(String url,HttpCallback httpCallback,boolean retry){
      // Offline, nothing is sent and onFinish follows noNetwork, so callers still see the request
      // end.
      if (NetWorkUtil.isNetworkConnected(context)) {
          httpRequest = new HttpRequest(this);
          // The setters chain, recording what was sent; GET means no parameters, unlike GET_PARAMS
          // below.
          httpRequest.setContext(context).setType(RequestType.GET).setRetry(retry).setUrl(url);
          AsyncHttpHelper.get(url, new ApiResponseHandler(httpRequest, httpCallback,context));
      }else{
          httpCallback.noNetwork(context);
          httpCallback.onFinish();
      }
  }
  
  public void sendGet(String url, RequestParams params, HttpCallback httpCallback) {
	  sendGet(url,params,httpCallback,false);
  }

  public void sendGet(String url, RequestParams params, HttpCallback httpCallback,boolean retry) {
      if (NetWorkUtil.isNetworkConnected(context)) {
          httpRequest = new HttpRequest(this);
          httpRequest.setContext(context).setType(RequestType.GET_PARAMS).setRetry(retry).setUrl(url).setParams(params);
          AsyncHttpHelper.get(url, params, new ApiResponseHandler(httpRequest, httpCallback,context));
      }else{
          httpCallback.noNetwork(context);
          httpCallback.onFinish();
      }
  }

  public void sendPost(String url, String json, HttpCallback httpCallback) {
	  sendPost(url, json, httpCallback, false);
  }
  
  public void sendPost(String url, String json, HttpCallback httpCallback,boolean retry) {
      if (NetWorkUtil.isNetworkConnected(context)) {
    	  // UTF-8 is a charset every Java platform must support, so the catch is not expected to
    	  // run; if it did, entity would stay null and that null is what gets sent and recorded.
    	  StringEntity entity = null;
		try {
			entity = new StringEntity(json, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
		}
          httpRequest = new HttpRequest(this);
          // Unlike the HttpEntity overload, this records the raw json string as well as the
          // entity.
          httpRequest.setContext(context).setType(RequestType.POST_ENTITY).setRetry(retry).setUrl(url).setHttpEntity(entity).setHttpJson(json);
          AsyncHttpHelper.post(context, url, entity, CONTENT_TYPE_JSON, new ApiResponseHandler(httpRequest, httpCallback,context));
      }else{
          httpCallback.noNetwork(context);
          httpCallback.onFinish();
      }
  }

  public void sendPost(String url, RequestParams params, HttpCallback httpCallback) {
	  sendPost(url,params,httpCallback,false);
  }

  public void sendPost(String url, RequestParams params, HttpCallback httpCallback,boolean retry) {
      if (NetWorkUtil.isNetworkConnected(context)) {
          httpRequest = new HttpRequest(this);
          httpRequest.setContext(context).setType(RequestType.POST_PARAMS).setRetry(retry).setParams(params).setUrl(url);
          AsyncHttpHelper.post(url, params, new ApiResponseHandler(httpRequest, httpCallback,context));
      }else{
          httpCallback.noNetwork(context);
          httpCallback.onFinish();
      }
  }
  
  public void sendPost(String url, HttpCallback httpCallback) {
	  sendPost(url, httpCallback, false);
  }
  
  public void sendPost(String url, HttpCallback httpCallback,boolean retry) {
      if (NetWorkUtil.isNetworkConnected(context)) {
          httpRequest = new HttpRequest(this);
          // POST type with no body or params recorded.
          httpRequest.setContext(context).setType(RequestType.POST).setRetry(retry).setUrl(url);
          AsyncHttpHelper.post(url, new ApiResponseHandler(httpRequest, httpCallback,context));
      }else{
          httpCallback.noNetwork(context);
          httpCallback.onFinish();
      }
  }
  
  public void sendPost(String url, HttpEntity httpEntity, HttpCallback httpCallback) {
	  sendPost(url, httpEntity, httpCallback, false);
  }

  public void sendPost(String url, HttpEntity httpEntity, HttpCallback httpCallback,boolean retry) {
      if (NetWorkUtil.isNetworkConnected(context)) {
          httpRequest = new HttpRequest(this);
          httpRequest.setContext(context).setType(RequestType.POST_ENTITY).setRetry(retry).setUrl(url).setHttpEntity(httpEntity);
          // Any entity is labelled application/json here, whatever its actual content.
          AsyncHttpHelper.post(context, url, httpEntity, CONTENT_TYPE_JSON, new ApiResponseHandler(httpRequest, httpCallback,context));
      }else{
          httpCallback.noNetwork(context);
          httpCallback.onFinish();
      }
  }
  
  /**
   * The cookie is named Cookie and carries the whole string as its value.
   */
  public void addCookie(String cookie) {
    AsyncHttpHelper.addCookie(context, FIELD_COOKIE, cookie);
  }
  
  public void clearCookie() {
    AsyncHttpHelper.clearCookie(context);
  }
}
