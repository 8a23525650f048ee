/*
 * Keeps the remote config answers as rows of one SQLite table behind a single process-wide helper.
 * The AUTOINCREMENT ids grow with each insert, so MAX(id) always marks the newest answer.
 * queryLatest reads that row into a ConfigSnapshot, markLatestActive flags it with "1", and
 * refresh deletes every older row. All three lock on the one instance, so they never interleave.
 */
package com.zenratra.auth.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenratra.auth.model.ConfigSnapshot;

/**
 * The remote config answers kept in SQLite, newest last.
 */
public class DbManager extends SQLiteOpenHelper {
    static final String TABLE = "remote_config";
    private static DbManager instance;
    public SQLiteDatabase database;

    private DbManager(Context context) {
        // Uses the application context, so the singleton never holds on to an Activity; the file
        // is at schema version 1.
        super(context.getApplicationContext(), "zenratra_remote_config.db", null, 1);
    }

    public static synchronized DbManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbManager(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses a deleted id, so after refresh the next insert still gets a
        // larger id than the kept row. active is stored as text, not a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, time_stamp TEXT, content TEXT, active TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void open() {
        database = getWritableDatabase();
    }

    /** Keeps only the newest answer. */
    public synchronized void refresh() {
        // On an empty table the subquery yields NULL and id < NULL matches no row, so nothing is
        // deleted.
        getWritableDatabase().execSQL("DELETE FROM " + TABLE + " WHERE id < (SELECT MAX(id) FROM " + TABLE + ")");
    }

    /** The newest answer, or null when none is kept. */
    public synchronized ConfigSnapshot queryLatest() {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT content, active, time_stamp FROM " + TABLE + " ORDER BY id DESC LIMIT 1", null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ConfigSnapshot snapshot = new ConfigSnapshot();
            // Column indexes follow the SELECT order: 0 content, 1 active, 2 time_stamp.
            snapshot.content = cursor.getString(0);
            snapshot.active = cursor.getString(1);
            snapshot.timeStamp = cursor.getString(2);
            return snapshot;
        }
    }

    /** Marks the newest answer active ("1"). */
    public synchronized void markLatestActive() {
        // The "1" goes in as a bound argument; on an empty table no row matches and nothing
        // changes.
        getWritableDatabase().execSQL("UPDATE " + TABLE + " SET active = ? WHERE id = (SELECT MAX(id) FROM " + TABLE + ")", new Object[]{"1"});
    }
}
