/*
 * Stores and reads single int values in a private SharedPreferences file named by the caller,
 * reopening that file by name on every call.
 */
package com.letv.adlib.model.config;

import android.content.Context;

public class SharedPrefsHelper {

    public static void putInt(Context context, String prefsName, String key, int value) {
        // commit() writes synchronously and blocks until the value is stored, unlike apply().
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * 0 when the key was never set.
     */
    public static int getInt(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
