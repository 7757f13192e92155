/*
 * Receives the start info reply with DefaultHttpCallback's behaviour unchanged and keeps a
 * reference to the activity.
 */
package com.qualenex.videohall.vm;

import com.qualenex.videohall.http.DefaultHttpCallback;

class StartInfoCallback extends DefaultHttpCallback {
    final StartActivity activity;

    StartInfoCallback(StartActivity activity) {
        this.activity = activity;
    }
}
