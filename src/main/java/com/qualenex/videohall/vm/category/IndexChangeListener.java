/*
 * Declares one callback that receives an integer index on change.
 */
package com.qualenex.videohall.vm.category;

public interface IndexChangeListener {
	void indexChange(final int index);
}
