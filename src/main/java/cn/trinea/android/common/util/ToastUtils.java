/*
 * Shows a short toast with the given text. As with any Toast, call it from a thread that has a
 * Looper.
 */
package cn.trinea.android.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    /**
     * 显示一个短时间的toast
     * 
     * @param context
     * @param text
     */
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
