/*
 * Turns player callbacks for one ad into reports to AdSdkBridge keyed by adId and adTag. When the
 * ad's timerFlag is 1 and it has a player service, it also runs a one-second progress timer
 * through TimerHandler on the main looper, using adTag as the message code. Start begins the
 * timer, pause stops it and resume restarts it. Stop, completion, close and load errors stop the
 * timer and drop the player reference.
 */
package com.letv.adlib.managers.status.tracker;

import android.os.Handler;
import android.os.Looper;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.model.config.UrlUtils;
import com.letv.adlib.sdk.jni.AdSdkBridge;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.utils.IAdPlayerService;

import java.util.List;

public class AdStatusTracker implements AdStatusListener {
    /**
     * Package-visible so that TimerHandler can read the ids, the player and the handler.
     */
    int adId;
    int adTag;
    private boolean inPlayerAd = false;
    private boolean exposed = false; //是否曝光过

    IAdPlayerService player = null;
    private int adType; //广告类型
    private boolean timerEnabled = false;
    /**
     * Bound to the main looper, so ticks and reads of the player's time run on the main thread.
     */
    Handler timerHandler = new TimerHandler(this, Looper.getMainLooper());

    public AdStatusTracker(){}
    public AdStatusTracker(AdElementMime adModel){
        if(adModel != null){
            this.adId = adModel.adId;
            this.adTag = adModel.adTag;

            this.adType = adModel.adType;
            // Decides whether repeated play starts are reported only once (see onAdPlayStart).
            this.inPlayerAd = UrlUtils.isInPlayerAd(adModel.adType);
            this.player = adModel.playerService;
            this.timerEnabled = (adModel.timerFlag == 1);
            this.exposed = false;
        }
    }

    /**
     * Identity is the triple adId, adTag and adType; adModel must not be null.
     */
    public boolean isSameAD(AdElementMime adModel){
        return (this.adId == adModel.adId) && (this.adTag == adModel.adTag) && (this.adType == adModel.adType);
    }

    private void startTimer(){
        DebugLog.showArkErrorInfo("startTimer:adtag="+adTag);
        // Removing first leaves at most one pending tick, so a second start never doubles the tick
        // rate.
        timerHandler.removeMessages(adTag);
        timerHandler.sendEmptyMessage(adTag);
    }

    private void stopTimer(){
        DebugLog.showArkErrorInfo("stopTimer adTag="+adTag);
        timerHandler.removeMessages(adTag);
    }

    @Override
    public void onAdPlayStart() {
        // For in-player ads only the first start is reported, so start, pause, start sends one
        // AdSdkPlayStart. Other ad types report every start and restart the timer each time.
        if( inPlayerAd && exposed ){
            DebugLog.showArkErrorInfo("had exposed , so ...");
        }else{
            this.exposed = true;
            DebugLog.showArkErrorInfo("--->begin impression!" + adId + "--" + adTag);
            AdSdkBridge.AdSdkPlayStart(adId, adTag);
            // Ticks read the player's current time, so the timer needs both the flag and a player.
            if(timerEnabled && player != null) {
                startTimer();
            }
        }
    }

    @Override
    public void onAdPlayComplete() {
        DebugLog.showArkErrorInfo("--->ad complate!" + adId + "--" + adTag);
        AdSdkBridge.AdSdkPlayComplete(adId, adTag);
        stopTimer();
        // With player cleared, a later start will not restart the timer and any tick that still
        // runs ends at once.
        player = null;
    }

    @Override
    public void onAdStoped() {
        DebugLog.showArkDebugInfo("--->begin stop!" + adId + "--" + adTag);
        AdSdkBridge.AdSdkStopped(adId , adTag);
        stopTimer();
        player = null;
    }

