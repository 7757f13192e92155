/*
 * Gives the index fragment's first item focus and plays its focus animation, but only while the
 * fragment's focusIndex is 0.
 */
package com.qualenex.videohall.vm.category;

class FocusIndexRunnable implements Runnable {

	final CategoryIndexFragment fragment;

	FocusIndexRunnable(final CategoryIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.focusIndex == 0) {
			fragment.firstItem.requestFocus();
			fragment.firstItem.showOnFocusAnimation();
		}
	}
}
