/* Stand-in for the LeCloud video SDK's player state callback (see skin.vod.VODPlayCenter). */
package com.lecloud.skin;

public interface PlayerStateCallback {

    /** state: 2 play, 3 pause, 4 seek done, 5 completed, 6 stop, 7 resume */
    void onStateChange(int state, Object... extra);
}
