/*
 * Subclasses pass a layout to the constructor and implement the three setup steps, plus a callback
 * setter that returns the dialog for chaining.
 */
package com.qualenex.videohall.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A dialog showing one layout: onCreate sets it, then calls initView, initData and initEvent.
 */
public abstract class BaseDialog extends Dialog {

	private final int layoutResId;

	public BaseDialog(Context context, int layoutResId) {
		super(context);
		this.layoutResId = layoutResId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, or findViewById in the subclasses finds nothing.
		setContentView(layoutResId);
		initView();
		initData();
		initEvent();
	}

	public abstract BaseDialog setDialogCallBack(DialogCallBack callBack);

	public abstract void initView();

	public abstract void initData();

	public abstract void initEvent();
}