    @Override
    public void onAdPaused() {
        DebugLog.showArkDebugInfo("--->begin pause!" + adId + "--" + adTag);
        AdSdkBridge.AdSdkPaused(adId, adTag);
        // Only the timer stops here; player is kept so that resume can restart it.
        stopTimer();
    }
    @Override
    public void onAdResumed() {
        DebugLog.showArkDebugInfo("--->begin resume!" + adId + "--" + adTag);
        AdSdkBridge.AdSdkResumed(adId, adTag);
        // Restarts ticks only for an ad whose timer is enabled; a tracker with no player stops at
        // the first tick.
        if(timerEnabled) {
            startTimer();
        }
    }
    @Deprecated
    @Override
    public void onVideoPaused() {
        DebugLog.showArkDebugInfo("--->begin video pause!" + adId + "--" + adTag);
    }
    @Deprecated
    @Override
    public void onVideoResumed() {
        DebugLog.showArkDebugInfo("--->begin video resume!" + adId + "--" + adTag);
    }

    @Override
    public void onAdSkip() {
        DebugLog.showArkErrorInfo("--->ad onAdSkip " + adId + "--" + adTag);
        // 广告跳过点击日志上报
        AdSdkBridge.arkAdClickSkip(adId, adTag);
    }

    @Override
    public void onAdBack() {
        DebugLog.showArkErrorInfo("--->ad onAdBack " + adId + "--" + adTag);
        // 广告退出事件
        AdSdkBridge.arkAdReturn(adId, adTag);
    }

    @Override
    public void onAdBlock() {
        DebugLog.showArkErrorInfo("--->ad onAdBlock " + adId + "--" + adTag);
        AdSdkBridge.arkAdBlock(adId, adTag);
    }

    @Override
    public void onAdBlockEnd() {
        DebugLog.showArkErrorInfo("--->ad onAdBlockEnd " + adId + "--" + adTag);
        AdSdkBridge.arkAdEndBlock(adId, adTag);
    }

    @Override
    public void onAdLoadError() {
        DebugLog.showArkDebugInfo("--->begin load error!" + adId + "--" + adTag);
        AdSdkBridge.AdSdkLoadError(adId, adTag, 1);
        stopTimer();
        player = null;
    }

    @Override
    public void onAdLoadError(List<AdElementMime> loadErrorList) {
        // Builds a comma list with 0 for each element whose loadResult is above 0 and 1 for each
        // other element. For example, results 1, 0, 2 give "0,1,0" with errorCount 1, reported
        // under the first element's adId.
        if(loadErrorList !=null && loadErrorList.size() >0) {
            int parentId = loadErrorList.get(0).adId;
            String errorStrs = "";
            int errorCount = 0;
            for (AdElementMime element : loadErrorList) {
                if(element.loadResult>0){
                    errorStrs +="0,";
                }else {
                    errorStrs +="1,";
                    errorCount++;
                }
            }
            // The trailing comma is cut, and the combined report goes out only if at least one
            // element failed.
            if(errorCount >0 && errorStrs.length()>0) {
                errorStrs = errorStrs.substring(0, errorStrs.length()-1);
                AdSdkBridge.AdSdkCombineError(parentId, errorStrs);
            }
            // Only when every element failed are the timer and player dropped; a partial failure
            // leaves progress tracking running.
            if( errorCount == loadErrorList.size() ){
                stopTimer();
                player = null;
            }
            DebugLog.showArkErrorInfo("errorCount="+errorCount+",errorStrs="+errorStrs);
        }
    }

    @Override
    public void onAdClosed() {
        DebugLog.showArkErrorInfo("--->begin close!" + adId + "--" + adTag);
        AdSdkBridge.AdSdkClosed(adId, adTag);
        stopTimer();
        player = null;
    }

    @Override
    public void onAdClicked() {
        DebugLog.showArkDebugInfo("--->begin clicked!" + adId + "--" + adTag);
        AdSdkBridge.AdSdkClicked(adId, adTag);
    }

    @Override
    public void onAdLoadComplete(int type) {
        DebugLog.showArkDebugInfo("---> load complate!" + adId + "--" + adTag);
        AdSdkBridge.AdSdkLoadComplete(adId, adTag,type);
    }

    @Override
    public void onThirdPartyDataRequest() {
        //当前无request 回调时间点
    }

    @Override
    public void onThirdPartyDataBack() {
        //当前无back 回调时间点
    }
}
