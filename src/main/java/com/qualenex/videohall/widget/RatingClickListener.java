package com.qualenex.videohall.widget;

import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

class RatingClickListener implements View.OnClickListener {

	final RatingDialog dialog;

	RatingClickListener(RatingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.show(dialog.getContext(), "评分成功");
		// Stored before the callback runs, so the callback can read it through getRating().
		dialog.rating = dialog.ratingBar.getRating();
		dialog.callBack.setCallBack();
		dialog.dismiss();
	}
}
