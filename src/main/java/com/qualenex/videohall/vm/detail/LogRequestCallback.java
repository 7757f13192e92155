/*
 * Tracks the content-log GET that VideoPlay.initData sends, using the player's requestPending
 * flag. initBoot sets the flag, and both the success and the failure callbacks clear it.
 */
package com.qualenex.videohall.vm.detail;

import com.qualenex.videohall.R;
import com.qualenex.videohall.http.DefaultHttpCallback;

/**
 * log request callback
 */
class LogRequestCallback extends DefaultHttpCallback {

        final VideoPlay player;

        LogRequestCallback(VideoPlay player) {
            this.player = player;
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            player.requestPending = false;
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable throwable) {
            super.onFailure(statusCode, content, throwable);
            player.requestPending = false;
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // The flag can only still be set here if neither onSuccess nor onFailure ran for this
            // request. In that case the user gets a weak-network toast and the player activity
            // closes.
            if (player.requestPending) {
                player.showToast(player.getString(R.string.weak_network));
                player.finish();
            }
        }
    }
