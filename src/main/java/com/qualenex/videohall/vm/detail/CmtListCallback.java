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
    public void onSuccess(String content) {
        super.onSuccess(content);
        // The parsed response is kept on the activity. An empty or missing list leaves the screen
        // untouched.
        activity.lastResponse = JSON.parseObject(content, CommentListResponse.class);
        if (activity.isNotEmpty(activity.lastResponse.getCmt_list())) {
            // The count shows all entries loaded so far, as loadedComments keeps growing across loads
            // and is rearranged and rebound as a whole.
            activity.countView.setText("跟帖(" + NumberFormatter.getPlayNum(activity.loadedComments.size() + activity.lastResponse.getCmt_list().size()) + ")");
            activity.loadedComments.addAll(activity.lastResponse.getCmt_list());
            activity.arrangeComments(activity.loadedComments);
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
