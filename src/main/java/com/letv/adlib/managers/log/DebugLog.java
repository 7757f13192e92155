package com.letv.adlib.managers.log;

import android.util.Log;

import com.letv.adlib.model.config.ArkConfig;

import java.util.Map;

/**
 * Static logging helpers gated by debugEnabled; while it is false, only saveLog via setNativeLog
 * still stores anything.
 */
public class DebugLog {
    /** 日志TAG */
    public static final String TAG = "my_down";
    /** 是否开启调试模式 */
    public static Boolean debugEnabled = false;
    
    /**
     * Desc: 显示Debug信息
     * @param info 要显示的信息
     */
    public static void showArkDebugInfo(String info) {
        // Any exception raised while logging is swallowed so that logging never breaks the caller.
        try {
            if (debugEnabled) {
                Log.v(TAG, info);
            }
        } catch (Exception ex) {}
    }
    
    /**
     * Desc: 显示键值对Debug信息
     * @param key 键
     * @param value 值
     */
    public static void showArkDebugInfo(String key, String value) {
        try {
            if (debugEnabled) {
                Log.v(TAG, key + ":" + value);
            }
        } catch (Exception ex) {}
    }
    
    /**
     * Desc: 显示Debug运行堆栈
     * @param info 当前运行位置的信息，打印在控制台
     * @param e 当前异常对象
     */
    public static void showArkDebugStackTrace(String info, Exception e) {
        try {
            if (debugEnabled) {
                Log.v(TAG, info, e);
            }
        } catch (Exception ex) {}
    }
    
    /**
     * Desc: 显示错误级别的信息
     * @param info 要显示的信息
     */
    public static void showArkErrorInfo(String info) {
        try {
            if (debugEnabled) {
                Log.e(TAG, info);
            }
        } catch (Exception ex) {}
    }
    
    /**
     * Desc: 存储并显示异常信息，同时打印堆栈
     * @param info 要显示的信息
     * @param e 当前异常对象
     */
    public static void showArkErrorInfo(String info, Exception e) {
        // Stores and prints only when debugging is on and an exception is given; a null exception
        // logs nothing.
        try {
            if(e != null) {
                if (debugEnabled) {
                    DebugLog.setNativeLog(info + ":" + e.getMessage());
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {}
    }
    
    /**
     * Desc: 存储并显示日志
     * @param info 日志内容
     */
    public static void setNativeLog(String info) {
        // The log is stored before it is printed; a storing failure is only printed, never thrown.
        saveLog(info);
        showArkDebugInfo(info);
    }
    
    /**
     * Desc: 存储日志
     * @param info 日志内容
     */
    private static void saveLog(String info){
        try {
            ArkConfig.getInstance().storeLogs(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Desc: 将Map转化为字符串
     * @param sortMap 要转换的Map
     * @return 转换后的字符串，Map为null时返回null
     */
    private static String mapToString(Map<String, String> sortMap) {
        // Each entry becomes "k:key,v:value`", e.g. {a=1} gives "k:a,v:1`"; entries follow the
        // map's own key order.
        StringBuilder buffer = new StringBuilder();
        if (sortMap != null) {
            for (String key : sortMap.keySet()) {
                buffer.append("k:"+key+",v:"+sortMap.get(key)+"`");
            }
            return buffer.toString();
        }
        return null;
    }
    
	/**
	 * Unlike the other helpers, this uses the caller's tag, always logs at error level and has no
	 * exception guard.
	 */
	public static void log(String tag, String msg) {
		if (debugEnabled) {
			Log.e(tag, msg);
		}
	}
}
