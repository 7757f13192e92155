package com.letv.adlib.model.ad.types;

/**
 * The zones that the overlay manager requests.
 */
public enum LetvVideoAdZoneType {
    OVERLAY
}
