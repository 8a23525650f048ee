/*
 * Keeps one instance in a static field, and get rebuilds it when the application's files folder
 * differs from the one it holds. Each value is written with Java serialization to a file named by
 * the MD5 hex of its key. The typed getters read back through getObject and fall back to their
 * default on a missing file, a read error or a value of another type. getObject, putObject and
 * remove synchronize on the instance, so one instance never interleaves its own file accesses.
 */
package com.zenratra.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;

/**
 * A small disk cache in the app's files folder: each key's value is kept in its own file, so it
 * stays across runs. Getters give the default (null, -1 or false) when the key is absent or holds
 * another type.
 */
public final class CacheUtils {
    private static CacheUtils instance;
    private final File dir;

    private CacheUtils(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheUtils get(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "zenratra_cache");
        // Compares folders, so a different files path yields a fresh instance while the old one
        // keeps pointing at its own folder.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new CacheUtils(dir);
        }
        return instance;
    }

    public String getString(String key) {
        Object value = getObject(key);
        return value instanceof String ? (String) value : null;
    }

    public void putString(String key, String value) {
        putObject(key, value);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        Object value = getObject(key);
        // A value of another type is not converted: after putLong("k", 5), getInt("k") returns the
        // default, since the stored object is a Long.
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public void putInt(String key, int value) {
        putObject(key, value);
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        Object value = getObject(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public void putLong(String key, long value) {
        putObject(key, value);
    }

    public boolean getBoolean(String key) {
        Object value = getObject(key);
        // Returns false both for a stored false and for a missing or non-Boolean value, so the two
        // cannot be told apart.
        return value instanceof Boolean && (Boolean) value;
    }

    public void putBoolean(String key, boolean value) {
        putObject(key, value);
    }

    public synchronized Object getObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // readObject rebuilds whatever class was written, so changing a stored type's serialized
        // form can make old entries read back as null.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // A corrupt or unreadable file is logged and treated as absent; the file itself is
            // left in place.
            LogUtils.e("[CacheUtils] read " + key + ": " + e);
            return null;
        }
    }

    public synchronized void putObject(String key, Serializable value) {
        // Made on each write because the folder may not exist yet or may have been removed since.
        dir.mkdirs();
        // FileOutputStream truncates the file, so a put replaces the old value; a write that fails
        // part way can leave a file that later reads as null.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtils.e("[CacheUtils] write " + key + ": " + e);
        }
    }

    public synchronized void remove(String key) {
        // Removing a missing key does nothing, since delete then just returns false.
        file(key).delete();
    }

    private File file(String key) {
        return new File(dir, fileName(key));
    }

    /**
     * The MD5 of key in hex, so any key text gives a valid file name.
     */
    static String fileName(String key) {
        try {
            StringBuilder name = new StringBuilder();
            // Each digest byte becomes two lower-case hex digits, so every name is 32 characters
            // long whatever the key's length or characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (Exception e) {
            // A null key throws NullPointerException from getBytes, which is caught and rethrown
            // here as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
