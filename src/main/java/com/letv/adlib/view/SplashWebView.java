/*
 * A WebView subclass that adds nothing; its three constructors pass straight to WebView's, so it
 * can be built in code or from layout XML.
 */
package com.letv.adlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SplashWebView extends WebView {

	public SplashWebView(Context context) {
		super(context);
	}
	
	public SplashWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SplashWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
