package com.qualenex.videohall.widget;

/**
 * Called by a dialog when the user confirms it.
 */
public interface DialogCallBack {

	void onConfirm();
}
