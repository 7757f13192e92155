/*
 * Coordinates the overlay ad for one playback, turning player and Activity lifecycle calls
 * received through VideoStatusListener into OverlayEvent broadcasts to registered observers. The
 * first OnVideoStart records the player callback, notifies observers and starts an AdDataFetcher
 * thread, whose result returns through AdDataHandler into handleAdData. When the first element's
 * vendor is avd, handleAdData creates an AVDManager, registers it as an observer and builds its
 * layer, so later events reach it. All other events are ignored while disabled or before a player
 * callback is recorded.
 */
package com.letv.adlib.managers.status.overlay;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.managers.status.avd.AVDInitParam;
import com.letv.adlib.managers.status.avd.AVDManager;
import com.letv.adlib.managers.status.avd.IAVDManager;
import com.letv.adlib.managers.status.tracker.AdStatusListener;
import com.letv.adlib.managers.status.tracker.AdStatusTracker;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.sdk.jni.AdSdkBridge;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.ArkAdReqParam;
import com.letv.adlib.sdk.utils.PlayerCallback;

import java.util.List;
import java.util.Observable;

/**
 * 浮层广告管理类
 */
@SuppressLint("HandlerLeak")
public class AvdOverlayManager extends Observable implements VideoStatusListener {

    /**
     * Null disables the manager for its whole life; otherwise this object is reused and changed as
     * the overlay request parameters.
     */
    private ArkAdReqParam reqParam;
    /**
     * Set by AdDataHandler from the fetch result; element 0 is the one used everywhere.
     */
    List<AdElementMime> adElements;

    private boolean disabled = false;
    /**
     * Set before the disabled check, so OnVideoStart requests ads at most once per manager, even
     * if that first call returned early.
     */
    private boolean started = false;

    /**
     * Type codes carried in OverlayEvent.type so observers can tell events apart.
     */
    public static final int EVENT_START = 1;
    public static final int EVENT_PAUSE = 2;
    public static final int EVENT_RESUME = 3;
    public static final int EVENT_RESIZE = 4;
    public static final int EVENT_ERROR = 5;
    public static final int EVENT_COMPLETE = 6;
    public static final int EVENT_ACTIVITY_PAUSE = 7;
    public static final int EVENT_ACTIVITY_RESUME = 8;
    public static final int EVENT_ACTIVITY_EXIT = 9;
    public static final int EVENT_DESTROY = 10;

    /**
     * Null until OnVideoStart copies reqParam.playerCallback, and isInactive treats null as
     * inactive, so no event is sent before a start.
     */
    private PlayerCallback player;

    /**
     * Created in handleAdData for the avd vendor; OnVideoResume checks it to see whether the
     * second AVD view is showing.
     */
    private AVDInitParam avdParam;

    public AvdOverlayManager(ArkAdReqParam reqParam) {
        this.reqParam = reqParam;
        // There is no way to enable a manager later once it was built with null.
        if (this.reqParam == null) {
            disabled = true;
            DebugLog.showArkDebugInfo("移动端禁用AVD");
        }
    }

    /**
     * 播放器:开始播放
     */
    @Override
    public void OnVideoStart(Boolean isVip) {
        try {
            DebugLog.showArkDebugInfo("OnVideoStart isVip="+isVip);
            // Only the first call does any work; later starts are logged and ignored.
            if (!started) {
                started = true;

                if (disabled) {
                    return;
                }

                if (reqParam != null) {
                    this.player = reqParam.playerCallback;
                }

                // A null isVip throws on unboxing here and is caught below after started was set,
                // so no request is made.
                if (isVip) {
                    // vip
                    this.reqParam.isVip = true;
                }

                // Observable skips notifyObservers unless setChanged was called first, so every
                // notification below pairs the two.
                this.setChanged();
                notifyObservers(new OverlayEvent<Boolean>(this, EVENT_START, isVip));
                // 加载浮层
                ArkAdReqParam param = buildAvdParam(LetvVideoAdZoneType.OVERLAY);
                requestAds(param);
            }
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("avd:开始播放报错", e);
        }

    }

    /**
     * 播放器:暂停播放
     */
    @Override
    public void OnVideoPause(boolean bIfRemind) {
        try {
            if (isInactive()) {
                return;
            }

            this.setChanged();
            notifyObservers(new OverlayEvent<Boolean>(this, EVENT_PAUSE, bIfRemind));
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("avd:暂停报错", e);
        }
    }

    /**
     * 播放器:继续播放
     */
    @Override
    public void OnVideoResume(boolean bIfRemind) {
        try {
            if (isInactive()) {
                return;
            }

            // While the second AVD view is showing, a resume is countered by pausing the player
            // again, and observers get no EVENT_RESUME.
            boolean onshow = this.avdParam != null && this.avdParam.isSecondAvdShow();
            DebugLog.showArkDebugInfo("OnVideoResume isSecondshow=" + onshow);
            if (onshow && reqParam.playerCallback != null) {
                reqParam.playerCallback.pauseVideo();
            } else {
                this.setChanged();
                notifyObservers(new OverlayEvent<Boolean>(this, EVENT_RESUME, bIfRemind));
            }
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("avd:继续播放报错", e);
        }
    }

