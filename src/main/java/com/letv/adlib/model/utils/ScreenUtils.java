/*
 * Tells whether the context's current configuration is landscape; square or undefined orientations
 * count as not landscape.
 */
package com.letv.adlib.model.utils;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {

    /**
     * False for a null context.
     */
    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }
}
