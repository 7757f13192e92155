/*
 * Stand-in for the LiteOrm library (com.litesuits.orm), which no registry here serves: the calls
 * that the app makes, done for real over SQLite.
 */
package com.litesuits.orm;

import android.content.Context;

import com.litesuits.orm.db.DataBase;

public class LiteOrm {

    /** opens (creating it when needed) the database file of this name */
    public static DataBase newInstance(Context context, String name) {
        return new DataBase(context, name);
    }
}
