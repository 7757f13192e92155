/*
 * Lifecycle calls from a player and its Activity into the overlay layer. AvdOverlayManager
 * implements them, turning the start into an ad request and the rest into observer events.
 * OnVideoStart must come first, because that implementation ignores everything else until it has
 * run with a player callback.
 */
package com.letv.adlib.managers.status.overlay;

import android.graphics.Rect;

public interface VideoStatusListener {
    /**
     * 播放器:开始播放
     * 
     * @param isVip
     *            是否为vip用户
     */
    public abstract void OnVideoStart(Boolean isVip);

    /**
     * 播放器:暂停播放
     */
    public abstract void OnVideoPause(boolean bIfRemind);

    /**
     * 播放器:继续播放
     */
    public abstract void OnVideoResume(boolean bIfRemind);

    /**
     * 播放器:通知浮层播放器的尺寸
     *
     * @param rect
     *            播放器区域
     */
    public abstract void OnVideoResize(Rect rect);

    /**
     * 播放器:播放完成
     */
    public abstract void OnVideoComplate();

    /**
     * 播放器:播放失败
     */
    public abstract void onVideoError();

    /**
     * Activity:继续播放
     */
    public abstract void OnActivityResume();

    /**
     * Activity:退出播放
     */
    public abstract void OnActivityExit();

    /**
     * Activity:暂停播放
     */
    public abstract void OnActivityPause();

    /**
     * 浮层:销毁
     */
    public abstract void destory();
}
