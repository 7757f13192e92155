/*
 * Receives connectivity broadcasts for a VideoPlayLe and acts only when its networkConnected flag
 * changes. Regaining a network shows a toast. Losing it opens a dialog whose positive button goes
 * to RestorePlayListener and whose keys go to DialogKeyListener, and both helpers reach the player
 * through this receiver.
 */
package com.qualenex.videohall.vm.detail;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tracks connectivity in networkConnected and shows a blocking dialog when the network is lost.
 */
class NetworkReceiver extends BroadcastReceiver {

    final VideoPlayLe player;

    NetworkReceiver(VideoPlayLe player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            ConnectivityManager connectivityManager = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network, as when none is connected, counts as disconnected.
            if (networkInfo != null && networkInfo.isAvailable()) {
                if (!player.networkConnected) {
                    player.networkConnected = true;
                    player.showToast("网络重新连接~！");
                }
            } else if (player.networkConnected) {
                // Like the toast, the dialog shows only on the change to disconnected.
                player.networkConnected = false;
                // The dialog is built on player.activity and is not stored, so nothing here
                // dismisses it on reconnect.
                AlertDialog.Builder builder = new AlertDialog.Builder(player.activity);
                builder.setTitle("系统提示");
                builder.setMessage("您的网络已经断开，请检查您的网络~!");
                builder.setPositiveButton("恢复播放", new RestorePlayListener(this));
                builder.setOnKeyListener(new DialogKeyListener(this));
                builder.show();
            }
        }
    }

}
