package com.letv.adlib.model.ad.types;

/**
 * Why a download could not start.
 */
public enum DownloadErrorType {
    NO_ERROR, CONTENT_LENGTH_ZERO
}
