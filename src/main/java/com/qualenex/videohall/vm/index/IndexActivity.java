/*
 * Hosts the home page. It fetches the main-page JSON for this device and member, and
 * IndexLoadCallback builds an IndexFragment and a CategoryFragment from it and shows the index
 * one. currentPage picks which fragment receives key presses. Horizontal swipes of over 100 px
 * call a fragment's onTouch. LeCloud is initialised in initBoot and released in onDestroy.
 */
package com.qualenex.videohall.vm.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.trinea.android.common.util.PreferencesUtils;

import com.lecloud.common.cde.LeCloud;
import com.qualenex.videohall.R;
import com.qualenex.videohall.TheKApplication;
import com.qualenex.videohall.base.BaseFragmentActivity;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.ApiUrls;
import com.qualenex.videohall.http.HttpService;
import com.qualenex.videohall.http.RequestParamsUtil;
import com.qualenex.videohall.http.bean.DeviceMemberRequest;
import com.qualenex.videohall.widget.ProgressOverlay;

public class IndexActivity extends BaseFragmentActivity {
	
	// fragments
	IndexFragment indexFragment;
	CategoryFragment categoryFragment;
	
	/**
	 * 0 routes keys to indexFragment and any other value to categoryFragment; CategorySwitcher
	 * resets it to 0.
	 */
	int currentPage = 0;
	
	private HttpService httpClient;
	private PreferencesUtils preferenceHelper;
	
	/**
	 * Shown by IndexLoadCallback.onStart and hidden only after a non-empty response.
	 */
	ProgressOverlay loadingView;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.bootActivity(savedInstanceState, R.layout.activity_index);
	}
	
	
	@Override
	public void initBoot() {
		
		LeCloud.init(getApplicationContext());
		httpClient = TheKApplication.getHttpClient();
		preferenceHelper = TheKApplication.getPreferenceHelper();
		
		loadingView = new ProgressOverlay(this);
	}
	
	
	@Override
	public void initViews() {
		
	}

	
	@Override
	public void initData(Intent intent) {
		
		DeviceMemberRequest request = new DeviceMemberRequest();
		// Unset preferences send the default device id, and member id 0 as text.
		request.setDvc_id(preferenceHelper.getString(Constants.KEY_DEVICE_ID, ""));
		request.setMem_id(preferenceHelper.getInt(Constants.KEY_MEM_ID, 0) + "");
		
		httpClient.sendGet(ApiUrls.URL_MAIN, RequestParamsUtil.toRequestParams(request),
				new IndexLoadCallback(this));
	}
	
	
	@Override
	public void initEvents() {
		
	}
	
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		LeCloud.destory();
	}

	
	@Override
	public Class<?> getClazz() {
		return IndexActivity.class;
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		
		boolean consumed = false;
		
		if (currentPage == 0) {
			if (null != indexFragment) {
				consumed = indexFragment.keyDown(keyCode, keyEvent);
			}
		} else {
			if (null != categoryFragment) {
				consumed = categoryFragment.keyDown(keyCode, keyEvent);
			}
		}
		
		// Keys that neither fragment consumes, or keys arriving before the fragments exist, get
		// the default Activity handling.
		return consumed ? consumed : super.onKeyDown(keyCode, keyEvent);
	}

	
	
	/**
	 * X positions in pixels of the last down and move events, compared to detect a horizontal
	 * swipe.
	 */
	private int downX;
	private int moveX;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			break;
			
		case MotionEvent.ACTION_MOVE:
			moveX = (int) event.getX();
			// Example: down at x=400 and a move to x=250 gives 150 > 100, a left swipe passed to
			// indexFragment; a move to x=520 gives 120 the other way and goes to categoryFragment.
			// Every further move past the threshold calls onTouch again, and its false result is
			// returned without calling super.
			if (downX - moveX > 100) {
				if (null != indexFragment) {
					return indexFragment.onTouch(event);
				}
			} else if (moveX - downX > 100) {
				if (null != categoryFragment) {
					return categoryFragment.onTouch(event);
				}
			}
			break;

		default:
			break;
		}
		
		return super.onTouchEvent(event);
	}
}
