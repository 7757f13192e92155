/*
 * Default query values that UrlUtils.getAslbFileUrl adds to G3 addresses lacking them; the device
 * type is read once, when the map is built.
 */
package com.letv.adlib.model.config;

import java.util.HashMap;

class DefaultParams extends HashMap<String, String> {
    DefaultParams() {
        put("playid", "0");
        put("platid", "100");
        put("splatid", "10000");
        put("termid", "2");
        put("pay", "0");
        put("hwtype", DeviceInfo.getDevice());
        put("ostype", "android");
    }
}
