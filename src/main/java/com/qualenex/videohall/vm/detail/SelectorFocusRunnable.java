/*
 * Gives the episode group grid focus and selects groupSelected; EpisodeSelectedListener posts it
 * 100 ms after a group is chosen.
 */
package com.qualenex.videohall.vm.detail;

class SelectorFocusRunnable implements Runnable {

    final EpisodeSelectedListener listener;

    SelectorFocusRunnable(EpisodeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.episodeGroupGrid.requestFocus();
        listener.activity.episodeGroupGrid.setSelection(listener.activity.groupSelected);
    }

}
