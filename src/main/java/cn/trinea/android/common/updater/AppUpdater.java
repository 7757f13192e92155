/*
 * Keeps the activity given to its constructor, which is its only member.
 */
package cn.trinea.android.common.updater;

import android.app.Activity;

/**
 * 应用更新
 */
public class AppUpdater {

    private final Activity activity;

    public AppUpdater(Activity activity) {
        this.activity = activity;
    }
}
