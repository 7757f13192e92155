/*
 * Fired by IndexFragment with 6 or 7 on RIGHT, or with 1 on a leftward swipe.
 */
package com.qualenex.videohall.vm.index;

public interface IndexChangeListener {

	public void indexChange(int index);
}
