/*
 * Shows the CmtListActivity loading widget while a comment post request runs and hides it when the
 * request finishes, with a toast when the post succeeds.
 */
package com.qualenex.videohall.vm.detail;

import com.qualenex.videohall.http.DefaultHttpCallback;

/**
 * 跟帖请求事件
 */
class CmtRequestHandler extends DefaultHttpCallback{

    final CmtListActivity activity;

    CmtRequestHandler(CmtListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loadingWidget.visible();
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        activity.showToast("跟帖添加成功");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.loadingWidget.gone();
    }

}
