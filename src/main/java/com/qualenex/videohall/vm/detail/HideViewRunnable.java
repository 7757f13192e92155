/*
 * Hides the player's bottom bar and sets compactMode, which PlayerStateHandler checks on later
 * play events to hide the bar again.
 */
package com.qualenex.videohall.vm.detail;

import android.view.View;

class HideViewRunnable implements Runnable {

    private final VideoPlayLe player;

    HideViewRunnable(VideoPlayLe player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.bottomLayout.setVisibility(View.GONE);
        player.compactMode = true;
    }

}
