/*
 * Runs one second after the network check, saving the derived device id to preferences and showing
 * the family-member grid with a fresh adapter, its first item selected and focused.
 */
package com.qualenex.videohall.vm;

import android.view.View;

import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.vm.adapter.JoinFamilyAdapter;

class JoinGridSetupRunnable implements Runnable {
    final StartActivity activity;

    JoinGridSetupRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // registerMember and fetchStartInfo read the device id from this preference, not from the
        // field, so it must be saved before a grid item can be clicked.
        activity.preferenceHelper.putString(Constants.KEY_DEVICE_ID, activity.deviceId);
        activity.joinAdapter = new JoinFamilyAdapter(activity.activity);
        activity.joinGrid.setAdapter(activity.joinAdapter);
        activity.joinGrid.setSelection(0);
        activity.joinLayout.setVisibility(View.VISIBLE);
        activity.joinGrid.requestFocus();
    }
}
