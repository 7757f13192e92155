/*
 * Starts playback of a single video from the detail screen by opening LoadingActivity with the
 * content id, play URL and title.
 */
package com.qualenex.videohall.vm.detail;

import android.os.Bundle;
import android.view.View;

import com.qualenex.videohall.R;
import com.qualenex.videohall.config.Constants;

/**
 * 播放点击事件
 */
class DetailPlayClickListener implements View.OnClickListener {

    final VideoDetailActivity activity;

    DetailPlayClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: with no loaded detail nothing happens, with no network the
        // weak-network toast shows, with an empty play URL 暂无视频 shows, and only otherwise is
        // LoadingActivity started.
        if (activity.videoDetail != null) {
            // The bundle is only used if every check passes.
            Bundle extras = new Bundle();
            extras.putString(Constants.EXTRA_CATEGORY_ID, activity.contId);
            extras.putString(Constants.EXTRA_PLAY_URL, activity.videoDetail.getPlay_url());
            extras.putString(Constants.EXTRA_VIDEO_NAME, activity.videoDetail.getTitle());
            if (activity.hasNetWork()) {
                if (activity.isNotEmpty(activity.videoDetail.getPlay_url())) {
                    activity.startActivity(LoadingActivity.class, extras);
                } else {
                    activity.showToast("暂无视频");
                }
            } else {
                activity.showToast(activity.getString(R.string.weak_network));
            }
        }
    }

}
