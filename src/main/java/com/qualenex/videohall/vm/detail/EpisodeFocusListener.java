/*
 * Passes the episode grid's focus state to its adapter and redraws the items, so their look
 * follows whether the grid holds focus.
 */
package com.qualenex.videohall.vm.detail;

import android.view.View;

/**
 * 剧集焦点事件
 */
class EpisodeFocusListener implements View.OnFocusChangeListener{

    final VideoDetailActivity activity;

    EpisodeFocusListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.episodeAdapter.setFocused(hasFocus);
        activity.episodeAdapter.notifyDataSetChanged();
    }

}
