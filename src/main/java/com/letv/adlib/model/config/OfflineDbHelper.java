/*
 * Creates and versions the SQLite database for offline ad downloads: one table holds per-thread
 * start and end positions and completed sizes of downloads, the other keeps download records with
 * stored path, size, ad ids, type and creation time. Any upgrade drops both tables and rebuilds
 * them empty, so stored rows do not survive a version change.
 */
package com.letv.adlib.model.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.letv.adlib.managers.log.DebugLog;

public class OfflineDbHelper extends SQLiteOpenHelper{

    static final String dbName="ark_offline_db.db";  
    public OfflineDbHelper(Context context) {  
        // Version 4; raising it makes onUpgrade run on devices that hold an older file.
        super(context,dbName, null, 4);  
    }  
 
    @Override  
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer,url char,localPath char,shortUrl char)");
        db.execSQL("create table download_history(_id integer PRIMARY KEY AUTOINCREMENT, adid integer, url char,storedPath char, compelete_size integer, createdtime Timestamp default CURRENT_TIMESTAMP,oiid integer,oid integer,type char default('boot'),shortUrl char)");
        DebugLog.showArkErrorInfo("dblog:oncreated");
        
    }  
    
    @Override  
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists download_info");
        db.execSQL("drop table if exists download_history");
        this.onCreate(db);
    }
}
