/*
 * Passes a fixed, ordered list of rate type codes to selectRateType, then starts the video by
 * appKey, videoId and videoName.
 */
package com.qualenex.videohall.vm.detail;

class PlayRateRunnable implements Runnable {

    private final VideoPlayLe player;

    PlayRateRunnable(VideoPlayLe player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.playCenter.selectRateType("28", "52", "51", "22", "13", "21");
        player.playCenter.playVideo(player.appKey, player.videoId, "", "", player.videoName, true);
    }

}
