/*
 * Opens the video detail screen for the carousel entry selected in the category index fragment,
 * and keeps the chosen content id on that fragment.
 */
package com.qualenex.videohall.vm.category;

import android.os.Bundle;
import android.view.View;

import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.vm.detail.VideoDetailActivity;

class CarouselClickListener implements View.OnClickListener {
    final CategoryIndexFragment fragment;
    final Bundle bundle;

    CarouselClickListener(final CategoryIndexFragment fragment,
                                 final Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void onClick(final View v) {
        // If the carousel list is empty, the id left in selectedContId by an earlier click is used
        // again.
        if (fragment.isNotEmpty(fragment.response.getCarousel_list())) {
            fragment.selectedContId = fragment.response.getCarousel_list().get(fragment.carousel.getSelectedPosition()).getCont_id();
        }
        bundle.putString(Constants.EXTRA_CATEGORY_ID, fragment.selectedContId);
        // The id goes into the shared bundle even when it is empty, but the detail activity starts
        // only for a non-empty id.
        if (fragment.isNotEmpty(fragment.selectedContId)) {
            fragment.startActivity(VideoDetailActivity.class, bundle);
        }
    }
}
