package com.letv.player;

/**
 * The type of StreamingPlayer.mSurfaceCallback, which a host may set; the players call nothing on
 * it.
 */
public interface SurfaceCallback {
}
