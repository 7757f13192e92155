/*
 * Comment-writing dialog: the callback given to setDialogCallBack is told when commit is pressed,
 * and the caller then reads the typed text with getCmtContent.
 */
package com.qualenex.videohall.widget;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.qualenex.videohall.R;

/**
 * 写跟帖Dialog: commit hands the text to the callback, cancel closes the dialog.
 */
public class CmtDialog extends BaseDialog implements View.OnClickListener {

	EditText contentEdit;
	DialogCallBack callBack;

	public CmtDialog(Activity activity) {
		super(activity, R.layout.dialog_cmt);
	}

	public void setCmtTitle(String title) {
		setTitle(title);
	}

	public String getCmtContent() {
		// contentEdit is assigned in initView, which runs from onCreate, so this needs the dialog
		// to have been created (shown) first.
		return contentEdit.getText().toString();
	}

	@Override
	public BaseDialog setDialogCallBack(DialogCallBack callBack) {
		this.callBack = callBack;
		return this;
	}

	@Override
	public void initView() {
		contentEdit = findViewById(R.id.et_cmtWrite);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initEvent() {
		findViewById(R.id.btn_cmtCommit).setOnClickListener(this);
		findViewById(R.id.btn_cmtCancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons dismiss. Commit calls the callback first, and without a callback it just
		// closes.
		if (v.getId() == R.id.btn_cmtCommit && callBack != null) {
			callBack.onConfirm();
		}
		dismiss();
	}
}
