package com.letv.adlib.model.ad;

/**
 * One row of download_info: a byte range of a download (thread id, start and end position,
 * inclusive, and how much of it is done), the media address, its short key and the local file.
 */
public class AdDownloadInfo {

    private int threadId;
    private long startPos;
    private long endPos;
    private long compeleteSize;
    private String url;
    private String shortUrl;
    private String localPath;

    public AdDownloadInfo(int threadId, long startPos, long endPos, long compeleteSize, String url) {
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.compeleteSize = compeleteSize;
        this.url = url;
    }

    public AdDownloadInfo(int threadId, long startPos, long endPos, long compeleteSize, String url,
                          String shortUrl, String localPath) {
        this(threadId, startPos, endPos, compeleteSize, url);
        this.shortUrl = shortUrl;
        this.localPath = localPath;
    }

    public int getThreadId() {
        return threadId;
    }

    public long getStartPos() {
        return startPos;
    }

    public long getEndPos() {
        return endPos;
    }

    public long getCompeleteSize() {
        return compeleteSize;
    }

    public void setCompeleteSize(long compeleteSize) {
        this.compeleteSize = compeleteSize;
    }

    public String getUrl() {
        return url;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getLocalPath() {
        return localPath;
    }
}
