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
        // The chosen content id is cached in subtitle. If the list is empty, the id from the
        // previous click is sent again.
        if (fragment.isNotEmpty(fragment.response.getCont_list())) {
            fragment.subtitle = ((ContentItem) fragment.response.getCont_list().get(position)).getCont_id();

        }
        bundle.putString(Constants.EXTRA_CATEGORY_ID, fragment.subtitle);
        // The bundle is always updated, but the detail screen opens only for a non-empty id.
        if (fragment.isNotEmpty(fragment.subtitle)) {
            fragment.startActivity(VideoDetailActivity.class, bundle);
        }
    }
}
