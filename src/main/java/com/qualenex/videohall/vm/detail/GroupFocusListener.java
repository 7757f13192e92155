/*
 * On each focus gain or loss of the group list, stores hasFocus in activity.groupAdapter and then
 * asks the adapter to rebind its rows.
 */
package com.qualenex.videohall.vm.detail;

import android.view.View;

/**
 * 剧集分组焦点事件
 */
class GroupFocusListener implements View.OnFocusChangeListener{

    /**
     * Makes the group adapter's highlight follow the grid's focus.
     */
    final VideoDetailActivity activity;

    GroupFocusListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.groupAdapter.setFocused(hasFocus);
        activity.groupAdapter.notifyDataSetChanged();
    }

}
