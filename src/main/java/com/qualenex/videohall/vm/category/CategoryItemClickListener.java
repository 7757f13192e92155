/*
 * Opens VideoDetailActivity for a clicked grid cell, passing the content id of the item at the
 * same position in the fragment's shared items list. The position indexes that list directly
 * because the fragment's adapter is built on the same list. A cell whose content id is empty opens
 * nothing.
 */
package com.qualenex.videohall.vm.category;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.vm.detail.VideoDetailActivity;

class CategoryItemClickListener implements AdapterView.OnItemClickListener{
    final CategoryDetailFragment fragment;

    CategoryItemClickListener(CategoryDetailFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bundle is built before the check and simply dropped when the id is empty.
        Bundle bundle=new Bundle();
        bundle.putString(Constants.EXTRA_CATEGORY_ID, fragment.items.get(position).getCont_id());
        if(fragment.isNotEmpty(fragment.items.get(position).getCont_id())){
            fragment.startActivity(VideoDetailActivity.class,bundle);
        }
    }
}
