package com.letv.adlib.model.ad.types;

/**
 * Where an ad plays against the video; valueInt() is the ad type the SDK hands out with each ad
 * (AdElementMime.adType), and value() its form in the request address ("ct").
 */
public enum CuePointType {
    PreRoll(1), Pause(2), Overlay(3);

    private final int value;

    CuePointType(int value) {
        this.value = value;
    }

    public String value() {
        return String.valueOf(value);
    }

    public int valueInt() {
        return value;
    }
}
