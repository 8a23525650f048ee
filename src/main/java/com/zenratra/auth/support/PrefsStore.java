/*
 * Holds the "zenratra_data_agent" SharedPreferences behind one lazily made instance. The typed
 * getters differ in their absent-value defaults: null for strings, -1 for getInt(key), false for
 * booleans. init keeps only the application context, so any context can be passed; when init has
 * not run, getInstance falls back to ContextHolder.app. Every write uses apply, so it is visible
 * at once and saved in the background.
 */
package com.zenratra.auth.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenratra.auth.core.ContextHolder;

/**
 * The analytics SDK's key/value settings, kept in the app's SharedPreferences.
 */
public final class PrefsStore {
    private static PrefsStore instance;
    private final SharedPreferences preferences;

    private PrefsStore(Context context) {
        preferences = context.getSharedPreferences("zenratra_data_agent", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context.getApplicationContext());
        }
    }

    /**
     * Not synchronized itself, but creation goes through the synchronized init, which checks
     * again, so two racing first calls still make one instance.
     */
    public static PrefsStore getInstance() {
        if (instance == null) {
            init(ContextHolder.app);
        }
        return instance;
    }

    /**
     * A static shortcut through getInstance, so it works before init as long as ContextHolder.app
     * is set.
     */
    public static int getIntWithDefault(String key, int defaultValue) {
        return getInstance().getInt(key, defaultValue);
    }

    /** Null when absent. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** -1 when absent. */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
