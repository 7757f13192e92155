/*
 * Key handler for the network-lost dialog: Back finishes the player, and while offline the center
 * key is consumed with a toast.
 */
package com.qualenex.videohall.vm.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

    final NetworkReceiver receiver;

    DialogKeyListener(NetworkReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            receiver.player.finish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && !receiver.player.networkConnected) {
            receiver.player.showToast("请检查您的网络~!");
            return true;
        }
        // Other keys, and the center key while connected, return false so the dialog handles them
        // itself.
        return false;
    }

}
