/*
 * Fired by CategoryFragment on LEFT, BACK or a rightward swipe.
 */
package com.qualenex.videohall.vm.index;

public interface CategoryChangeListener {

	public void categoryChange();
}
