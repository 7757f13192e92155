/*
 * Decides how playback starts once the MediaPlayer finishes asynchronous preparation. With
 * autoStart, which SurfaceCallback sets for the ad video, playback starts at once. Otherwise the
 * play history stored under videoUrl is looked up. A saved progress above zero brings up a
 * non-cancelable dialog asking whether to continue, whose buttons are DialogPositiveListener and
 * DialogNegativeListener; with no saved progress, playback starts from zero.
 */
package com.qualenex.videohall.vm.detail;

import android.app.AlertDialog;
import android.media.MediaPlayer;

import com.qualenex.videohall.db.PlayEntity;

/**
 * prepared listener
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoPlay player;

    final boolean autoStart;

    PreparedListener(VideoPlay player, boolean autoStart) {
        this.player = player;
        this.autoStart = autoStart;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Nothing happens once mediaPlayer has been cleared, as onDestroy does after releasing it.
        if (player.mediaPlayer != null) {
            if (!autoStart) {
                // The record is kept on the player so the accept button can read its progress and
                // onDestroy can update or delete the same row.
                player.history = player.database.queryById(player.videoUrl, PlayEntity.class);
                if (player.history != null && player.history.getProgress() > 0) {
                    new AlertDialog.Builder(player.activity).setTitle("播放提示").setMessage("继续上次播放？")
                            .setPositiveButton("确定", new DialogPositiveListener(this)).setNegativeButton("取消",
                            new DialogNegativeListener(this)).setCancelable(false).create().show();
                } else {
                    player.startPlayback(autoStart, false, 0);
                }
            } else {
                player.startPlayback(autoStart, false, 0);
            }
        }
    }
}
