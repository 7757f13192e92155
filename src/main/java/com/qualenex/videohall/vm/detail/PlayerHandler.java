/*
 * Runs two UI jobs for VideoPlayLe by message code: 1 refreshes the seek bar and time labels from
 * the play position, and 2 seeks to the position chosen on the seek bar.
 */
package com.qualenex.videohall.vm.detail;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {

    private final VideoPlayLe player;

    PlayerHandler(VideoPlayLe player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // A seek in progress keeps its bar position.
                if (player.playCenter != null && !player.seeking) {
                    player.maxTimeView.setText(player.formatTime((int) player.playCenter.getTotalDuration()));
                    int totalTime = (int) player.playCenter.getTotalDuration();
                    int currentTime = player.playCenter.getCurrentPosition();
                    if (totalTime > 0) {
                        // Scales the position to the bar: with max 1000, 30000 played of 120000
                        // gives 250. The long product avoids int overflow.
                        long pos = (long) player.seekBar.getMax() * currentTime / totalTime;
                        player.seekBar.setProgress((int) pos);
                        player.currentTimeView.setText(player.formatTime(currentTime));
                        player.maxTimeView.setText(player.formatTime(totalTime));
                    }
                }
                break;
            case 2:
                if (player.playCenter != null) {
                    // Clearing syncBarOnSeek stops PlayerStateHandler from moving the bar to the
                    // start location when this seek finishes.
                    player.syncBarOnSeek = false;
                    player.playCenter.seekTo(player.seekBar.getProgress());
                    player.currentTimeView.setText(player.formatTime(player.seekBar.getProgress()));
                }
                break;
            default:
                break;
        }
    }

}
