/*
 * Initializes GameAnalytics for an activity, using a key and secret from manifest metadata and the
 * app's version name as the build label. The public enabled flag, set through
 * AnalyticsManager2.setAnalyticsEnabled, can stop initialization before any SDK call.
 */
package com.zenratra.auth.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.zenratra.auth.core.ContextHolder;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;
import com.gameanalytics.sdk.GameAnalytics;

public class GameAnalyticsHelper {

    public static boolean enabled = true;

    /**
     * Checks run in order: the flag, then the activity, then both credentials. Each failing check
     * logs and returns without touching the SDK.
     */
    public static void init(Activity activity) {
        if (!enabled) {
            LogUtils.d(" can not init, beacause switch is off.");
            return;
        }
        if (activity == null) {
            LogUtils.e(" init error, activity is null.");
            return;
        }

        String GA_KEY = AppUtils.getMetaDataInApp(ContextHolder.app, "GA_KEY");
        String GA_SECRET = AppUtils.getMetaDataInApp(ContextHolder.app, "GA_SECRET");

        if (TextUtils.isEmpty(GA_KEY) || TextUtils.isEmpty(GA_SECRET)) {
            LogUtils.d(" init error, GA_KEY or GA_SECRET is null.");
            return;
        }

        try {
            // configureBuild runs before initialize, so the build label is already set when the
            // SDK starts; exceptions from either are logged.
            GameAnalytics.configureBuild(AppUtils.getVersionName(ContextHolder.app));
            GameAnalytics.initialize(activity, GA_KEY, GA_SECRET);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
