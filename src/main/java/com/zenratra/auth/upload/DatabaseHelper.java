/*
 * Keeps pending upload rows in one SQLite table, each tagged with a type and stamped with the time
 * it was inserted. One process-wide instance serves the current file, and a second instance on
 * LEGACY_NAME reads the older file the same way. insert adds rows, getEventDatas drains the oldest
 * batch of up to SdkState.batchLimit rows into one JSON payload, and deleteBefore drops rows older
 * than a cutoff. Each method locks on its instance, so a batch is read and deleted with no insert
 * or other drain in between.
 */
package com.zenratra.auth.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenratra.auth.agent.SdkState;
import com.zenratra.auth.agent.UrlConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The events and user rows waiting for upload, in SQLite. getEventDatas hands out the oldest batch
 * and removes it: the sender keeps it until the server takes it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /** The file of the older (V3) store, drained by its own timer while it exists. */
    static final String LEGACY_NAME = "zenratra_events_v3.db";
    private static DatabaseHelper instance;

    /**
     * Package-private; DataCache uses it to open LEGACY_NAME with this same schema.
     */
    DatabaseHelper(Context context, String name) {
        super(context.getApplicationContext(), name, null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context, "zenratra_events.db");
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // time holds System.currentTimeMillis at insert and is what deleteBefore compares against;
        // the AUTOINCREMENT ids keep insertion order for draining.
        db.execSQL("CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, data TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean hasDatabase(Context context) {
        // Looks for the legacy file whichever file this instance has open, and clearDatabase
        // deletes that same file.
        return context.getDatabasePath(LEGACY_NAME).exists();
    }

    public void clearDatabase(Context context) {
        context.deleteDatabase(LEGACY_NAME);
    }

    public synchronized void insert(String type, JSONObject data) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        // Stored as JSON text, which getEventDatas parses back into a JSONObject.
        values.put("data", data.toString());
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert("events", null, values);
    }

    public synchronized int getEventCount() {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM events", null)) {
            // An empty table gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** {"e":[events],"u":[user rows]} of the oldest rows, which leave the table; "" when none. */
    public synchronized String getEventDatas() {
        SQLiteDatabase db = getWritableDatabase();
        JSONArray events = new JSONArray();
        JSONArray users = new JSONArray();
        long lastId = -1;
        // Reads oldest first by id, at most SdkState.batchLimit rows. With a limit of 50 and 120
        // rows, the 50 lowest ids go out and 70 stay.
        try (Cursor cursor = db.rawQuery("SELECT id, type, data FROM events ORDER BY id LIMIT ?",
                new String[]{String.valueOf(SdkState.batchLimit)})) {
            while (cursor.moveToNext()) {
                // lastId ends as the largest id read, since rows arrive in ascending id order.
                // Rows typed "user" go to the user array and all others to the events array.
                lastId = cursor.getLong(0);
                ("user".equals(cursor.getString(1)) ? users : events).put(new JSONObject(cursor.getString(2)));
            }
        } catch (Exception e) {
            // If any row fails to parse, nothing is deleted and "" is returned.
            return "";
        }
        // No rows were read, so there is nothing to delete.
        if (lastId < 0) {
            return "";
        }
        // Deletes every row up to the largest id read. That is exactly the batch just read,
        // because ids ascend and the lock keeps inserts out meanwhile.
        db.delete("events", "id <= ?", new String[]{String.valueOf(lastId)});
        try {
            // Events go under PAYLOAD_EVENTS and user rows under USER_PAYLOAD; either array may be
            // empty.
            return new JSONObject().put(UrlConfig.ParamKeys.PAYLOAD_EVENTS, events).put(UrlConfig.ParamKeys.USER_PAYLOAD, users).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized void deleteBefore(long millis) {
        // Compares millis with each row's stored insert time and removes the rows stamped before
        // it.
        getWritableDatabase().delete("events", "time < ?", new String[]{String.valueOf(millis)});
    }
}
