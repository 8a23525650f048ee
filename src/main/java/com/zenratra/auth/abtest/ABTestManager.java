package com.zenratra.auth.abtest;

import android.content.Context;

import com.zenratra.auth.callbacks.ActivationCallback;

/**
 * Remote config's way into the A/B tests: starts ABTestHelper and reads ABTestCacheManager.
 */
public final class ABTestManager {
    private static final ABTestManager instance = new ABTestManager();

    public static void init(Context context, ActivationCallback listener) {
        new ABTestHelper().init(context, listener);
    }

    public static ABTestManager getInstance() {
        return instance;
    }

    public <T> T getValue(String key, T defaultValue) {
        return ABTestCacheManager.getInstance().getExperimentValue(key, defaultValue);
    }

    public String getString(String key) {
        return ABTestCacheManager.getInstance().getExperimentValue(key, null);
    }

    /** The path of the experiment that holds key. */
    public String getVariant(String key) {
        return ABTestCacheManager.getInstance().getExperimentString(key);
    }
}
