package com.qualenex.videohall.vm.category;

import android.support.v4.app.FragmentTransaction;

import com.qualenex.videohall.R;

/**
 * Swaps the container from the index fragment to the stored detail fragment, with the forward
 * slide animations.
 */
class DetailChangeHandler implements IndexChangeListener {
	final CategoryLoadCallback loadCallback;

	DetailChangeHandler(final CategoryLoadCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	@Override
	public void indexChange(final int index) {
		FragmentTransaction fragmentTransaction = loadCallback.activity.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
		fragmentTransaction.replace(R.id.fragment_container, loadCallback.activity.detailFragment);
		fragmentTransaction.commit();
		// Focus area 1 routes the keys to the detail fragment.
		loadCallback.activity.focusArea = 1;
	}
}
