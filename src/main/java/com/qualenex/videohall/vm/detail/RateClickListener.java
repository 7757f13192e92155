/*
 * Opens the rating dialog for the loaded video unless the key contId_relation is already in the
 * rating-check preference, which RatingRequestHandler extends after a successful rating.
 */
package com.qualenex.videohall.vm.detail;

import android.view.View;

import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.widget.RatingDialog;

class RateClickListener implements View.OnClickListener{

    final VideoDetailActivity activity;

    RateClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoDetail != null) {
            // Example: a stored 12_a;34_b; is tested as ;12_a;34_b;;, where key 34_b is found as
            // ;34_b; and key 4_b is not.
            String ratingCheck = activity.prefs.getString(Constants.KEY_RATING_CHECK, "");
            // Membership is a test for the whole key between ";" separators in the stored string. An
            // empty store always allows rating.
            if(activity.isEmpty(ratingCheck) || !activity.containsText(";" + ratingCheck + ";", ";" + activity.contId + "_" + activity.getRelation() + ";")) {
                RatingDialog dialog = new RatingDialog(activity.activity);
                dialog.setDialogCallBack(new RatingDialogCallback(this, dialog));
                dialog.show();
            } else {
                activity.showToast("您已评论过，不能再次评论");
            }
        }
    }

}
