package com.qualenex.videohall.vm.category;

import android.os.Bundle;
import android.view.View;

import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.episode.ContentItem;
import com.qualenex.videohall.vm.detail.VideoDetailActivity;

class ItemClickListener implements View.OnClickListener {
    final CategoryIndexFragment fragment;
    final int position;
    final Bundle bundle;

    ItemClickListener(final CategoryIndexFragment fragment,
                             final int position, final Bundle bundle) {
        this.fragment = fragment;
        this.position = position;
        this.bundle = bundle;
    }

    @Override
    public void onClick(final View v) {
        // The chosen content id is cached in clickedContId: that of the entry whose pos_no is this
        // tile's (i+1, or i+2 after the carousel's 4), as keyDown matches them. If the list is
        // empty, the id from the previous click is sent again.
        if (fragment.isNotEmpty(fragment.response.getCont_list())) {
            fragment.clickedContId = null;
            for (ContentItem item : fragment.response.getCont_list()) {
                if (item.getPos_no() == (position < 3 ? position + 1 : position + 2)) {
                    fragment.clickedContId = item.getCont_id();
                    break;
                }
            }
        }
        bundle.putString(Constants.EXTRA_CATEGORY_ID, fragment.clickedContId);
        // The bundle is always updated, but the detail screen opens only for a non-empty id.
        if (fragment.isNotEmpty(fragment.clickedContId)) {
            fragment.startActivity(VideoDetailActivity.class, bundle);
        }
    }
}
