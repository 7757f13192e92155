/*
 * Builds identifier strings: a random UUID, or the current local time as 14 digits, year down to
 * second.
 */
package com.letv.adlib.model.config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class IdGenerator {

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Two calls within the same second return the same string.
     */
    public static String generateDateGUID() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }
}
