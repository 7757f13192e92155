/*
 * Home-page poster tile: it inflates an image layout into itself, loads the poster through the
 * shared ImageLoader with the default options, and runs a grow animation while focused.
 */
package com.qualenex.videohall.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualenex.videohall.R;
import com.qualenex.videohall.config.ImageOptions;
import com.qualenex.videohall.util.AnimationFactory;

/**
 * 首页的海报块: a focusable tile showing one poster; it grows while it has the focus.
 */
public class CustomView extends FrameLayout {

	private final ImageView imageView;
	private final AnimationFactory animationFactory = new AnimationFactory();

	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_custom_view, this);
		imageView = findViewById(R.id.iv_item);
		// Focusable so D-pad navigation can land on the tile and reach onFocusChanged.
		setFocusable(true);
	}

	public void setImage(String url) {
		ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.getDefaultOptions());
	}

	public void showOnFocusAnimation() {
		// The attributes are set again on every call because this tile keeps one AnimationFactory
		// for all its focus gains.
		animationFactory.setAttributes(1.0f, 1.1f, 1.0f, 1.1f, 200);
		startAnimation(animationFactory.createAnimation());
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// super runs first so the framework's own focus handling is kept; losing focus clears the
		// animation and returns the tile to its normal size.
		if (gainFocus) {
			showOnFocusAnimation();
		} else {
			clearAnimation();
		}
	}
}
