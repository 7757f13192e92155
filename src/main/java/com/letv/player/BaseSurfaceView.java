/*
 * Wraps a FrameLayout around one SurfaceView made in the constructor and sized to fill it;
 * getSurfaceView always returns that same surface for a player to draw on.
 */
package com.letv.player;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * A view holding the SurfaceView a StreamingPlayer draws on.
 */
public class BaseSurfaceView extends FrameLayout {
	private final SurfaceView surfaceView;

	public BaseSurfaceView(Context context) {
		super(context);
		surfaceView = new SurfaceView(context);
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public SurfaceView getSurfaceView() {
		return surfaceView;
	}
}
