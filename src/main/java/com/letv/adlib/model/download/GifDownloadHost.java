/*
 * Contract a GIF download task uses to read its URL, store the fetched bytes and report its state.
 */
package com.letv.adlib.model.download;

interface GifDownloadHost {
    public byte[] getByteBuffer();

    public String getURL();

    public void handleDownloadState(int state);

    public void setByteBuffer(byte[] byteBuffer);
}
