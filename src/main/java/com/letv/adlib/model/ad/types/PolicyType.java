package com.letv.adlib.model.ad.types;

/**
 * The ad policy sent as "n" in the request address.
 */
public class PolicyType {

    private final int value;

    public PolicyType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
