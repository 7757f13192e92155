/*
 * Handles the accept button of the resume dialog that PreparedListener shows. Playback starts and
 * then seeks to the bar progress saved in the history record that PreparedListener loaded into
 * player.history just before showing the dialog.
 */
package com.qualenex.videohall.vm.detail;

import android.content.DialogInterface;

/**
 * dialog positive listener
 */
class DialogPositiveListener implements DialogInterface.OnClickListener {

        final PreparedListener preparedListener;

        DialogPositiveListener(PreparedListener preparedListener) {
            this.preparedListener = preparedListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            preparedListener.player.startPlayback(preparedListener.autoStart, true,
                    preparedListener.player.history.getProgress());
        }
    }
