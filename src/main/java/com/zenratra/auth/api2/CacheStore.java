/*
 * Everything lives in one private preferences file that init opens, and init must run before any
 * other method because prefs is null until then. Strings and booleans are stored as they are. The
 * two user objects are Java-serialized, Base64-encoded without line wraps and stored as strings,
 * then read back the same way. Each write uses commit, so it finishes before the method returns.
 */
package com.zenratra.auth.api2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.auth.m.YFUser;
import com.zenratra.utils.DLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The account SDK's cache in the app's preferences, kept across restarts: the current user, the
 * legacy (1.x) user, the device id, the passport ids and the legacy move flag.
 */
public class CacheStore {
    private static final String CURRENT_USER = "current_user";
    private static final String USER = "user";
    private static final String DEVICE_ID = "device_id";
    private static final String USER_MOVED = "user_moved";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("zenratra_auth", Context.MODE_PRIVATE);
    }

    /**
     * Returns commit's result. It returns false when serialization fails, and a null user removes
     * the saved one.
     */
    public static boolean saveCurrentUser(YFAutoUser user) {
        return putObject(CURRENT_USER, user);
    }

    public static YFAutoUser getCurrentUser() {
        return (YFAutoUser) getObject(CURRENT_USER);
    }

    public static void clearCurrentUser() {
        prefs.edit().remove(CURRENT_USER).commit();
    }

    public static YFUser getUser() {
        return (YFUser) getObject(USER);
    }

    public static void clearUser() {
        prefs.edit().remove(USER).commit();
    }

    /**
     * Gives an empty string, not null, when nothing was saved, and so do getAccountId and
     * getRegisterRequestId.
     */
    public static String getDeviceId() {
        return prefs.getString(DEVICE_ID, "");
    }

    public static void saveDeviceId(String deviceId) {
        prefs.edit().putString(DEVICE_ID, deviceId).commit();
    }

    /**
     * Note the argument order: the value comes first and the key second, unlike
     * putRegisterRequestId. For key k the entry is named account_id_k.
     */
    public static void putAccountId(String accountId, String key) {
        prefs.edit().putString("account_id_" + key, accountId).commit();
    }

    public static String getAccountId(String key) {
        return prefs.getString("account_id_" + key, "");
    }

    public static String getRegisterRequestId(String key) {
        return prefs.getString("reg_req_id_" + key, "");
    }

    public static void putRegisterRequestId(String key, String regReqId) {
        prefs.edit().putString("reg_req_id_" + key, regReqId).commit();
    }

    public static boolean isUserMoved() {
        return prefs.getBoolean(USER_MOVED, false);
    }

    public static void setUserMoved(boolean moved) {
        prefs.edit().putBoolean(USER_MOVED, moved).commit();
    }

    /**
     * Value first and key second here as well, while setArchiveValue takes the key first.
     */
    public static void setArchiveKey(String archiveKey, String key) {
        prefs.edit().putString("archive_key_" + key, archiveKey).commit();
    }

    public static void setArchiveValue(String key, String archiveValue) {
        prefs.edit().putString("archive_value_" + key, archiveValue).commit();
    }

    /**
     * The object stream is closed by try-with-resources before toByteArray, which flushes all
     * buffered object data into bytes. A null value deletes the key instead of storing anything.
     */
    private static boolean putObject(String key, Serializable value) {
        if (value == null) {
            return prefs.edit().remove(key).commit();
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            return prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            DLog.e(e);
            return false;
        }
    }

    /**
     * Returns null when the key is absent or the text cannot be decoded or deserialized, and the
     * callers cast the result to the expected user type.
     */
    private static Object getObject(String key) {
        String value = prefs.getString(key, null);
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            DLog.e(e);
            return null;
        }
    }
}
