package com.letv.adlib.sdk.types;

import java.io.Serializable;

/**
 * What SdkDownloadTask stores beside a downloaded SDK: status 1 when the download finished, the
 * SDK version and the checksum it must have.
 */
public class DownloadStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private int sdkVersion;
    private String checksum;

    public DownloadStatus(int status, int sdkVersion, String checksum) {
        this.status = status;
        this.sdkVersion = sdkVersion;
        this.checksum = checksum;
    }

    public int getStatus() {
        return status;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getChecksum() {
        return checksum;
    }
}
