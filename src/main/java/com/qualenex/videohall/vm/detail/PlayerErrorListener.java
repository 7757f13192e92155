/*
 * Turns three MediaPlayer error codes into toasts for the VideoPlay screen and ignores every other
 * code.
 */
package com.qualenex.videohall.vm.detail;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final VideoPlay player;

    PlayerErrorListener(VideoPlay player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_IO:
                player.showToast("视频解析错误!!!");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                player.showToast("连接超时!!!");
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                player.showToast("视频流错误!!!");
                break;
            default:
                break;
        }
        // Returning false marks the error as unhandled, so MediaPlayer then calls its
        // OnCompletionListener if one is set.
        return false;
    }

}
