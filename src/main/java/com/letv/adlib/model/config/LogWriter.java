/*
 * Runs on ArkConfig's log executor and appends one line to the debug-log SharedPreferences, first
 * trimming old entries when the store holds more than 80. Entries are keyed by millisecond time
 * plus a random suffix, and trimming removes them in key order.
 */
package com.letv.adlib.model.config;

import com.letv.adlib.managers.log.DebugLog;

import java.util.Map;
import java.util.TreeMap;

class LogWriter implements Runnable {
    final ArkConfig owner;
    private final String message;

    LogWriter(ArkConfig owner, String info) {
        this.owner = owner;
        this.message = info;
    }

    @Override
    public void run() {
        try {
            if (owner.logPrefs != null) {
                @SuppressWarnings("rawtypes")
                Map sortedLogs = new TreeMap<String, Object>(owner.logPrefs.getAll());
                int count = sortedLogs.size(); 
                // Above 80 entries the loop removes the first 11 keys in sorted order, since i
                // runs 0 through 10 before the check breaks, e.g. 81 entries become 70 plus the
                // new one.
                if (count > 80) {
                    // 日志过多时先删除最早的几条
                    int i = 0;
                    for (Object entry : sortedLogs.entrySet()) {
                        if (i++ > 10) {
                            break;
                        }
                        owner.logPrefs.edit().remove((String) ((Map.Entry<?, ?>) entry).getKey()).commit();
                    }
                }
                // The random suffix from 0 to 1000 makes a clash within one millisecond unlikely;
                // a clash overwrites the earlier line.
                owner.logPrefs.edit().putString(System.currentTimeMillis() + "_" + Math.round(Math.random() * 1000), message).commit();
            }
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("存储日志出错", e);
        }
    }
}
