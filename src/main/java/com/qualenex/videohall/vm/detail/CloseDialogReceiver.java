package com.qualenex.videohall.vm.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the player when the home key closes the system dialogs, so that it saves its play history
 * on the way out.
 */
class CloseDialogReceiver extends BroadcastReceiver {

    final VideoPlay player;

    CloseDialogReceiver(VideoPlay player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            player.finish();
        }
    }
}
