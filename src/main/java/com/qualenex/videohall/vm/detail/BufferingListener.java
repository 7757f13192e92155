/*
 * Receives buffering-percentage updates from the MediaPlayer that VideoPlay.preparePlayer builds.
 * The callback ignores the percentage and changes no player state.
 */
package com.qualenex.videohall.vm.detail;

import android.media.MediaPlayer;

/**
 * video stream buffer listener
 */
class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    final VideoPlay player;

    BufferingListener(VideoPlay player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }
}
