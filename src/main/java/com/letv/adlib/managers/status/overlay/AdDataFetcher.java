/*
 * Runs on a background thread started by AvdOverlayManager.requestAds: it fetches the overlay ad
 * elements for the request parameters through AdSdkFacade.getAdData. It then posts the list, which
 * may be null, to the handler, so the result is processed on the handler's thread.
 */
package com.letv.adlib.managers.status.overlay;

import android.os.Handler;

import com.letv.adlib.model.download.AdSdkFacade;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.ArkAdReqParam;

import java.util.ArrayList;

/**
 * 请求广告数据
 */
class AdDataFetcher implements Runnable {
    private final ArkAdReqParam reqParam;
    private final Handler       handler;
    final AvdOverlayManager     overlayManager;

    AdDataFetcher(AvdOverlayManager manager, ArkAdReqParam arkAdReqParam, Handler handler) {
        this.overlayManager = manager;
        this.reqParam = arkAdReqParam;
        this.handler = handler;
    }

    @Override
    public void run() {
        ArrayList<AdElementMime> adElements = AdSdkFacade.getAdData(this.reqParam);
        // Code 1 is not read by AdDataHandler, which only looks at msg.obj.
        handler.obtainMessage(1, adElements).sendToTarget();
    }
}
