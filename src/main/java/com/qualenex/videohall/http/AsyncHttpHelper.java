/*
 * Keeps one process-wide AsyncHttpClient and exposes it through static methods, so every request
 * shares the defaults set once in the static block: a JSON Accept header, a Version header, a
 * ten-second timeout and a fixed user agent. The get and post overloads hand their arguments
 * straight to the client, which runs the request asynchronously and reports to the given response
 * handler. The cookie methods share one static PersistentCookieStore field, so clearing after
 * addCookie empties the store the client is sending from. The file overload builds its own
 * parameters and reports an unreadable file to the handler instead of sending.
 */
package com.qualenex.videohall.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.impl.cookie.BasicClientCookie;

public class AsyncHttpHelper {
  private static final String FIELD_ACCEPT = "Accept";
  private static final String VALUE_ACCEPT = "application/json";
  private static final String FIELD_VERSION = "Version";
  private static final String VALUE_VERSION = "v1.1";
  private static final String USER_AGENT = "DemoApp/Android";
  /**
   * Passed to setTimeout in milliseconds, so 10000 is ten seconds.
   */
  private static final int VALUE_TIMEOUT = 10000;
  /**
   * Stays null until addCookie or clearCookie first runs; after addCookie it is the same object
   * the client uses.
   */
  private static PersistentCookieStore cookieStore;
  private static AsyncHttpClient asyncHttpClient;
  
  static {
	// Initialize the AsyncHttpClient
    asyncHttpClient = new AsyncHttpClient();
    asyncHttpClient.addHeader(FIELD_ACCEPT, VALUE_ACCEPT);
    asyncHttpClient.addHeader(FIELD_VERSION, VALUE_VERSION);
    asyncHttpClient.setTimeout(VALUE_TIMEOUT);
    asyncHttpClient.setUserAgent(USER_AGENT);
  }
  
  public static AsyncHttpClient getHttpClient() {
    return asyncHttpClient;
  }
  
  public static void addCookie(Context context, String cookieName, String cookieValue) {
    // Each call builds a fresh store for the context, then replaces both the field and the
    // client's store with it.
    cookieStore = new PersistentCookieStore(context);
    BasicClientCookie cookie = new BasicClientCookie(cookieName, cookieValue);
    cookieStore.addCookie(cookie);
    // Attaching the store makes later requests through the shared client send its cookies.
    asyncHttpClient.setCookieStore(cookieStore);
  }
  
  /**
   * Clears the cookie store attached to the shared client, or, before any is attached, the
   * cookies saved for this context.
   */
  public static void clearCookie(Context context) {
    if (cookieStore == null) {
      cookieStore = new PersistentCookieStore(context);
    }
    cookieStore.clear();
  }
  
  /**
   * The get and post overloads forward their arguments unchanged to the shared client and return
   * at once; results arrive later through responseHandler.
   */
  public static void get(String url, ResponseHandlerInterface responseHandler) {
    asyncHttpClient.get(url, responseHandler);
  }
  
  public static void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
    asyncHttpClient.get(url, params, responseHandler);
  }
  
  public static void get(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
    asyncHttpClient.get(context, url, params, responseHandler);
  }
  
  public static void get(Context context, String url, Header[] headers, RequestParams params, ResponseHandlerInterface responseHandler) {
    asyncHttpClient.get(context, url, headers, params, responseHandler);
  }
  
  public static void post(String url, ResponseHandlerInterface responseHandler) {
    asyncHttpClient.post(url, responseHandler);
  }
  
  public static void post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
    asyncHttpClient.post(url, params, responseHandler);
  }
  
  public static void post(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
    asyncHttpClient.post(context, url, params, responseHandler);
  }
  
  public static void post(Context context, String url, HttpEntity entity, String contentType, ResponseHandlerInterface responseHandler) {
    asyncHttpClient.post(context, url, entity, contentType, responseHandler);
  }
  
  public static void post(Context context, String url, Header[] headers, RequestParams params, String contentType, ResponseHandlerInterface responseHandler) {
    asyncHttpClient.post(context, url, headers, params, contentType, responseHandler);
  }
  
  public static void post(Context context, String url, Header[] headers, HttpEntity entity, String contentType, ResponseHandlerInterface responseHandler) {
    asyncHttpClient.post(context, url, headers, entity, contentType, responseHandler);
  }
	
	/**
	 * Uploads one file under fileKey. If the file cannot be opened, nothing is posted and the
	 * handler gets a failure with status 0 and the error.
	 */
	public static void post(String url, String fileKey, File file, ResponseHandlerInterface responseHandler) {
		RequestParams params = new RequestParams();
		
		try {
			// put throws FileNotFoundException when the file cannot be opened, which leads to the
			// failure path below.
			params.put(fileKey, file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			responseHandler.sendFailureMessage(0, null, null, e);
			return;
		}
		
		asyncHttpClient.post(url, params, responseHandler);
	}
}
