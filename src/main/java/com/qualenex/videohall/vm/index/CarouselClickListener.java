package com.qualenex.videohall.vm.index;

import android.os.Bundle;
import android.view.View;

import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.vm.detail.VideoDetailActivity;

class CarouselClickListener implements View.OnClickListener {

	final IndexFragment fragment;
	final Bundle args;
	
	
	CarouselClickListener(IndexFragment fragment, Bundle args) {
		this.fragment = fragment;
		this.args = args;
	}

	
	@Override
	public void onClick(View v) {
		
		// Reads the slide showing at click time and writes into the bundle shared with the tile
		// listeners; an empty carousel opens nothing.
		if (!fragment.isNotEmpty(fragment.data.getCarousel_list())) {
			return;
		}
		fragment.carouselContId = fragment.data.getCarousel_list().get(
				fragment.carousel.getSelectedPosition()).getCont_id();
		args.putString(Constants.EXTRA_CATEGORY_ID, fragment.carouselContId);

		fragment.startActivity(VideoDetailActivity.class, args);
	}
}
