package com.letv.adlib.managers.status.avd;

import java.util.Observer;

/**
 * An AVD overlay layer: made once for an "avd" overlay ad, then told the player's events
 * (OverlayEvent) as an observer of the AvdOverlayManager.
 */
public interface IAVDManager extends Observer {
    /**
     * @return whether the layer could be made
     */
    boolean createAVDLayer(AVDInitParam param);
}
