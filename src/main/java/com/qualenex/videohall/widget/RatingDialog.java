/*
 * Rating dialog: initView finds the star bar, and initEvent wires it to a listener that stores the
 * bar's value, calls the callback and dismisses the dialog.
 */
package com.qualenex.videohall.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.RatingBar;

import com.qualenex.videohall.R;

/**
 * 
 * 评分Dialog
 *
 */
public class RatingDialog extends BaseDialog{
	
	public RatingDialog(Context context) {
		super(context, R.layout.dialog_rating);
	}
	
	/**
	 * Stays 0 until the listener stores a value. getRating returns this stored value, not the
	 * bar's live one.
	 */
	float rating;
	RatingBar ratingBar;
	DialogCallBack callBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public float getRating() {
		return rating;
	}

	@Override
	public BaseDialog setDialogCallBack(DialogCallBack callBack) {
		this.callBack = callBack;
		return this;
	}
	
	@Override
	public void initView() {
		ratingBar = findViewById(R.id.rb_star);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initEvent() {
		RatingClickListener listener = new RatingClickListener(this);
		ratingBar.setOnClickListener(listener);
		ratingBar.setOnTouchListener(listener);
	}
}
