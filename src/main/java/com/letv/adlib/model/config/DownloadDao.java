/*
 * Wraps the download_info and download_history tables behind OfflineDbHelper. saveInfo and
 * updateInfo track a download while it runs, and delete forgets it. updateHistory and
 * recordHistory store the finished file, and getHistory, getHistoryByShortUrl and
 * getTopNHistoryList read it back as AdRecord. Each call gets its database from the helper and
 * runs one statement, with no transaction spanning calls.
 */
package com.letv.adlib.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.letv.adlib.model.ad.AdDownloadInfo;
import com.letv.adlib.model.ad.AdRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The offline database (OfflineDbHelper): download_info holds downloads in progress
 * (AdDownloadInfo), download_history the files that finished (AdRecord). Both are keyed by the
 * short url, the md5 of the media address. Lookups answer the newest row.
 */
public class DownloadDao {

    private static final String INFO = "download_info";
    private static final String HISTORY = "download_history";

    private final OfflineDbHelper dbHelper;

    public DownloadDao(Context context) {
        dbHelper = new OfflineDbHelper(context);
    }

    /**
     * Records a finished download, replacing the history of the same address.
     */
    public void updateHistory(AdRecord record) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = historyValues(record);
        // update returns the number of rows changed. Zero means no row has this url, so the record
        // is inserted instead, which makes this an upsert by url. If several rows share the url,
        // all of them are overwritten.
        if (db.update(HISTORY, values, "url=?", new String[]{record.getUrl()}) == 0) {
            db.insert(HISTORY, null, values);
        }
    }

    /**
     * Adds a finished download to the history.
     */
    public void recordHistory(AdRecord record) {
        // Always inserts, so the same url can gain several rows. The lookups then see only the row
        // with the highest _id.
        dbHelper.getWritableDatabase().insert(HISTORY, null, historyValues(record));
    }

    public AdRecord getHistory(String url) {
        // Limit "1" combined with the "_id desc" order of queryHistory picks the row with the
        // highest _id, or gives null when no row matches.
        List<AdRecord> records = queryHistory("url=?", new String[]{url}, "1");
        return records.isEmpty() ? null : records.get(0);
    }

    public AdRecord getHistoryByShortUrl(String shortUrl) {
        List<AdRecord> records = queryHistory("shortUrl=?", new String[]{shortUrl}, "1");
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * The n newest history records.
     */
    public List<AdRecord> getTopNHistoryList(int n) {
        // With no selection, the limit alone bounds the list. For n = 3 and five rows, the three
        // rows with the highest _id come back, highest first.
        return queryHistory(null, null, String.valueOf(n));
    }

    /**
     * Deletes the stored file and its history.
     */
    public void deleteHistory(String path, String shortUrl) {
        // The file is removed before its row. Both use the caller's path and shortUrl, which are
        // not checked against each other.
        FileUtils.fileDelete(path);
        dbHelper.getWritableDatabase().delete(HISTORY, "shortUrl=?", new String[]{shortUrl});
    }

    /**
     * Forgets the download in progress.
     */
    public void delete(String shortUrl) {
        // Removes every download_info row with this short url, which is one row per range if the
        // download was saved in several ranges.
        dbHelper.getWritableDatabase().delete(INFO, "shortUrl=?", new String[]{shortUrl});
    }

    public List<AdDownloadInfo> getAllInfo() {
        return queryInfo(null, null);
    }

    public AdDownloadInfo getInfo(String shortUrl) {
        List<AdDownloadInfo> infos = queryInfo("shortUrl=?", new String[]{shortUrl});
        // Several ranges of one download share a short url, and this returns only the one with the
        // highest _id.
        return infos.isEmpty() ? null : infos.get(0);
    }

    /**
     * Sets how many bytes of the download are done.
     */
    public void updateInfo(long compeleteSize, String shortUrl) {
        ContentValues values = new ContentValues();
        values.put("compelete_size", compeleteSize);
        // Sets the size on every row with this short url, not on a single range.
        dbHelper.getWritableDatabase().update(INFO, values, "shortUrl=?", new String[]{shortUrl});
    }

    public void saveInfo(AdDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("thread_id", info.getThreadId());
        values.put("start_pos", info.getStartPos());
        values.put("end_pos", info.getEndPos());
        values.put("compelete_size", info.getCompeleteSize());
        values.put("url", info.getUrl());
        values.put("localPath", info.getLocalPath());
        values.put("shortUrl", info.getShortUrl());
        // Inserts a new row on each call; nothing here replaces an earlier row for the same range.
        dbHelper.getWritableDatabase().insert(INFO, null, values);
    }

    private ContentValues historyValues(AdRecord record) {
        ContentValues values = new ContentValues();
        values.put("adid", record.getAdid());
        values.put("url", record.getUrl());
        values.put("storedPath", record.getStoredPath());
        values.put("compelete_size", record.getCompelete_size());
        // A null date leaves the column out. An update then keeps the stored time, and an insert
        // takes the table's default.
        if (record.getCreatedtime() != null) {
            values.put("createdtime", record.getCreatedtime().getTime());
        }
        values.put("oiid", record.getOiid());
        values.put("oid", record.getOid());
        values.put("type", record.getType());
        values.put("shortUrl", record.getShortUrl());
        return values;
    }

    private List<AdRecord> queryHistory(String selection, String[] args, String limit) {
        List<AdRecord> records = new ArrayList<AdRecord>();
        // Passing null columns selects all columns, which are read by name below. Ordering by _id
        // descending puts the last inserted row first.
        Cursor c = dbHelper.getReadableDatabase().query(HISTORY, null, selection, args, null, null, "_id desc", limit);
        try {
            while (c.moveToNext()) {
                records.add(new AdRecord(c.getInt(c.getColumnIndex("_id")),
                        c.getString(c.getColumnIndex("url")),
                        c.getLong(c.getColumnIndex("compelete_size")),
                        c.getInt(c.getColumnIndex("adid")),
                        c.getInt(c.getColumnIndex("oid")),
                        c.getInt(c.getColumnIndex("oiid")),
                        new Date(c.getLong(c.getColumnIndex("createdtime"))),
                        c.getString(c.getColumnIndex("type")),
                        c.getString(c.getColumnIndex("storedPath")),
                        c.getString(c.getColumnIndex("shortUrl"))));
            }
        } finally {
            // Closed in finally, so a failing column read still releases the cursor.
            c.close();
        }
        return records;
    }

    private List<AdDownloadInfo> queryInfo(String selection, String[] args) {
        List<AdDownloadInfo> infos = new ArrayList<AdDownloadInfo>();
        Cursor c = dbHelper.getReadableDatabase().query(INFO, null, selection, args, null, null, "_id desc");
        try {
            while (c.moveToNext()) {
                infos.add(new AdDownloadInfo(c.getInt(c.getColumnIndex("thread_id")),
                        c.getLong(c.getColumnIndex("start_pos")),
                        c.getLong(c.getColumnIndex("end_pos")),
                        c.getLong(c.getColumnIndex("compelete_size")),
                        c.getString(c.getColumnIndex("url")),
                        c.getString(c.getColumnIndex("shortUrl")),
                        c.getString(c.getColumnIndex("localPath"))));
            }
        } finally {
            c.close();
        }
        return infos;
    }
}
