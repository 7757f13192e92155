package com.letv.adlib.model.ad.types;

/**
 * The resource type sent as "res" in the request address.
 */
public class ResourceType {

    private final String value;

    public ResourceType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
