/*
 * Toggles play and pause when the video surface is tapped. Taps are ignored until VideoPlay has a
 * player and has marked it ready, and while a key seek has cleared ready. Pausing shows the bottom
 * controls and the ad image over the video; resuming hides both.
 */
package com.qualenex.videohall.vm.detail;

import android.view.View;

/**
 * play click listener
 */
class PlayClickListener implements View.OnClickListener {

    final VideoPlay player;

    PlayClickListener(VideoPlay player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (player.mediaPlayer != null && player.ready) {
            if (player.mediaPlayer.isPlaying()) {
                player.mediaPlayer.pause();
                player.bottomLayout.setVisibility(View.VISIBLE);
                player.adView.setVisibility(View.VISIBLE);
            } else {
                player.mediaPlayer.start();
                player.bottomLayout.setVisibility(View.GONE);
                player.adView.setVisibility(View.GONE);
            }
        }
    }
}
