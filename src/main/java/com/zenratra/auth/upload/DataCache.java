package com.zenratra.auth.upload;

import android.content.Context;

/**
 * The older (V3) store's events, handed out a batch at a time like DatabaseHelper's.
 */
public class DataCache {
    private static DataCache instance;
    private final DatabaseHelper legacy;

    private DataCache(Context context) {
        legacy = new DatabaseHelper(context, DatabaseHelper.LEGACY_NAME);
    }

    public static synchronized DataCache getInstance(Context context) {
        if (instance == null) {
            instance = new DataCache(context);
        }
        return instance;
    }

    public String getCachedData() {
        return legacy.getEventDatas();
    }
}
