/*
 * Receives the fetched overlay ad list on the thread that created it. It stores the list in the
 * manager's adElements and calls handleAdData, and a null result is logged and dropped.
 */
package com.letv.adlib.managers.status.overlay;

import android.os.Handler;
import android.os.Message;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.sdk.types.AdElementMime;

import java.util.List;

/**
 * 接收子线程返回的浮层数据并交给浮层管理类处理
 */
class AdDataHandler extends Handler {
    final AvdOverlayManager   overlayManager;

    AdDataHandler(AvdOverlayManager manager) {
        super();
        overlayManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        try {
            if (msg.obj == null) {
                DebugLog.showArkDebugInfo("返回浮层数据空");
                return;
            }

            // Replaces any earlier list, and handleAdData reads only element 0. A failing cast or
            // handleAdData error is caught and logged below.
            overlayManager.adElements = (List<AdElementMime>) msg.obj;
            overlayManager.handleAdData();

        } catch (Exception e) {
            DebugLog.showArkErrorInfo("创建Handler出错", e);
        }

    }
}
