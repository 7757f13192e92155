/*
 * Groups a list of ad element items with one video status listener; both fields start null.
 */
package com.letv.adlib.model.ad.a;

import com.letv.adlib.managers.status.overlay.VideoStatusListener;
import com.letv.adlib.sdk.types.AdElementMime;

import java.util.ArrayList;

public class AdElementGroup {

    public VideoStatusListener status ;
    public ArrayList<AdElementMime> elements ;

}
