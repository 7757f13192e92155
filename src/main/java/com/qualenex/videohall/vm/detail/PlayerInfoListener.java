/*
 * Pauses the MediaPlayer while it buffers and shows the loading bar, then restarts it and hides
 * the bar when buffering ends.
 */
package com.qualenex.videohall.vm.detail;

import android.media.MediaPlayer;
import android.view.View;

class PlayerInfoListener implements MediaPlayer.OnInfoListener {

    final VideoPlay player;

    PlayerInfoListener(VideoPlay player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Nothing happens without a player or while paused is set, so buffering never restarts a
        // paused video.
        if (player.mediaPlayer != null && !player.paused) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // The isPlaying checks keep a repeated buffering event from pausing or
                    // starting twice.
                    if (player.mediaPlayer.isPlaying()) {
                        player.mediaPlayer.pause();
                        player.loadingBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (!player.mediaPlayer.isPlaying()) {
                        player.mediaPlayer.start();
                        player.loadingBar.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

}
