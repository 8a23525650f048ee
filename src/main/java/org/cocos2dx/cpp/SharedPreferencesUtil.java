/*
 * Reads and writes strings in an app-private preferences file named after the package. AppActivity
 * creates one instance in onCreate.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private final SharedPreferences preferences;

    public SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }
}
