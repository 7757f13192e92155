package com.letv.admodule;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.lecloud.ad.model.AdRequest;

/**
 * The ad module's host screen and the short example of this library: it initialises the SDK,
 * loads an ad into a LetvAdView, plays it and closes when the ad ends. The view's status codes
 * reach handleEvent through ActivityCallback.
 */
public class MainActivity extends Activity implements AdEventListener {
	VideoView playerLayout;
	private final Handler handler = new Handler();
	private final EventCallback eventCallback = new ActivityCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LetvAdView.initSdk(this);
		LetvAdView adView = new LetvAdView(this, true);
		adView.adEventListener = this;
		adView.statusListener = new StatusListener() {
			@Override
			public void onStatus(int status) {
				eventCallback.onActivityEvent(status);
			}
		};
		playerLayout = adView.videoView;
		setContentView(adView);
		adView.loadAd(new AdRequest());
	}

	/**
	 * 2: the ad started, its length is logged once the player knows it; 3: it could not load.
	 */
	void handleEvent(int evt) {
		if (evt == 2) {
			handler.postDelayed(new DurationLogger(this), 1000);
		} else if (evt == 3) {
			Toast.makeText(this, "广告加载失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onAdReady() {
	}

	@Override
	public void onUrlReady(String url) {
		Log.d("MainActivity", "ad url:" + url);
	}

	@Override
	public void onAdStart() {
	}

	@Override
	public void onAdEnd() {
		finish();
	}

	@Override
	protected void onDestroy() {
		playerLayout.stopPlayback();
		super.onDestroy();
	}
}
