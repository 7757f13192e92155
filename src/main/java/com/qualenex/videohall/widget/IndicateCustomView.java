/*
 * Banner carousel. startTimer resets to the first banner, shows its image and sizes the indicator
 * grid. It then schedules AutoScrollTask on a java.util.Timer every SCROLL_PERIOD ms, starting one
 * period later, with the handler made here. The timer thread keeps running until cancelTimer
 * cancels it.
 */
package com.qualenex.videohall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualenex.videohall.R;
import com.qualenex.videohall.config.ImageOptions;
import com.qualenex.videohall.http.episode.BannerInfo;
import com.qualenex.videohall.vm.adapter.IndicatorAdapter;

import java.util.List;
import java.util.Timer;

/**
 * 轮播图: shows the banners in turn (AutoScrollTask, ImageSwitchHandler), with an indicator cell
 * per banner.
 */
public class IndicateCustomView extends FrameLayout {

	/** milliseconds between two banners */
	private static final long SCROLL_PERIOD = 3000;

	boolean paused;
	int position;
	ImageSwitchHandler handler;
	List imageList;
	ImageLoader imageLoader = ImageLoader.getInstance();
	ImageView imageView;
	IndicatorAdapter adapter;
	private int selectedPosition;
	private Timer timer;

	public IndicateCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_indicate_cv, this);
		imageView = findViewById(R.id.imageView);
		adapter = new IndicatorAdapter(context, 0);
		((GridView) findViewById(R.id.gv_indicate)).setAdapter(adapter);
		setFocusable(true);
	}

	/**
	 * shows the first banner and turns to the next one every few seconds
	 */
	public void startTimer(List<BannerInfo> banners) {
		// Cancelling first means a repeated call never leaves two timers scrolling at once.
		cancelTimer();
		imageList = banners;
		position = 0;
		setSelectedPosition(0);
		// The indicator shows at most five cells: seven banners still give five, two banners give
		// two.
		adapter.setSize(Math.min(banners.size(), 5));
		adapter.setPosition(0);
		adapter.notifyDataSetChanged();
		// banners.get(0) needs a non-empty list; an empty one throws here, after the adapter has
		// already been reset.
		imageLoader.displayImage(banners.get(0).getImg_1(), imageView, ImageOptions.getDefaultOptions());
		handler = new ImageSwitchHandler(this);
		timer = new Timer();
		// A fresh handler and timer are made on each call; the first switch comes after one
		// period, 3000 ms, and then every 3000 ms.
		timer.schedule(new AutoScrollTask(this, banners), SCROLL_PERIOD, SCROLL_PERIOD);
	}

	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
