/*
 * Callback a category detail grid uses to ask its host to leave the detail view.
 */
package com.qualenex.videohall.vm.category;

public interface CategoryDetailListener {
	void detailChange();
}
