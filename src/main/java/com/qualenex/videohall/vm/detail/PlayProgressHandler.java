/*
 * Runs VideoPlay's UI updates on the thread that created the handler, chosen by message code. Code
 * 1 refreshes the seek bar and the time labels, code 2 hides the bottom controls, and code 3 shows
 * the loading spinner while a resume seek runs. Codes 2 and 3 are sent through VideoPlay's reused
 * message field.
 */
package com.qualenex.videohall.vm.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * play progress handler
 */
class PlayProgressHandler extends Handler
{
	final VideoPlay player;
	
	PlayProgressHandler(VideoPlay player)
	{
		super();
		this.player = player;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 1:
				if(player.mediaPlayer!=null){
					// The refresh is skipped during a key seek, so the bar keeps the position
					// chosen with the D-pad until SeekCompleteListener clears keySeeking.
					if(!player.keySeeking){
						if(player.mediaPlayer.isPlaying()){
                            int totalTime =  player.mediaPlayer.getDuration();
                            int currentTime = player.mediaPlayer.getCurrentPosition();
                            // Maps the play position onto the bar's range, using long arithmetic
                            // so the product does not overflow int. For example, a bar max of 1000
                            // at 30000 ms into a 120000 ms video gives 250.
                            long pos = ((long) player.seekBar.getMax() * currentTime) / totalTime;
                            player.seekBar.setProgress((int) pos);
                            player.currentTimeView.setText(player.formatTime(currentTime));
                            player.maxTimeView.setText(player.formatTime(totalTime));
                        }
                    }
                }
				break;
			case 2:
                player.bottomLayout.setVisibility(View.GONE);
				break;
			case 3:
				// Acts only while the spinner is hidden. It then also hides the ad image and
				// clears the paused flag.
				if (player.loadingBar.getVisibility() == View.GONE) {
					player.loadingBar.setVisibility(View.VISIBLE);
                    player.adView.setVisibility(View.GONE);
                    player.paused = false;
				}
				break;
		}
	}
}
