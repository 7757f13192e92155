/*
 * Reads and writes single values in one private SharedPreferences file. The getters return the
 * default when the key is absent, and each put opens its own editor and commits one key.
 */
package cn.trinea.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.trinea.android.common.config.Config;

/**
 * SharedPreferences工具类, over the file named by {@link Config#sharedPreferenceFile}
 */
public class PreferencesUtils {

    private final SharedPreferences preferences;

    public PreferencesUtils(Context context) {
        preferences = context.getSharedPreferences(Config.sharedPreferenceFile, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        // commit writes to disk synchronously on the calling thread and returns whether it
        // succeeded; that result is dropped here.
        preferences.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
