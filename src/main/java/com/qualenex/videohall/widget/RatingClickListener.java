package com.qualenex.videohall.widget;

import android.view.MotionEvent;
import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

class RatingClickListener implements View.OnClickListener, View.OnTouchListener {

	final RatingDialog dialog;

	RatingClickListener(RatingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.show(dialog.getContext(), "评分成功");
		// Stored before the callback runs, so the callback can read it through getRating().
		dialog.rating = dialog.ratingBar.getRating();
		dialog.callBack.onConfirm();
		dialog.dismiss();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The bar performs no click on a touch: once it has taken the lifted finger's rating, the
		// click stores it.
		if (event.getAction() == MotionEvent.ACTION_UP && v.onTouchEvent(event)) {
			v.performClick();
			return true;
		}
		return false;
	}
}
