/*
 * Gives the episode group grid focus and reselects groupSelected, reading VideoDetailActivity
 * directly rather than through a listener.
 */
package com.qualenex.videohall.vm.detail;

class SelectorRestoreRunnable implements Runnable {

    private final VideoDetailActivity activity;

    SelectorRestoreRunnable(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.episodeGroupGrid.requestFocus();
        activity.episodeGroupGrid.setSelection(activity.groupSelected);
    }

}
