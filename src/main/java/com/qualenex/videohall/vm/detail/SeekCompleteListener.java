/*
 * Finishes every seek, whether from a resume, touch dragging or keys. It hides the loading
 * spinner, marks the player ready, starts playback, and queues message 2 to hide the bottom
 * controls after three seconds. It also ends key-seek mode so that progress refreshes resume.
 */
package com.qualenex.videohall.vm.detail;

import android.media.MediaPlayer;
import android.view.View;

/**
 * seek complete listener
 */
class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

        final VideoPlay player;

        SeekCompleteListener(VideoPlay player) {
            this.player = player;
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (player.loadingBar.getVisibility() == View.VISIBLE) {
                player.loadingBar.setVisibility(View.GONE);
            }
            player.ready = true;
            if (player.mediaPlayer != null) {
                mp.start();
                player.message.what = 2;
                player.uiHandler.sendEmptyMessageDelayed(player.message.what, 3000);
                player.keySeeking = false;
            }
        }
    }
