package com.zenratra.auth.config2;

import android.app.Application;

import com.zenratra.auth.core.ContextHolder;
import com.zenratra.utils.CacheUtils;

/**
 * The SDK's start-up: keeps the application and its disk cache for the rest of the SDK.
 */
public final class SdkInitializer {
    public static Application app;
    public static CacheUtils cache;

    public static void init(Application application) {
        app = application;
        ContextHolder.app = application;
        cache = CacheUtils.get(application);
    }
}
