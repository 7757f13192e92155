/*
 * On each progress callback, unless a seek is running, advances the seek bar by one step and
 * refreshes the current-time label. The callback's position and duration are not read.
 */
package com.qualenex.videohall.vm.detail;

import com.lecloud.skin.PlayerProgressCallback;

/**
 * 播放器播放进度回调事件
 * Event: PlayerProgressCallback
 * @see com.lecloud.skin.PlayerProgressCallback#callback
 */
class ProgressCallback implements PlayerProgressCallback {

    private final VideoPlayLe player;

    ProgressCallback(VideoPlayLe player) {
        this.player = player;
    }

    @Override
    public void callback(boolean playing, int position, long duration) {
        if (!player.seeking) {
            int progress = player.seekBar.getProgress();
            player.seekBar.setProgress(progress + 1);
            player.currentTimeView.setText(player.formatTime(player.seekBar.getProgress()));
        }
    }

}
