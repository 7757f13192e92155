/*
 * Sets the index fragment's focusEnabled flag, but only if its focusIndex is still 0 when this
 * runs.
 */
package com.qualenex.videohall.vm.category;

class ShowFlagRunnable implements Runnable {

	final CategoryIndexFragment fragment;

	ShowFlagRunnable(final CategoryIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.focusIndex == 0) {
			fragment.focusEnabled = true;
		}
	}
}
