/*
 * Receives the list and index that the scroll task posts, shows that banner's first image, and
 * moves the view's selection and the adapter's highlight to the same index.
 */
package com.qualenex.videohall.widget;

import android.os.Handler;
import android.os.Message;

import com.qualenex.videohall.config.ImageOptions;
import com.qualenex.videohall.http.episode.BannerInfo;

import java.util.List;

/**
 * 图片切换Handler
 * 
 */
class ImageSwitchHandler extends Handler {

	final IndicateCustomView view;

	ImageSwitchHandler(IndicateCustomView view) {
		this.view = view;

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		view.imageList = (List) msg.obj;
		int index = msg.arg1;
		view.imageLoader.displayImage(((BannerInfo) view.imageList.get(index)).getImg_1(),
				view.imageView, ImageOptions.getDefaultOptions());
		view.setSelectedPosition(index);

		// The adapter is given the position before the refresh, so the redrawn items see the new
		// index.
		view.adapter.setPosition(index);
		view.adapter.notifyDataSetChanged();
	}

}
