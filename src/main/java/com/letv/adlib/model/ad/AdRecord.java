/*
 * Holds one stored ad download record: the source URL, completed byte count, ad and order ids,
 * creation time, kind and the path of the stored file. Two getters fill their field on first read.
 * getType turns an empty type into "boot", and getShortUrl derives an MD5 of the URL when none was
 * set. The other two constructors chain into the eight-argument one, so id and shortUrl are the
 * only fields they set after it.
 */
package com.letv.adlib.model.ad;

import android.text.TextUtils;

import com.letv.adlib.sdk.utils.HashUtils;

import java.util.Date;

public class AdRecord {

    private int   id;
    private int adId;
    private String                   url;
    private long     completeSize;
    private Date                     createdTime;
    private int                 oiid;
    private int                 oid;
    /** 为空时默认为 boot */
    private String                   type;
    private String                   storedPath;
    private String                   shortUrl;

    /**
     * Leaves id at 0 and shortUrl null, so the first getShortUrl call hashes the URL.
     */
    public AdRecord(String url, long completeSize, int adId, int oid, int oiid, Date createdTime,
                    String type, String storedPath) {
        this.setUrl(url);
        this.setCompelete_size(completeSize);
        this.setAdid(adId);
        this.setOiid(oiid);
        this.setOid(oid);
        this.setCreatedtime(createdTime);
        this.setType(type);
        this.setStoredPath(storedPath);
    }

    /**
     * Runs the base constructor first, then sets id and shortUrl; a null or empty shortUrl still
     * falls back to the hash on read.
     */
    public AdRecord(int id, String url, long completeSize, int adId, int oid, int oiid, Date createdTime,
                    String type, String storedPath, String shortUrl) {
        this(url, completeSize, adId, oid, oiid, createdTime, type, storedPath);
        this.setId(id);
        this.setShortUrl(shortUrl);
    }

    public AdRecord(String url, long completeSize, int adId, int oid, int oiid, Date createdTime,
                    String type, String storedPath, String shortUrl) {
        this(url, completeSize, adId, oid, oiid, createdTime, type, storedPath );
        this.setShortUrl(shortUrl);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAdid() {
        return adId;
    }

    public void setAdid(int adId) {
        this.adId = adId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCompelete_size() {
        return completeSize;
    }

    public void setCompelete_size(long completeSize) {
        this.completeSize = completeSize;
    }

    public Date getCreatedtime() {
        return createdTime;
    }

    public void setCreatedtime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public int getOiid() {
        return oiid;
    }

    public void setOiid(int oiid) {
        this.oiid = oiid;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getType() {
        // Writes the default back into the field, so a stored null or "" and every later read all
        // yield "boot".
        if(TextUtils.isEmpty(type)) {
            type = "boot" ;
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStoredPath() {
        return storedPath;
    }

    public void setStoredPath(String storedPath) {
        this.storedPath = storedPath;
    }

    /**
     * md5 url
     */
    public String getShortUrl() {
        // Computed once and cached in the field; if url is also empty, the null or empty shortUrl
        // is returned unchanged.
        if(TextUtils.isEmpty(shortUrl) && !TextUtils.isEmpty(getUrl())) {
            shortUrl = HashUtils.md5(getUrl());
        }
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

}
