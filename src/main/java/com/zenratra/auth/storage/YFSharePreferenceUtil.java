/*
 * Holds one eagerly made instance whose "zenratra_sdk" preferences handle stays null until init
 * runs. init opens the file on the application context, and a second call just reopens the same
 * file.
 */
package com.zenratra.auth.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account SDK's preferences, opened once at start-up by AuthFacade.onApploctionCreated.
 */
public class YFSharePreferenceUtil {
    private static final YFSharePreferenceUtil INSTANCE = new YFSharePreferenceUtil();
    private SharedPreferences preferences;

    public static YFSharePreferenceUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("zenratra_sdk", Context.MODE_PRIVATE);
    }
}
