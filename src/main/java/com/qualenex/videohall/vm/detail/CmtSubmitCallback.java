/*
 * Runs when the write-comment dialog is confirmed. It sends the dialog text through postComment,
 * then inserts the same text as the new first item of the activity's comments list and refreshes
 * both the list and the count label.
 */
package com.qualenex.videohall.vm.detail;

import com.qualenex.videohall.entity.CmtList;
import com.qualenex.videohall.util.NumberFormatter;
import com.qualenex.videohall.widget.CmtDialog;
import com.qualenex.videohall.widget.DialogCallBack;

class CmtSubmitCallback implements DialogCallBack {

    final CmtWriteClickListener clickListener;
    final CmtDialog cmtDialog;

    CmtSubmitCallback(CmtWriteClickListener clickListener, CmtDialog cmtDialog) {
        this.clickListener = clickListener;
        this.cmtDialog = cmtDialog;
    }

    @Override
    public void onConfirm() {
        clickListener.activity.postComment(cmtDialog.getCmtContent());

        CmtList comment = new CmtList();
        comment.setCmt_id("11");
        comment.setP_cmt_id("");
        comment.setCmt_desc(cmtDialog.getCmtContent());
        // When loadedComments is empty, the adapter is set on listView here, so the inserted
        // comment is shown through it.
        if(clickListener.activity.loadedComments.size() == 0) clickListener.activity.listView.setAdapter(clickListener.activity.adapter);
        clickListener.activity.comments.add(0, comment);
        clickListener.activity.adapter.notifyDataSetChanged();
        clickListener.activity.countView.setText("跟帖(" + NumberFormatter.getPlayNum(clickListener.activity.comments.size()) + ")");
    }
}
