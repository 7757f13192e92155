package cn.trinea.android.common.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON工具类 (fastjson)
 */
public class JSONUtils {

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * @return the parsed object, or null when the text is empty or does not parse
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        try {
            return JSON.parseObject(text, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
