/*
 * init must run first. It sets the shared application, opens the yf_archive preferences and
 * creates the yf_archive folder in the app's files directory. Flags and times go to preferences
 * with apply, which writes in the background. Stores are Java-serialized into files named by a
 * prefix plus the user id. File reads, saves and deletes are synchronized on the class, so none of
 * them overlap.
 */
package com.zenratra.auth.archive;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenratra.auth.core.ContextHolder;
import com.zenratra.auth.storage.ArchiveStore;
import com.zenratra.auth.storage.IndexedArchive;
import com.zenratra.utils.DLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * The archive's local side, kept across restarts: the cloud on/off flag and each user's cloud
 * archive time in preferences, each user's archive store (and the older GStorage map, read only)
 * as serialized files.
 */
public abstract class ArchiveTimeStore {
    private static SharedPreferences prefs;
    private static File dir;

    public static void init(Application application) {
        ContextHolder.app = application;
        prefs = application.getSharedPreferences("yf_archive", Context.MODE_PRIVATE);
        dir = new File(application.getFilesDir(), "yf_archive");
        // mkdirs does nothing when the folder already exists, and its result is not checked.
        dir.mkdirs();
    }

    public static boolean isArchiveEnabled() {
        // Stays false until setArchiveEnabled(true) has been called.
        return prefs.getBoolean("archive_enabled", false);
    }

    public static void setArchiveEnabled(boolean enabled) {
        prefs.edit().putBoolean("archive_enabled", enabled).apply();
    }

    public static void saveArchiveTime(String userId, long time) {
        // For user u1 the key is archive_time_u1.
        prefs.edit().putLong("archive_time_" + userId, time).apply();
    }

    public static void clearArchiveTime(String userId) {
        prefs.edit().remove("archive_time_" + userId).apply();
    }

    public static ArchiveStore getGameStorage(String userId) {
        return (ArchiveStore) read("game_" + userId);
    }

    public static synchronized boolean saveGameStorage(String userId, ArchiveStore storage) {
        // Overwrites this user's previous file. Any failure is logged and gives false.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "game_" + userId)))) {
            out.writeObject(storage);
            return true;
        } catch (Exception e) {
            DLog.e(e);
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, IndexedArchive> getGStorages(String userId) {
        return (HashMap<String, IndexedArchive>) read("gstorage_" + userId);
    }

    public static synchronized void clearStorage(String userId) {
        // The delete result is ignored, so a missing file is no error.
        new File(dir, "game_" + userId).delete();
    }

    /**
     * Returns null for a missing file, or for one that cannot be opened or deserialized.
     */
    private static synchronized Object read(String name) {
        File file = new File(dir, name);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            DLog.e(e);
            return null;
        }
    }
}
