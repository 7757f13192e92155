/*
 * Carries a progress snapshot of one download to a download listener: total file size, bytes
 * completed, source URL, final storage path and temporary path. fileSize is public and is also
 * exposed through its getter and setter.
 */
package com.letv.adlib.model.ad;

public class LoadInfo {
    public long fileSize;
    private long complete;
    private String urlstring;
    private String localStorePath;
    private String tempPath;

    public LoadInfo(long fileSize, long complete, String urlstring, String localStorePath, String tempPath) {
        super();
        this.fileSize = fileSize;
        this.complete = complete;
        this.urlstring = urlstring;
        this.localStorePath = localStorePath;
        this.tempPath = tempPath;
    }

    /**
     * Leaves both sizes at 0 and all three strings null.
     */
    public LoadInfo() {
        super();
    }

    public long getFileSize() {
        return fileSize;
    }
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
    public long getComplete() {
        return complete;
    }
    public void setComplete(long complete) {
        this.complete = complete;
    }
    public String getUrlstring() {
        return urlstring;
    }
    public void setUrlstring(String urlstring) {
        this.urlstring = urlstring;
    }

    public String getLocalStorePath() {
        return localStorePath;
    }

    public void setLocalStorePath(String localStorePath) {
        this.localStorePath = localStorePath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    @Override
    public String toString() {
        // Reports only the size, progress and URL; the two paths are left out.
        return "LoadInfo [fileSize=" + fileSize + ", complete=" + complete
                + ", urlstring=" + urlstring + "]";
    }

}
