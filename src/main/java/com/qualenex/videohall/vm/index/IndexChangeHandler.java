package com.qualenex.videohall.vm.index;

import android.support.v4.app.FragmentTransaction;

import com.qualenex.videohall.R;

/**
 * Swaps the container from the index fragment to the category fragment, with the forward slide
 * animations.
 */
class IndexChangeHandler implements IndexChangeListener {

	final IndexLoadCallback callback;

	IndexChangeHandler(IndexLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void indexChange(int index) {
		// Set before the swap so keys route to the category page.
		callback.activity.currentPage = 1;

		FragmentTransaction ft = callback.activity.getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
		ft.replace(R.id.fl_container, callback.activity.categoryFragment);
		ft.commit();
	}
}
