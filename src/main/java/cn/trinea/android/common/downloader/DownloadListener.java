/*
 * A plain holder of one download's record, read and written through its getters and setters. Only
 * the context is fixed at construction.
 */
package cn.trinea.android.common.downloader;

import android.content.Context;

/**
 * the record of a download task, as {@link cn.trinea.android.common.downloader.database.DownloadTaskDao}
 * stores it
 */
public class DownloadListener {

    /**
     * Package-private so that the downloader can open a DownloadTaskDao with it when it stores
     * this record.
     */
    final Context  context;
    private int    id;
    /**
     * Whole seconds since the epoch. AsyncDownloadTask sets it from currentTimeMillis divided by
     * 1000, cast to int.
     */
    private int    finishTime;
    private String mimeType;
    private String name;
    private String path;
    private int    size;
    /**
     * startTime is a long while finishTime is an int, so the two are not necessarily in the same
     * unit. Nothing here converts between them.
     */
    private long   startTime;
    private int    status;
    private int    type;
    private String url;

    public DownloadListener(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(int finishTime) {
        this.finishTime = finishTime;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
