package cn.trinea.android.common.util;

import java.util.Map;

/**
 * Map工具类
 */
public class MapUtils {

    /** true when the map is null or has no entry */
    public static <K, V> boolean isEmpty(Map<K, V> sourceMap) {
        return sourceMap == null || sourceMap.size() == 0;
    }
}
