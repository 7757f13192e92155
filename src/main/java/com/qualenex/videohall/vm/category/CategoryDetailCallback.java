/*
 * Handles the response to the category content request made by CategoryDetailFragment. It shows
 * the fragment's loading overlay when the request starts and parses the JSON body into a
 * CategoryContentResponse. It appends the content list to the fragment's shared items list and
 * refreshes the grid adapter, then hides the overlay in onSuccess and again in onFinish. It reads
 * the fragment's package-private items, adapter and loadingView directly, so all three must exist
 * before the request is sent.
 */
package com.qualenex.videohall.vm.category;

import com.alibaba.fastjson.JSON;
import com.qualenex.videohall.http.DefaultHttpCallback;
import com.qualenex.videohall.http.bean.CategoryContentResponse;

class CategoryDetailCallback extends DefaultHttpCallback{
    final CategoryDetailFragment fragment;

    CategoryDetailCallback(CategoryDetailFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.loadingView.visible();
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // A body that parses to null leaves the list unchanged, but the overlay is still hidden
        // below.
        CategoryContentResponse response= JSON.parseObject(content, CategoryContentResponse.class);
        if(response!=null){
            // Appends rather than replaces, so items from an earlier response stay in the list.
            fragment.items.addAll(response.getCont_list());
            fragment.adapter.notifyDataSetChanged();
        }
        // The overlay shown in onStart is hidden here, and in onFinish on every path.
        fragment.loadingView.gone();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.loadingView.gone();
    }
}
