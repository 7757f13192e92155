/*
 * Unmutes the music stream through the player's AudioManager; PlayerStateHandler posts it 3 s
 * after play starts on one channel.
 */
package com.qualenex.videohall.vm.detail;

import android.media.AudioManager;

class UnmuteRunnable implements Runnable {

    private final PlayerStateHandler stateHandler;

    UnmuteRunnable(PlayerStateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    @Override
    public void run() {
        stateHandler.player.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

}