    /**
     * 播放器:通知浮层播放器的尺寸，未传入时使用播放器当前区域
     */
    @Override
    public void OnVideoResize(Rect rect) {
        try {
            if (isInactive()) {
                return;
            }

            // A null rect falls back to the player's current area taken from the callback.
            Rect playerRect = rect == null ? player.getPlayerRect() : rect;
            this.setChanged();
            notifyObservers(new OverlayEvent<Rect>(this, EVENT_RESIZE, playerRect));
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("avd:Change size报错", e);
        }
    }

    /**
     * 播放器:播放完成
     */
    @Override
    public void OnVideoComplate() {
        try {
            if (isInactive()) {
                return;
            }

            this.setChanged();
            // currentAdElement gives null here when no ads were fetched yet.
            notifyObservers(new OverlayEvent<AdElementMime>(this, EVENT_COMPLETE, currentAdElement()));
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("avd:开始结束报错", e);
        }
    }

    /**
     * 播放器:加载视频失败
     */
    @Override
    public void onVideoError() {
        try {
            if (isInactive()) {
                return;
            }

            this.setChanged();
            notifyObservers(new OverlayEvent<AdElementMime>(this, EVENT_ERROR, currentAdElement()));
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("avd:加载视频报错", e);
        }
    }

    /**
     * Activity:继续播放
     */
    @Override
    public void OnActivityResume() {
        try {
            if (isInactive()) {
                return;
            }

            this.setChanged();
            notifyObservers(new OverlayEvent<Object>(this, EVENT_ACTIVITY_RESUME, null));
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("avd:OnActivityResume报错", e);
        }
    }

    /**
     * Activity:退出播放
     */
    @Override
    public void OnActivityExit() {
        try {
            if (isInactive()) {
                return;
            }

            this.setChanged();
            notifyObservers(new OverlayEvent<AdElementMime>(this, EVENT_ACTIVITY_EXIT, currentAdElement()));
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("avd:OnActivityExit报错", e);
        }
    }

    /**
     * 浮层:销毁
     */
    @Override
    public void destory() {
        try {
            if (isInactive()) {
                return;
            }

            this.setChanged();
            notifyObservers(new OverlayEvent<AdElementMime>(this, EVENT_DESTROY, currentAdElement()));
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("avd:清理报错", e);
        }
    }

    /**
     * Activity:暂停播放
     */
    @Override
    public void OnActivityPause() {
        try {
            if (isInactive()) {
                return;
            }

            this.setChanged();
            notifyObservers(new OverlayEvent<Object>(this, EVENT_ACTIVITY_PAUSE, null));
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("avd:OnActivityPause报错", e);
        }
    }

    /**
     * True while disabled or before OnVideoStart recorded a player callback; the callback stays
     * null if reqParam.playerCallback was null.
     */
    private boolean isInactive() {
        return disabled || player == null;
    }

    /**
     * 从ArkAdReqParam构造浮层参数类
     */
    private ArkAdReqParam buildAvdParam(LetvVideoAdZoneType pos) {
        ArkAdReqParam param;
        // Returns reqParam itself, so setting adZoneType below also changes the manager's shared
        // parameters.
        if (this.reqParam != null) {
            param = reqParam;
        } else {
            param = new ArkAdReqParam();
        }
        param.adZoneType = ArkAdReqParam.LetvAdZoneType.OVERLAY;

        return param;
    }

    /**
     * 请求广告
     */
    private void requestAds(ArkAdReqParam param) {
        // The handler is created on the calling thread, which needs a Looper, while the fetch runs
        // on a plain new thread.
        Handler handler = new AdDataHandler(this);
        new Thread(new AdDataFetcher(this, param, handler)).start();
    }

    /**
     * 解析数据，判断是否有广告数据。
     */
    final void handleAdData() {
        // No ads, or a first element without a vendor type, means nothing is shown.
        if (adElements == null || adElements.size() == 0) {
            return;

        }

        AdElementMime elementMime = adElements.get(0);

        if (TextUtils.isEmpty(elementMime.vendorType)) {
            return;
        }

        // Vendor matching ignores case, so "AVD" and "avd" both take this branch.
        if ("avd".equals(elementMime.vendorType.toLowerCase())) {
            // 上报播放开始
            AdStatusListener statusListener = new AdStatusTracker(elementMime);
            statusListener.onAdPlayStart();
            DebugLog.showArkDebugInfo("请求浮层成功！avd");
            IAVDManager avdManager = new AVDManager(player);
            // Registering the AVD manager as an observer is what routes later player and Activity
            // events to it.
            addObserver(avdManager);

            avdParam = new AVDInitParam(this.reqParam, avdManager);
            // On success the SDK bridge is told an AVD is present. On failure a load error is
            // reported after the play start was already reported.
            if (avdManager.createAVDLayer(avdParam)) {
                AdSdkBridge.hasAvd(true);
            } else {
                statusListener.onAdLoadError();
            }

        } else if ("moviebook".equals(elementMime.vendorType.toLowerCase())) {
            // 上报播放开始
            AdStatusListener statusListener = new AdStatusTracker(elementMime);
            // For this vendor only the play start and the bridge flag are set; no layer or
            // observer is created.
            statusListener.onAdPlayStart();
            DebugLog.showArkDebugInfo("请求浮层成功！影譜");
            AdSdkBridge.hasAvd(true);
        }
    }

    /**
     * Returns element 0, or null when the list is missing or empty.
     */
    private AdElementMime currentAdElement() {
        if (adElements != null && adElements.size() > 0) {
            return adElements.get(0);
        }
        return null;
    }
}
