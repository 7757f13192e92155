/*
 * Declares a single callback, onClose, which takes no arguments and returns nothing.
 */
package com.letv.admodule;

public interface AdCloseListener {
	public void onClose();
}
