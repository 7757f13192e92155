/*
 * Stand-in for the video cloud SDK's ad request, which this build does not carry; see
 * com.lecloud.ad.AdLoader, which reads its "zone" parameter.
 */
package com.lecloud.ad.model;

import java.util.HashMap;

public class AdRequest {
    private final HashMap<String, String> params = new HashMap<String, String>();

    public HashMap<String, String> getParams() {
        return params;
    }
}
