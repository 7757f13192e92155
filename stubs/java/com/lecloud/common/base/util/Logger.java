/* Stand-in for the LeCloud video SDK's logger: writes to android.util.Log. */
package com.lecloud.common.base.util;

import android.util.Log;

public class Logger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
