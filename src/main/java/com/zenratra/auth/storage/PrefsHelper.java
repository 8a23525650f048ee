/*
 * Opens the "zenratra_remote_config" SharedPreferences file; a null context gives null instead of
 * throwing, so callers must check the result.
 */
package com.zenratra.auth.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The remote config SDK's preferences file.
 */
public final class PrefsHelper {
    public static SharedPreferences getPreferences(Context context) {
        return context == null ? null : context.getSharedPreferences("zenratra_remote_config", Context.MODE_PRIVATE);
    }
}
