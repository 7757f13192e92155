/*
 * Plays an episode chosen in the episode grid. It records the episode's position in the sorted
 * list and opens LoadingActivity with that episode's URL, the title, the whole episode list as
 * JSON and the position, for a result under REQUEST_EPISODE.
 */
package com.qualenex.videohall.vm.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.qualenex.videohall.R;
import com.qualenex.videohall.config.Constants;

/**
 * 剧集点击事件
 */
class EpisodeClickListener implements AdapterView.OnItemClickListener {

    final VideoDetailActivity activity;

    EpisodeClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.videoDetail != null) {
            if (activity.hasNetWork()) {
                // The item is read from the page shown now, episodePages at pageIndex, so position
                // is relative to that page.
                if (activity.isNotEmpty(activity.episodePages.get(activity.pageIndex).get(position).getPlay_url())) {
                    Bundle extras = new Bundle();
                    extras.putString(Constants.EXTRA_CATEGORY_ID, activity.contId);
                    // The absolute index treats each page as 10 episodes and each group as 5
                    // pages, 50 episodes; e.g. groupIndex 1, groupSelected 2, position 3 gives 50
                    // + 20 + 3 = 73.
                    activity.lastEpisodeIndex = activity.groupIndex * 50 + activity.groupSelected * 10 + position;
                    extras.putString(Constants.EXTRA_PLAY_URL, activity.episodePages.get(activity.pageIndex).get(position).getPlay_url());
                    extras.putString(Constants.EXTRA_VIDEO_NAME, activity.videoDetail.getTitle());
                    extras.putString(Constants.EXTRA_VIDEO_SET_LIST, JSONArray.toJSONString(activity.episodes));
                    extras.putInt(Constants.EXTRA_VIDEO_POINT, activity.lastEpisodeIndex);
                    activity.startActivity(LoadingActivity.class, extras, VideoDetailActivity.REQUEST_EPISODE);
                } else {
                    activity.showToast("暂无视频");
                }
            } else {
                activity.showToast(activity.getString(R.string.weak_network));
            }
        }
    }

}
