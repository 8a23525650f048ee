/*
 * Both values go through getOrCreate. It returns the stored string if one exists; otherwise it
 * stores the freshly made candidate and returns it.
 */
package com.zenratra.auth.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * The identity's own store in the app's preferences: a device id and a 24-character device token,
 * each made once and kept across restarts.
 */
public class CacheStore {
    private static CacheStore instance;
    private final SharedPreferences prefs;

    private CacheStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("zenratra_identity", Context.MODE_PRIVATE);
    }

    public static synchronized CacheStore getInstance(Context context) {
        if (instance == null) {
            instance = new CacheStore(context);
        }
        return instance;
    }

    public String getDeviceId() {
        // A new UUID is built on every call, but only the first one is kept.
        return getOrCreate("device_id", UUID.randomUUID().toString());
    }

    public String getAuthToken() {
        // Eighteen random bytes encode to exactly 24 Base64 characters with no padding. A fresh
        // candidate is drawn on each call, yet the stored token always wins.
        byte[] bytes = new byte[18];
        new SecureRandom().nextBytes(bytes);
        return getOrCreate("auth_token", Base64.encodeToString(bytes, Base64.NO_WRAP));
    }

    /**
     * Synchronized so two callers cannot both see no value and store different ones. apply updates
     * the in-memory preferences at once and writes to disk later.
     */
    private synchronized String getOrCreate(String key, String made) {
        String value = prefs.getString(key, null);
        if (value == null) {
            value = made;
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}
