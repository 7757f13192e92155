/*
 * Handles the category HTTP request. It shows the activity's loading view when the request starts.
 * On a non-empty response body it builds the index and detail fragments, stores them on the
 * activity and puts the index fragment into the container. Each fragment gets a handler that wraps
 * this callback, and later uses it to swap the activity to the other fragment.
 */
package com.qualenex.videohall.vm.category;

import android.support.v4.app.FragmentTransaction;

import com.qualenex.videohall.R;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.DefaultHttpCallback;

class CategoryLoadCallback extends DefaultHttpCallback {

	final CategoryIndexActivity activity;

	CategoryLoadCallback(final CategoryIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.loadingView.visible();
	}

	@Override
	public void onSuccess(final String content) {
		super.onSuccess(content);
		// When the content is empty, nothing here hides the loading view.
		if (activity.isNotEmpty(content)) {
			activity.indexFragment = new CategoryIndexFragment(new DetailChangeHandler(this), content, activity.getIntent().getStringExtra(
					Constants.EXTRA_CATEGORY_NAME));
			activity.detailFragment = new CategoryDetailFragment(new IndexChangeHandler(this), activity.getIntent().getStringExtra(
					Constants.EXTRA_CATEGORY_ID), activity.getIntent().getStringExtra(Constants.EXTRA_CATEGORY_NAME));
			FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.fragment_container, activity.indexFragment);
			fragmentTransaction.commit();
			activity.loadingView.gone();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

}
