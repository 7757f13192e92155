/* Stand-in for the LeCloud video SDK's progress callback (see skin.vod.VODPlayCenter). */
package com.lecloud.skin;

public interface PlayerProgressCallback {

    /** called once a second while playing: position and duration in seconds */
    void callback(boolean playing, int position, long duration);
}
