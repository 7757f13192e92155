package com.letv.adlib.model.ad.types;

/**
 * Screen size classes, from ArkConfig.getScreenQuality.
 */
public enum ScreenQualityType {
    HIGH, MIDDLE, LOW
}
