/*
 * Callbacks through which a player reports one ad's lifecycle: loading, start, pause, resume,
 * stop, completion, click, close, skip, back and stalls. The two video callbacks are deprecated.
 * Load errors come in two forms: no arguments for a single ad, and a list for a multi-ad request.
 */
package com.letv.adlib.managers.status.tracker;

import com.letv.adlib.sdk.types.AdElementMime;

import java.util.List;

public interface AdStatusListener {
    @Deprecated
    public void onVideoPaused();

    @Deprecated
    public void onVideoResumed();

    public void onAdPlayStart();

    public void onAdPaused();

    public void onAdResumed();

    public void onAdStoped();

    public void onAdPlayComplete();

    /**
     * AdStatusTracker forwards type unchanged to its load-complete report.
     */
    public void onAdLoadComplete(int type);

    public void onAdLoadError();

    public void onAdClicked();

    public void onAdClosed();

    /**
     * 多次请求时,请求失败时回调.
     * @param loadErrorList 请求的广告列表
     */
    public void onAdLoadError(List<AdElementMime> loadErrorList);

    /**
     * 点击跳过时.
     */
    public void onAdSkip();

    /**
     * 点击返回时.
     */
    public void onAdBack();

    /**
     * 播放出现卡顿时.
     */
    public void onAdBlock();

    /**
     * 卡顿结束播放.
     */
    public void onAdBlockEnd();

    /**
     * 请求第三方数据时.
     */
    public void onThirdPartyDataRequest();

    /**
     * 请求第三方数据返回时.
     */
    public void onThirdPartyDataBack();
}
