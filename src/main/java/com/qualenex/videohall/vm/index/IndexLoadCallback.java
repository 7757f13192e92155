/*
 * Handles IndexActivity's main-page request. It shows the progress overlay on start. On a
 * non-empty response it builds both home fragments from the same JSON text, shows the index
 * fragment in fl_container and hides the overlay. An empty response leaves the overlay visible and
 * no fragment shown.
 */
package com.qualenex.videohall.vm.index;

import android.support.v4.app.FragmentTransaction;

import com.qualenex.videohall.R;
import com.qualenex.videohall.http.DefaultHttpCallback;

class IndexLoadCallback extends DefaultHttpCallback {

	final IndexActivity activity;
	
	
	IndexLoadCallback(IndexActivity activity) {
		
		this.activity = activity;
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		
		activity.loadingView.visible();
	}

	
	@Override
	public void onSuccess(String content) {
		
		super.onSuccess(content);
		
		if (activity.isNotEmpty(content)) {
			
			// Both fragments keep this callback's activity through their listeners, so page
			// switches act on the same IndexActivity.
			activity.indexFragment = new IndexFragment(new IndexChangeHandler(this), content);
			activity.categoryFragment = new CategoryFragment(new CategorySwitcher(this), content);
			
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.fl_container, activity.indexFragment);
			ft.commit();
			
			activity.loadingView.gone();
		}
		
	}

	
	@Override
	public void onFinish() {
		super.onFinish();
	}
}
