/*
 * Positive-button action of the network-lost dialog. Once networkConnected is back, it resumes a
 * paused video, or else requests the whole video again by appKey, videoId and videoName.
 */
package com.qualenex.videohall.vm.detail;

import android.content.DialogInterface;

import com.lecloud.common.base.util.Logger;

class RestorePlayListener implements DialogInterface.OnClickListener {

    final NetworkReceiver receiver;

    RestorePlayListener(NetworkReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // While still offline, the click does nothing beyond the dialog closing.
        if (receiver.player.networkConnected) {
            // 3: paused
            if (receiver.player.playCenter.getCurrentPlayState() == 3) {
                receiver.player.playCenter.resumeVideo();
            } else {
                Logger.e("VODActivity", "已回收，重新请求播放");
                receiver.player.playCenter.playVideo(receiver.player.appKey, receiver.player.videoId, "", "", receiver.player.videoName, true);
            }
        }
    }

}
