/*
 * Holds global settings in mutable static fields: the SharedPreferences file name and the default
 * log level.
 */
package cn.trinea.android.common.config;

import cn.trinea.android.common.logger.LOGLEVEL;

/**
 * 全局配置
 */
public class Config {

    /**
     * 配置文件名，使用SharedPreference需要！！
     */
    public static String      sharedPreferenceFile = "AndroidSharePreferenceFile";

    public static LOGLEVEL    logLevel             = LOGLEVEL.DEFAULT;
}
