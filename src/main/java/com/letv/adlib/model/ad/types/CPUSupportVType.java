package com.letv.adlib.model.ad.types;

/**
 * The video level the device's CPU plays.
 */
public enum CPUSupportVType {
    SUPPORT_MP4_LEVEL
}
