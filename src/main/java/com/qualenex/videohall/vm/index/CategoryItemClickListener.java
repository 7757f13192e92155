/*
 * Opens CategoryIndexActivity for the clicked grid cell, passing its cat_name as both title and
 * name and its cat_id as the id. position indexes data.getCat_list() directly, which matches the
 * grid because CategoryFragment fills the adapter list from that same list in order.
 */
package com.qualenex.videohall.vm.index;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.vm.category.CategoryIndexActivity;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryFragment fragment;
	
	
	CategoryItemClickListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
		Bundle bundle = new Bundle();
		bundle.putString(Constants.EXTRA_CATEGORY_TITLE, fragment.data.getCat_list().get(position).getCat_name());
		bundle.putString(Constants.EXTRA_CATEGORY_ID, fragment.data.getCat_list().get(position).getCat_id());
		bundle.putString(Constants.EXTRA_CATEGORY_NAME, fragment.data.getCat_list().get(position).getCat_name());
		
		fragment.startActivity(CategoryIndexActivity.class, bundle);
	}
}
