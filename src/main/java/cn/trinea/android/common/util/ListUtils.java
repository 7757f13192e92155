package cn.trinea.android.common.util;

import java.util.List;

/**
 * List工具类
 */
public class ListUtils {

    /** true when the list is null or has no element */
    public static <V> boolean isEmpty(List<V> sourceList) {
        return sourceList == null || sourceList.size() == 0;
    }

    /** size of the list, 0 when it is null */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
