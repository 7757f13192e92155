/*
 * Moves focus to the episode grid and selects its first item; VideoDetailRequestHandler posts it
 * 100 ms after setting the grid adapters.
 */
package com.qualenex.videohall.vm.detail;

class FocusFirstRunnable implements Runnable {

    private final VideoDetailRequestHandler parent;

    FocusFirstRunnable(VideoDetailRequestHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.episodeCountGrid.requestFocus();
        parent.activity.episodeCountGrid.setSelection(0);
    }

}
