/*
 * Handles the decline button of the resume dialog that PreparedListener shows. Playback starts
 * from the beginning with no seek, and the listener's autoStart flag is passed on unchanged.
 */
package com.qualenex.videohall.vm.detail;

import android.content.DialogInterface;

/**
 * dialog negative listener
 */
class DialogNegativeListener implements DialogInterface.OnClickListener {

        final PreparedListener preparedListener;

        DialogNegativeListener(PreparedListener preparedListener) {
            this.preparedListener = preparedListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            preparedListener.player.startPlayback(preparedListener.autoStart, false, 0);
        }
}
