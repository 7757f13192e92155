/*
 * Posted with a delay by IndexFragment to focus and animate the first tile; skipped once
 * focusIndex records tile 6 or 7.
 */
package com.qualenex.videohall.vm.index;

class FocusFirstItemTask implements Runnable {

	final IndexFragment fragment;
	
	
	FocusFirstItemTask(IndexFragment fragment) {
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
