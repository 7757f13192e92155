/*
 * Opens one shared SQLite database that holds a row per download task in the table named by
 * TABLE_NAME. getInstance builds the helper from the application context on first use and returns
 * the same object afterwards. onCreate issues CREATE TABLE IF NOT EXISTS with one column per
 * COLUMN_ constant. onUpgrade drops that table and recreates it, so any change of DATABASE_VERSION
 * discards every stored task.
 */
package cn.trinea.android.common.downloader.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.trinea.android.common.downloader.DownloadDefaults;

/**
 * database for download
 * <ul>
 * <li>func: execSQL(createTaskTable) ; make sure to do CREATE TABLE for the first time
 * 
 * @see modify this file, please increase {@link DownloadDefaults#DATABASE_VERSION}<br/>
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

    /**
     * Set by the first getInstance call and reused by every later one, whatever context they pass.
     */
    private static DownloadDbHelper instance           = null;

    private static final String     DATABASE_NAME      = DownloadDefaults.DATABASE_NAME;
    private static final int        DATABASE_VERSION   = DownloadDefaults.DATABASE_VERSION;

    public static final String      TABLE_NAME         = "downloadtask";
    public static final String      COLUMN_ID          = "_id";
    public static final String      COLUMN_FINISH_TIME = "finish_time";
    public static final String      COLUMN_MIME_TYPE   = "mime_type";
    public static final String      COLUMN_NAME        = "name";
    public static final String      COLUMN_PATH        = "path";
    public static final String      COLUMN_SIZE        = "size";
    public static final String      COLUMN_START_TIME  = "start_time";
    public static final String      COLUMN_STATUS      = "status";
    public static final String      COLUMN_TYPE        = "type";
    public static final String      COLUMN_URL         = "url";

    private DownloadDbHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DownloadDbHelper getInstance(Context context){
        if (instance == null) {
            // The application context is kept rather than the caller's, so the long-lived
            // singleton does not hold on to a short-lived component such as an Activity.
            instance = new DownloadDbHelper(context.getApplicationContext());
        }

        return instance;
    }
    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder createTaskTable = new StringBuilder();
        createTaskTable.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" (");
        // The id is generated by SQLite on insert; DownloadTaskDao never writes it and only reads
        // it back in queryDownloadTask.
        createTaskTable.append(COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        createTaskTable.append(COLUMN_FINISH_TIME).append(" INTEGER,");
        createTaskTable.append(COLUMN_MIME_TYPE).append(" TEXT,");
        createTaskTable.append(COLUMN_NAME).append(" TEXT,");
        createTaskTable.append(COLUMN_PATH).append(" TEXT,");
        createTaskTable.append(COLUMN_SIZE).append(" INTEGER,");
        // start_time is declared REAL, while queryDownloadTask reads it back with getLong.
        createTaskTable.append(COLUMN_START_TIME).append(" REAL,");
        createTaskTable.append(COLUMN_STATUS).append(" Integer,");
        createTaskTable.append(COLUMN_TYPE).append(" Integer,");
        createTaskTable.append(COLUMN_URL).append(" TEXT");
        createTaskTable.append(");");
        db.execSQL(createTaskTable.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for any pair of versions, so upgrading from, say, 1 to 2 leaves an empty table
        // rather than migrating rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME + ";");

        onCreate(db);
    }
}
