/*
 * Returns the display metrics of the context's resources, such as screen size and density.
 */
package cn.trinea.android.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
