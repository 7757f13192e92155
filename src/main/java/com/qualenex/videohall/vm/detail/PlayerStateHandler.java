/*
 * Updates the VideoPlayLe screen from player state codes, which the log lines name as pause, play,
 * resume, stop and seek finish; state 5 closes the player with RESULT_OK. The playing flag is
 * cleared on every call and set again only for play, resume and seek finish. The first play sets
 * up the seek bar; later plays only re-hide the bar in compactMode.
 */
package com.qualenex.videohall.vm.detail;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.lecloud.common.base.util.Logger;
import com.lecloud.skin.PlayerStateCallback;

/**
 * 播放器状态回调事件
 * Event: onStateChange
 */
class PlayerStateHandler implements PlayerStateCallback {

	final VideoPlayLe player;

	PlayerStateHandler(VideoPlayLe player) {
		this.player = player;
	}

	@Override
	public void onStateChange(int state, Object... extra) {
		player.playing = false;
		if (state == 3) {
			Logger.e("onStateChange===============", "===========PLAYER_VIDEO_PAUSE position:" + player.playCenter.getCurrentPosition());
		} else if (state == 2) {
			for (String typeName : player.playCenter.getRateType()) {
				Log.e("lllllll", typeName);
			}
			Logger.e("onStateChange========", "============PLAYER_VIDEO_PLAY");
			// For one channel value, the music stream is unmuted 3 s after play starts, through
			// UnmuteRunnable.
			if (player.channel.equals("tcl_5507")) {
				new Handler().postDelayed(new UnmuteRunnable(this), 3000L);
			}
			if (player.progressLayout.getVisibility() == View.VISIBLE) {
				player.progressLayout.setVisibility(View.GONE);
			}
			player.playing = true;
			player.showBottomBar();
			if(!player.mediaReady) {
				player.hideBottomBar(true);
				// Setting the bar max to the total duration makes progress equal the play
				// position, which PlayerHandler's seek and time labels rely on.
				player.seekBar.setMax((int) player.playCenter.getTotalDuration());
				player.maxTimeView.setText(player.formatTime((int) player.playCenter.getTotalDuration()));
				player.mediaReady = true;
			} else if(player.compactMode) {
				player.hideBottomBar(true);
			}
			player.adView.setVisibility(View.GONE);
		} else if (state == 7) {
			Logger.e("onStateChange===============", "===========PLAYER_VIDEO_RESUME");
			player.adView.setVisibility(View.GONE);
			player.hideBottomBar(true);
			player.playing = true;
		} else if (state == 6) {
			Logger.e("onStateChange=============", "===================PLAYER_STOP position:" + player.playCenter.getCurrentPosition());
		} else if (state == 4) {
			Logger.e("onStateChange=============", "===================PLAYER_SEEK_FINISH");
			player.seeking = false;
			player.playing = true;
			// PlayerHandler clears syncBarOnSeek for seeks made from the bar; otherwise the bar is
			// moved to the player's start location.
			if(player.syncBarOnSeek) player.seekBar.setProgress(player.playCenter.getStartPlayerLocation());
			player.adView.setVisibility(View.GONE);
		} else if (state == 5) {
			player.setResult(Activity.RESULT_OK);
			player.finish();
		}
	}

}
