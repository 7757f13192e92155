/*
 * Posted with a delay by IndexFragment to unlock keys, but only while focusIndex is still 0.
 */
package com.qualenex.videohall.vm.index;

class EnableKeyTask implements Runnable {

	final IndexFragment fragment;
	
	
	EnableKeyTask(IndexFragment fragment) {
		this.fragment = fragment;
	}

	
	@Override
	public void run() {
		
		if (fragment.focusIndex == 0) {
			fragment.ready = true;
		}
	}
}
