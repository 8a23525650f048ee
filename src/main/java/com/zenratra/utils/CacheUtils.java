package com.zenratra.utils;

import android.content.Context;

/**
 * Minimal stand-in so that SdkInitializer compiles: only get(Context). The full disk cache is
 * written separately and takes this file's place.
 */
public class CacheUtils {
    private static CacheUtils instance;

    public static synchronized CacheUtils get(Context context) {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }
}
