/*
 * Opens a fresh comment dialog titled 写跟帖 on each click. It wires a CmtSubmitCallback that gets
 * this listener, to reach the activity, and the dialog, to read its text.
 */
package com.qualenex.videohall.vm.detail;

import android.view.View;

import com.qualenex.videohall.widget.CmtDialog;

/**
 * 写跟帖点击事件
 */
class CmtWriteClickListener implements View.OnClickListener{

    final CmtListActivity activity;

    CmtWriteClickListener(CmtListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CmtDialog cmtDialog = new CmtDialog(activity);
        cmtDialog.setCmtTitle("写跟帖");
        cmtDialog.setDialogCallBack(new CmtSubmitCallback(this, cmtDialog));
        cmtDialog.show();
    }

}
