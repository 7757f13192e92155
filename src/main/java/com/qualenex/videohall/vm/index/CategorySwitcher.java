/*
 * Returns IndexActivity to its index page. It resets currentPage so keys go to the index fragment,
 * then swaps the same IndexFragment instance back into fl_container with back animations, keeping
 * fields such as focusIndex.
 */
package com.qualenex.videohall.vm.index;

import android.support.v4.app.FragmentTransaction;

import com.qualenex.videohall.R;

class CategorySwitcher implements CategoryChangeListener {
	
	final IndexLoadCallback callback;
	
	
	CategorySwitcher(IndexLoadCallback callback) {
		this.callback = callback;
	}
	
	
	@Override
	public void categoryChange() {

		callback.activity.currentPage = 0;
		
		FragmentTransaction ft = callback.activity.getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.back_left_in, R.anim.back_right_out);
		ft.replace(R.id.fl_container, callback.activity.indexFragment);
		ft.commit();
	}
}
