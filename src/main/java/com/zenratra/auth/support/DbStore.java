/*
 * Keeps string pairs in a one-table SQLite file, held as a single static writable handle opened on
 * first use. read and write each call init with ContextHolder.app before touching the table, so
 * they work without an explicit init once that field is set. Every method locks on the class.
 */
package com.zenratra.auth.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenratra.auth.core.ContextHolder;

/**
 * A key/value table in SQLite that outlives cleared preferences (the device id, first start times).
 */
public final class DbStore {
    private static SQLiteDatabase database;

    public static synchronized void init(Context context) {
        if (database == null) {
            // The anonymous helper only creates the table and hands out a writable handle; once
            // database is set, init does nothing.
            database = new SQLiteOpenHelper(context.getApplicationContext(), "zenratra_kv.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS kv (k TEXT PRIMARY KEY, v TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
    }

    /** Null when absent. */
    public static synchronized String read(String key) {
        // Opens the file on first use, which needs ContextHolder.app when init was never called
        // with a context.
        init(ContextHolder.app);
        try (Cursor cursor = database.rawQuery("SELECT v FROM kv WHERE k = ?", new String[]{key})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public static synchronized void write(String key, String value) {
        init(ContextHolder.app);
        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", value);
        // k is the primary key, so CONFLICT_REPLACE turns a write to an existing key into an
        // overwrite.
        database.insertWithOnConflict("kv", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
