/*
 * Writes one crash report to the error log on a separate thread, under the CrashHandler tag.
 */
package cn.trinea.android.common.exception;

import android.os.Looper;
import android.util.Log;

class CrashLogThread extends Thread {
    final CrashHandler crashHandler;
    private final String message; // crash log

    CrashLogThread(CrashHandler crashHandler, String crashLog){
        this.crashHandler = crashHandler;
        this.message = crashLog;
    }
    @Override
    public void run() {
        // Looper.prepare must come before Looper.loop, which then keeps this thread running after
        // the log call.
        Looper.prepare();
        Log.e(CrashHandler.tag, message);
        Looper.loop();
    }
}
