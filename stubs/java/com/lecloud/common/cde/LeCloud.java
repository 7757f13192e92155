/*
 * Stand-in for the LeCloud video SDK's service start-up (com.lecloud.common.cde.LeCloud): the cloud
 * and its player service are not on these machines, so init and destory only mark it running.
 */
package com.lecloud.common.cde;

import android.content.Context;

public class LeCloud {

    private static Context context;

    public static void init(Context context) {
        LeCloud.context = context;
    }

    public static void destory() {
        context = null;
    }

    public static boolean isRunning() {
        return context != null;
    }
}
