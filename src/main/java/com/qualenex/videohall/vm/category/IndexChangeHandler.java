/*
 * Takes the category activity back from its detail fragment to the index fragment stored by
 * CategoryLoadCallback, with back animations, and resets the activity's focusArea to 0.
 */
package com.qualenex.videohall.vm.category;

import android.support.v4.app.FragmentTransaction;

import com.qualenex.videohall.R;

class IndexChangeHandler implements CategoryDetailListener {
	final CategoryLoadCallback loadCallback;

	IndexChangeHandler(final CategoryLoadCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	@Override
	public void detailChange() {
		FragmentTransaction fragmentTransaction = loadCallback.activity.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.back_left_in, R.anim.back_right_out);
		// indexFragment is assigned in CategoryLoadCallback.onSuccess, so this needs a successful
		// load first.
		fragmentTransaction.replace(R.id.fragment_container, loadCallback.activity.indexFragment);
		fragmentTransaction.commit();
		loadCallback.activity.focusArea = 0;
	}
}
