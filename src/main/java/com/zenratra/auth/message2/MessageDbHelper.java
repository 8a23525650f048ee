/*
 * Opens the guild chat's message database through one process-wide helper, which creates the
 * database's single table on first open.
 */
package com.zenratra.auth.message2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The guild chat's message store: one table, Message, a row per message and user.
 */
public class MessageDbHelper extends SQLiteOpenHelper {
    private static MessageDbHelper instance;

    private MessageDbHelper(Context context) {
        // Version 1; SQLite calls onUpgrade only when this number grows above the version stored
        // in the file.
        super(context, "guild_message.db", null, 1);
    }

    public static synchronized MessageDbHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the static instance never
            // holds on to an activity that was passed in.
            instance = new MessageDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE (mid, userid) lets one message id be stored once per user; a second insert of the
        // same pair fails or is skipped, depending on the conflict mode the caller uses.
        db.execSQL("CREATE TABLE Message (id INTEGER PRIMARY KEY AUTOINCREMENT, mid TEXT, fid TEXT, tid TEXT, content TEXT,"
                + " msgtype INTEGER, msgstate INTEGER, ctime INTEGER, userid TEXT, guildid TEXT, UNIQUE (mid, userid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
