/*
 * Opens the comment list screen for the current video, passing the content id and title and
 * expecting a result under REQUEST_COMMENT.
 */
package com.qualenex.videohall.vm.detail;

import android.content.Intent;
import android.view.View;

import com.qualenex.videohall.config.Constants;

class CmtOpenClickListener implements View.OnClickListener {

    final VideoDetailActivity activity;

    CmtOpenClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Until the detail request succeeds, videoDetail is null, so the click is ignored.
        if (activity.videoDetail != null) {
            Intent intent = new Intent(activity, CmtListActivity.class);
            intent.putExtra(Constants.EXTRA_CATEGORY_ID, activity.contId);
            intent.putExtra(Constants.EXTRA_CATEGORY_TITLE, activity.videoDetail.getTitle());
            activity.startActivityForResult(intent, VideoDetailActivity.REQUEST_COMMENT);
        }
    }

}
