/*
 * Wraps the "zenratra_abtest" SharedPreferences file in one lazily made instance with typed get
 * and put calls. Each put goes through apply, so the next get sees the value at once while the
 * disk write runs in the background.
 */
package com.zenratra.auth.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenratra.auth.core.ContextHolder;

/**
 * The A/B test SDK's preferences, on the application context.
 */
public final class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("zenratra_abtest", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            // Built on ContextHolder.app, so the first call needs that field set at start-up.
            instance = new PreferenceStore(ContextHolder.app);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
