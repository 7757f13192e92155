/*
 * Connects touch dragging of the seek bar to the player. Every progress change turns the bar value
 * into a millisecond position, and releasing the bar seeks the player there.
 */
package com.qualenex.videohall.vm.detail;

import android.widget.SeekBar;

/**
 * seek bar listener
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        final VideoPlay player;

        SeekBarListener(VideoPlay player) {
            this.player = player;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (player.mediaPlayer != null) {
                // fromUser is ignored, so key seeks and resume restores that set the progress also
                // update seekPosition. For example, progress 250 of max 1000 on a 120000 ms video
                // gives 30000 ms, computed in long arithmetic.
                player.seekPosition = (int) ((long) seekBar.getProgress() * player.mediaPlayer.getDuration() / seekBar.getMax());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (player.mediaPlayer != null) {
                player.mediaPlayer.seekTo(player.seekPosition);
            }
        }
    }
