/*
 * Drives the per-ad progress timer. On each message it asks AdSdkFacade how many ticks remain and
 * stops if that is 0 or the tracker has no player. Otherwise it schedules the next tick one second
 * later under the same adTag and reports the player's current position to AdSdkBridge.
 */
package com.letv.adlib.managers.status.tracker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.model.download.AdSdkFacade;
import com.letv.adlib.sdk.jni.AdSdkBridge;

class TimerHandler extends Handler{
    final AdStatusTracker tracker;
    TimerHandler(AdStatusTracker tracker,Looper looper){
        super(looper);
        this.tracker = tracker;
    }

    @Override
    public void handleMessage(Message msg) {
        // Clearing queued ticks first means this run leaves exactly one tick pending.
        this.tracker.timerHandler.removeMessages(tracker.adTag);
        int remainTime = AdSdkFacade.getRemainProcessTickCount(tracker.adId, tracker.adTag);
        DebugLog.showArkErrorInfo("iAdPlayerService="+String.valueOf(tracker.player)+"  remainTime=" + remainTime +" "+ tracker.adId + "--" + tracker.adTag);
        if(remainTime == 0 || tracker.player == null){
            try {
                DebugLog.showArkErrorInfo("cancle timer!" + tracker.adId + "--" + tracker.adTag);
            } catch (Exception e) {
                DebugLog.showArkErrorInfo("取消定时器异常，可以忽略",e);
            } finally{
                return;
            }
        }

        int progress = Math.round(tracker.player.getPlayerCurTime() / 1000);
        DebugLog.showArkErrorInfo("cur process:" + progress+",adtag="+tracker.adTag);
        tracker.timerHandler.sendEmptyMessageDelayed(tracker.adTag, 1000);
        // A position of 0 is not reported, but the next tick has already been scheduled.
        if(progress != 0){
            AdSdkBridge.arkAdPlayerTime(tracker.adId, tracker.adTag, progress);
        }
    }
}
