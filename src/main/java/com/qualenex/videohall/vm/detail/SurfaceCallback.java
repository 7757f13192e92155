package com.qualenex.videohall.vm.detail;

import android.view.SurfaceHolder;

/**
 * surface callback
 */
class SurfaceCallback implements SurfaceHolder.Callback {

    final VideoPlay player;

    SurfaceCallback(VideoPlay player) {
        this.player = player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // An ad video URL wins and starts automatically without the resume prompt. Otherwise videoUrl
        // plays and may offer resuming.
        if (player.isEmpty(player.adVideoUrl)) {
            player.currentUrl = player.videoUrl;
            player.preparePlayer(false);
        } else {
            player.currentUrl = player.adVideoUrl;
            player.preparePlayer(true);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
