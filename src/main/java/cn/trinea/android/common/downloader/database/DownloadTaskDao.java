/*
 * Stores DownloadListener tasks in the downloadtask table and matches rows by their url column
 * rather than by _id. Each operation gets the database from the DownloadDbHelper singleton at call
 * time and writes it into the database field, so that field only reflects the latest call.
 * addDownloadTask checks isUrlExists first, then either inserts a new row or hands off to
 * updateDownloadTask. queryDownloadTask builds a new DownloadListener from the first matching row.
 * Release closes the shared helper, and the next getWritableDatabase or getReadableDatabase call
 * opens it again.
 */
package cn.trinea.android.common.downloader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.trinea.android.common.downloader.DownloadListener;

/**
 * implements for {@link DownloadTaskStore}
 */
public class DownloadTaskDao implements DownloadTaskStore {

    private SQLiteDatabase   database     = null;
    /**
     * Only the insert branch of addDownloadTask fills this field; updateDownloadTask builds its
     * own local ContentValues.
     */
    private ContentValues    values       = null;
    private Context          context      = null;

    /**
     * The url is bound through the ? placeholder from the arguments array, so it needs no quoting.
     */
    private static final String URL_WHERE_CLAUSE = "url = ?";

    public DownloadTaskDao(Context context){
        this.context = context;
    }

    /**
     * Closes the process-wide helper, so the database is closed for every DAO instance, not just
     * this one.
     */
    public void Release() {
        DownloadDbHelper.getInstance(context).close();
    }

    private DownloadDbHelper getHelper() {
        return DownloadDbHelper.getInstance(context);
    }

    public SQLiteDatabase getDatabase() {
        return getHelper().getWritableDatabase();
    }

    /*
     * If the current url does not exist, add it, otherwise update it
     */
    @Override
    public void addDownloadTask(DownloadListener advancedTask) {
        if (advancedTask == null) return;

        database = getHelper().getWritableDatabase();

        // Acts as an upsert keyed by url: adding the same url twice leaves one row that holds the
        // second call's values.
        if (isUrlExists(database, advancedTask.getUrl())) {
            updateDownloadTask(advancedTask);
        } else {
            values = new ContentValues();
            values.put(DownloadDbHelper.COLUMN_FINISH_TIME, advancedTask.getFinishTime());
            values.put(DownloadDbHelper.COLUMN_MIME_TYPE, advancedTask.getMimeType());
            values.put(DownloadDbHelper.COLUMN_NAME, advancedTask.getName());
            values.put(DownloadDbHelper.COLUMN_PATH, advancedTask.getPath());
            values.put(DownloadDbHelper.COLUMN_SIZE, advancedTask.getSize());
            values.put(DownloadDbHelper.COLUMN_START_TIME, advancedTask.getStartTime());
            values.put(DownloadDbHelper.COLUMN_STATUS, advancedTask.getStatus());
            values.put(DownloadDbHelper.COLUMN_TYPE, advancedTask.getType());
            values.put(DownloadDbHelper.COLUMN_URL, advancedTask.getUrl());

            // When the database is not open the insert is skipped without any error or return
            // value.
            if (database.isOpen()) {
                database.insert(DownloadDbHelper.TABLE_NAME, null, values);
            }
        }
    }

    @Override
    public void updateDownloadTask(DownloadListener advancedTask) {
        if (advancedTask == null) return;

        database = getHelper().getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DownloadDbHelper.COLUMN_FINISH_TIME, advancedTask.getFinishTime());
        values.put(DownloadDbHelper.COLUMN_MIME_TYPE, advancedTask.getMimeType());
        values.put(DownloadDbHelper.COLUMN_NAME, advancedTask.getName());
        values.put(DownloadDbHelper.COLUMN_PATH, advancedTask.getPath());
        values.put(DownloadDbHelper.COLUMN_SIZE, advancedTask.getSize());
        values.put(DownloadDbHelper.COLUMN_START_TIME, advancedTask.getStartTime());
        values.put(DownloadDbHelper.COLUMN_STATUS, advancedTask.getStatus());
        values.put(DownloadDbHelper.COLUMN_TYPE, advancedTask.getType());
        values.put(DownloadDbHelper.COLUMN_URL, advancedTask.getUrl());

