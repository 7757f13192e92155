/*
 * Switches the episode grid to the page of the group chosen in the group grid and marks that
 * group. 100 ms later it returns focus to the group grid through SelectorFocusRunnable.
 */
package com.qualenex.videohall.vm.detail;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

/**
 * 剧集选中事件
 */
class EpisodeSelectedListener implements AdapterView.OnItemSelectedListener {

    final VideoDetailActivity activity;

    EpisodeSelectedListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // While navigated is set, selections change nothing.
        if(!activity.navigated) {
            // Each group holds 5 pages, so groupIndex 2 and position 3 select page 13.
            activity.pageIndex = activity.groupIndex * 5 + position;
            activity.episodeAdapter.setList(activity.episodePages.get(activity.pageIndex));
            activity.episodeAdapter.notifyDataSetChanged();
            activity.groupSelected = position;
            activity.groupAdapter.setSelectedPosition(activity.groupSelected);
            activity.groupAdapter.notifyDataSetChanged();
            new Handler().postDelayed(new SelectorFocusRunnable(this), 100L);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
