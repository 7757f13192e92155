package com.qualenex.videohall.util;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationFactory
{
	private float fromX;
	private float toX;
	private float fromY;
	private float toY;
	private float pivotX;
	private float pivotY;
	private long duration;

	/**
	 * Fades from start to end alpha after startOffset milliseconds, speeding up as it goes.
	 */
	public Animation alphaAnimation(float start, float end, long duration, long startOffset)
	{
		AlphaAnimation alphaAnimation = new AlphaAnimation(start, end);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setStartOffset(startOffset);
		alphaAnimation.setInterpolator(new AccelerateInterpolator());
		return alphaAnimation;
	}

	/**
	 * Scales around the view's own centre using the values from setAttributes, which are all zero
	 * until it is called. The last frame is kept after the animation ends.
	 */
	public Animation createAnimation()
	{
		// 以自身中心为缩放中心
		ScaleAnimation scale = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setFillAfter(true);
		scale.setInterpolator(new AccelerateInterpolator());
		scale.setDuration(duration);
		return scale;
	}

	/**
	 * Call this before createAnimation. Each call replaces all five values.
	 */
	public void setAttributes(float fromX, float toX, float fromY, float toY, long duration)
	{
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
		this.duration = duration;
	}
}
