/*
 * Closes the start screen when the exit button, made visible by checkNetworkAndStart when no
 * network is found, is clicked.
 */
package com.qualenex.videohall.vm;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final StartActivity activity;

    ExitClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