        String[] arguments = new String[] {
            advancedTask.getUrl()
        };

        if (database.isOpen()) {
            // Rewrites every column except _id in every row whose url equals the task's url.
            database.update(DownloadDbHelper.TABLE_NAME, values, URL_WHERE_CLAUSE, arguments);
        }
    }

    @Override
    public DownloadListener queryDownloadTask(DownloadListener advancedTask) {
        DownloadListener task = null;

        if (advancedTask == null) {
            return null;
        }

        // A readable handle is enough here because the query only reads rows.
        database = getHelper().getReadableDatabase();

        if (database.isOpen()) {
            String[] arguments = new String[] {
                advancedTask.getUrl()
            };

            Cursor cursor = database
                    .query(DownloadDbHelper.TABLE_NAME,
                            null, URL_WHERE_CLAUSE, arguments, null,
                            null, null);

            if (cursor != null) {
                // Only the first matching row is read; if several rows share the url, the rest are
                // ignored.
                if (cursor.moveToFirst()) {
                    task = new DownloadListener(context);
                    task.setId(cursor.getInt(cursor
                            .getColumnIndex(DownloadDbHelper.COLUMN_ID)));
                    task.setFinishTime(cursor.getInt(cursor
                            .getColumnIndex(DownloadDbHelper.COLUMN_FINISH_TIME)));
                    task.setMimeType(cursor.getString(cursor.getColumnIndex(DownloadDbHelper.COLUMN_MIME_TYPE)));
                    task.setName(cursor.getString(cursor.getColumnIndex(DownloadDbHelper.COLUMN_NAME)));
                    task.setPath(cursor.getString(cursor.getColumnIndex(DownloadDbHelper.COLUMN_PATH)));
                    task.setSize(cursor.getInt(cursor.getColumnIndex(DownloadDbHelper.COLUMN_SIZE)));
                    task.setStartTime(cursor.getLong(cursor.getColumnIndex(DownloadDbHelper.COLUMN_START_TIME)));
                    task.setStatus(cursor.getInt(cursor.getColumnIndex(DownloadDbHelper.COLUMN_STATUS)));
                    task.setType(cursor.getInt(cursor.getColumnIndex(DownloadDbHelper.COLUMN_TYPE)));
                    task.setUrl(cursor.getString(cursor.getColumnIndex(DownloadDbHelper.COLUMN_URL)));
                }

                // The cursor is closed whether or not a row matched; with no match, task stays
                // null and null is returned.
                cursor.close();
            }
        }

        return task;
    }

    @Override
    public void deleteDownloadTask(DownloadListener advancedTask) {
        if (advancedTask == null) return;

        database = getHelper().getWritableDatabase();

        String[] arguments = new String[] {
            advancedTask.getUrl()
        };

        if (database.isOpen()) {
            // Removes every row whose url matches, not only the row with the task's id.
            database.delete(DownloadDbHelper.TABLE_NAME, URL_WHERE_CLAUSE, arguments);
        }
    }

    /**
     * Returns true when at least one row has this url, and false when none does or the database is
     * closed.
     */
    private boolean isUrlExists(SQLiteDatabase database, String url) {
        boolean isExists = false;
        String[] arguments = new String[] {
            url
        };

        if (database.isOpen()) {
            Cursor cursor = database.query(DownloadDbHelper.TABLE_NAME, null, URL_WHERE_CLAUSE,
                    arguments, null, null, null);

            if (cursor != null) {
                isExists = cursor.moveToFirst();

                cursor.close();
            }
        }

        return isExists;
    }
}
