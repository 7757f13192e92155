/*
 * When the splash video ends, it releases the activity's player, swaps the video view for the
 * start layout and runs the network check, which leads on to registration and the join grid.
 */
package com.qualenex.videohall.vm;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final StartActivity activity;

    VideoCompletionListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        //启动页播放完，释放资源
        activity.mediaPlayer.release();
        // Nulling the field lets onDestroy skip a second release.
        activity.mediaPlayer = null;
        activity.videoView.setVisibility(View.GONE);
        activity.startLayout.setVisibility(View.VISIBLE);
        //检查网络和初始化
        activity.checkNetworkAndStart();
    }
}
