package com.letv.adlib.sdk.types;

/**
 * A splash (boot) ad, with the JSON it was read from.
 */
public class AdElementSplash extends AdElementMime {

    public String responseJson;
}
