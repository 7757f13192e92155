/*
 * Tracks the state of an AVD layer over the player. createAVDLayer stores the init param and takes
 * the player's rectangle. Then update, acting as an Observer of the overlay events, changes the
 * rectangle or the visibility. An end event clears the param and unregisters the observer, after
 * which update ignores every event.
 */
package com.letv.adlib.managers.status.avd;

import android.graphics.Rect;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.managers.status.overlay.AvdOverlayManager;
import com.letv.adlib.managers.status.overlay.OverlayEvent;
import com.letv.adlib.sdk.utils.PlayerCallback;

import java.util.Observable;

/**
 * The AVD layer over the player: it covers the player's area, follows its size, hides while the
 * video or the activity is paused, and ends with the video.
 */
public class AVDManager implements IAVDManager {

    private final PlayerCallback player;
    private AVDInitParam param;
    Rect layerRect;
    boolean layerVisible = false;

    public AVDManager(PlayerCallback player) {
        this.player = player;
    }

    /**
     * Needs the player, whose area the layer takes.
     */
    @Override
    public boolean createAVDLayer(AVDInitParam param) {
        if (player == null || param == null) {
            return false;
        }
        this.param = param;
        // The layer starts at the player's current area; later EVENT_RESIZE events replace it.
        layerRect = player.getPlayerRect();
        layerVisible = true;
        DebugLog.showArkDebugInfo("avd:layer created " + layerRect);
        return true;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Events that arrive before a layer exists, or after it has ended, are ignored because
        // param is null then.
        if (param == null || !(data instanceof OverlayEvent)) {
            return;
        }
        OverlayEvent<?> event = (OverlayEvent<?>) data;
        switch (event.getType()) {
            case AvdOverlayManager.EVENT_RESIZE:
                // Assumes a resize event carries a Rect; any other data would throw
                // ClassCastException.
                layerRect = (Rect) event.getData();
                break;
            case AvdOverlayManager.EVENT_PAUSE:
            case AvdOverlayManager.EVENT_ACTIVITY_PAUSE:
                layerVisible = false;
                break;
            case AvdOverlayManager.EVENT_RESUME:
            case AvdOverlayManager.EVENT_ACTIVITY_RESUME:
                layerVisible = true;
                break;
            case AvdOverlayManager.EVENT_COMPLETE:
            case AvdOverlayManager.EVENT_ERROR:
            case AvdOverlayManager.EVENT_ACTIVITY_EXIT:
            case AvdOverlayManager.EVENT_DESTROY:
                // 视频结束时移除浮层
                layerVisible = false;
                param = null;
                // java.util.Observable allows unregistering inside update, because it notifies
                // from a copy of its observer list.
                observable.deleteObserver(this);
                break;
            default:
                break;
        }
        DebugLog.showArkDebugInfo("avd:event " + event.getType() + ",visible=" + layerVisible);
    }
}
