package com.letv.adlib.managers.status.avd;

import com.letv.adlib.sdk.types.ArkAdReqParam;

/**
 * What an AVD layer is made with: the request it came from and the manager that shows it.
 */
public class AVDInitParam {

    public final ArkAdReqParam reqParam;
    public final IAVDManager avdManager;

    public AVDInitParam(ArkAdReqParam reqParam, IAVDManager avdManager) {
        this.reqParam = reqParam;
        this.avdManager = avdManager;
    }

    /**
     * Whether the layer shows a second, expanded view over the paused video. The layers AVDManager
     * makes have only their first view, so this is false.
     */
    public boolean isSecondAvdShow() {
        return false;
    }
}
