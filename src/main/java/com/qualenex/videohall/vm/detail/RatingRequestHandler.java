/*
 * Records a successful rating by appending contId_relation; to the rating-check preference, which
 * RateClickListener reads to block a second rating of the same key.
 */
package com.qualenex.videohall.vm.detail;

import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.DefaultHttpCallback;

/**
 * 发起评论事件
 */
class RatingRequestHandler extends DefaultHttpCallback{

    final VideoDetailActivity activity;

    RatingRequestHandler(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        // The key is written only on success, so a failed request leaves the video open to rating
        // again.
        String ratingCheck = activity.prefs.getString(Constants.KEY_RATING_CHECK, "");
        // The key is appended as contId_relation;, matching the check in RateClickListener.
        ratingCheck += activity.contId + "_" + activity.getRelation() + ";";
        activity.prefs.putString(Constants.KEY_RATING_CHECK, ratingCheck);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

}
