package cn.trinea.android.common.updater;

import android.app.Activity;

/**
 * 应用更新
 */
public class g {

    private final Activity activity;

    public g(Activity activity) {
        this.activity = activity;
    }
}
