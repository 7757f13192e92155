/*
 * On confirm, turns the dialog's rating into a string with "" + and passes it to the activity's
 * rate method. The dialog is kept so its rating can be read at that point.
 */
package com.qualenex.videohall.vm.detail;

import com.qualenex.videohall.widget.DialogCallBack;
import com.qualenex.videohall.widget.RatingDialog;

class RatingDialogCallback implements DialogCallBack {

    final RateClickListener clickListener;
    final RatingDialog dialog;

    RatingDialogCallback(RateClickListener clickListener, RatingDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        clickListener.activity.rate("" + dialog.getRating());
    }

}
