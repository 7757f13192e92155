package com.qualenex.videohall.vm.detail;

import com.alibaba.fastjson.JSON;
import com.qualenex.videohall.http.DefaultHttpCallback;
import com.qualenex.videohall.http.bean.CommentListResponse;
import com.qualenex.videohall.util.NumberFormatter;

/**
 * comment load callback
 */
class CmtListCallback extends DefaultHttpCallback {

    final CmtListActivity activity;

    /**
     * ctor
     *
     * @param activity
     *            comment list activity
     */
    CmtListCallback(CmtListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loadingWidget.visible();
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        // The parsed response is kept on the activity. An empty or missing list leaves the screen
        // untouched.
        activity.pendingRequest = JSON.parseObject(s, CommentListResponse.class);
        if (activity.isNotEmpty(activity.pendingRequest.getCmt_list())) {
            // The count shows all entries loaded so far, as cmts keeps growing across loads and is
            // rearranged and rebound as a whole.
            activity.countView.setText("跟帖(" + NumberFormatter.getPlayNum(activity.cmts.size() + activity.pendingRequest.getCmt_list().size()) + ")");
            activity.cmts.addAll(activity.pendingRequest.getCmt_list());
            activity.arrangeComments(activity.cmts);
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.loadingWidget.gone();
    }
}
