/*
 * Stand-in for LiteOrm's DataBase (see com.litesuits.orm.LiteOrm): a table per @Table entity, a
 * column per @Column field, the @PrimaryKey field as key; values are passed as parameters.
 */
package com.litesuits.orm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DataBase extends SQLiteOpenHelper {

    public DataBase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public <T> T queryById(String id, Class<T> claxx) {
        Cursor cursor = open(claxx).query(table(claxx), null, keyColumn(claxx) + " = ?", new String[] {id}, null,
                null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T entity = claxx.newInstance();
            for (Field field : columns(claxx)) {
                int index = cursor.getColumnIndex(field.getAnnotation(Column.class).value());
                // Only int and long fields are read back as numbers in this stub, and every other
                // field is set from getString, so a boolean or double field makes this throw
                // IllegalStateException, whereas LiteOrm itself maps such field types.
                if (field.getType() == int.class) {
                    field.setInt(entity, cursor.getInt(index));
                } else if (field.getType() == long.class) {
                    field.setLong(entity, cursor.getLong(index));
                } else {
                    field.set(entity, cursor.getString(index));
                }
            }
            return entity;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
    }

    public long insert(Object entity) {
        return open(entity.getClass()).insert(table(entity.getClass()), null, values(entity));
    }

    public int update(Object entity) {
        return open(entity.getClass()).update(table(entity.getClass()), values(entity),
                keyColumn(entity.getClass()) + " = ?", new String[] {key(entity)});
    }

    public int delete(Object entity) {
        return open(entity.getClass()).delete(table(entity.getClass()), keyColumn(entity.getClass()) + " = ?",
                new String[] {key(entity)});
    }

    /** the writable database, with the entity's table created when it is missing */
    private SQLiteDatabase open(Class<?> claxx) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(claxx)).append(" (");
        List<Field> fields = columns(claxx);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            Class<?> type = field.getType();
            sql.append(i == 0 ? "" : ", ").append(field.getAnnotation(Column.class).value())
                    .append(type == int.class || type == long.class ? " INTEGER" : " TEXT")
                    .append(field.isAnnotationPresent(PrimaryKey.class) ? " PRIMARY KEY" : "");
        }
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.append(")").toString());
        return db;
    }

    private static String table(Class<?> claxx) {
        return claxx.getAnnotation(Table.class).value();
    }

    private static List<Field> columns(Class<?> claxx) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : claxx.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field keyField(Class<?> claxx) {
        for (Field field : columns(claxx)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(claxx + " has no @PrimaryKey");
    }

    private static String keyColumn(Class<?> claxx) {
        return keyField(claxx).getAnnotation(Column.class).value();
    }

    private static String key(Object entity) {
        try {
            return String.valueOf(keyField(entity.getClass()).get(entity));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                values.put(field.getAnnotation(Column.class).value(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
