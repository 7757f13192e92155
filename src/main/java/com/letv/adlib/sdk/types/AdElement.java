package com.letv.adlib.sdk.types;

/**
 * Base of every ad element the SDK hands out.
 */
public class AdElement {
}
