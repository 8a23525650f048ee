/*
 * Detects which analytics SDKs are on the classpath and routes app and activity lifecycle events
 * to the matching helper. init must run first: it probes each SDK by class name, stores the
 * results in static flags, reads the UMENG_SWITCH metadata, and starts Umeng, Adjust and AppsFlyer
 * when they are present. onCreate then starts the Umeng game agent and GameAnalytics. onPause,
 * onResume and onExit go to the Umeng game helper when that SDK is present and to the plain Umeng
 * helper otherwise, all gated by the switch. The availability flags start false, so lifecycle
 * calls made before init do nothing.
 */
package com.zenratra.auth.analytics;

import android.app.Activity;
import android.content.Context;

import com.zenratra.auth.core.ContextHolder;
import com.zenratra.auth.config2.GdprManager;
import com.zenratra.utils.AppUtils;

public class AnalyticsManager2 {

    /**
     * These names are the keys accepted by isSdkAvailable; only adjustName is visible outside the
     * class.
     */
    private final static String umengName = "umeng";
    private final static String umengGameName = "umeng_game";
    private final static String gameAnalyticsName = "game_analytics";
    private final static String appsFlyerName = "appsflyer_analytics";
    public final static String adjustName = "adjust";

    /**
     * Set by init from classpath probes and false until init runs; they keep helpers whose SDK
     * classes are absent from being called.
     */
    protected static boolean umengAvailable = false;
    protected static boolean umengGameAvailable = false;
    protected static boolean gameAnalyticsAvailable = false;
    protected static boolean appsFlyerAvailable = false;
    public static boolean adjustAvailable = false;
    /**
     * Starts true but is overwritten from UMENG_SWITCH in init; it gates Umeng init and all Umeng
     * lifecycle forwarding.
     */
    protected static boolean umengSwitch = true;

    /**
     * Class.forName also runs the class's static initializer; only ClassNotFoundException maps to
     * false, while other errors propagate to the caller.
     */
    private static boolean isClassAvailable(String clsName) {
        try {
            Class.forName(clsName);
            return true;
        } catch (ClassNotFoundException e) {

        }
        return false;
    }

    public static String getAdid() {
        return adjustAvailable ? AdjustHelper.getAdid() : "";
    }

    /**
     * Takes effect only after init has found GameAnalytics; GameAnalyticsHelper.init reads the
     * flag, so it must be set before onCreate to stop initialization.
     */
    public static void setAnalyticsEnabled(boolean enabled) {
        if (gameAnalyticsAvailable) {
            GameAnalyticsHelper.enabled = enabled;
        }
    }

    public static void init() {
        adjustAvailable = isSdkAvailable(adjustName);
        umengAvailable = isSdkAvailable(umengName);
        umengGameAvailable = isSdkAvailable(umengGameName);
        gameAnalyticsAvailable = isSdkAvailable(gameAnalyticsName);
        appsFlyerAvailable = isSdkAvailable(appsFlyerName);

        // Umeng starts only when both its switch and its SDK are present, while Adjust and
        // AppsFlyer are gated here only by presence, because their helpers read their own
        // switches.
        umengSwitch = AppUtils.getMetaDataBoolean(ContextHolder.app, "UMENG_SWITCH");
        if (umengSwitch) {
            if (umengAvailable) {
                UmengHelper.init();
            }
        }
        if (adjustAvailable) {
            AdjustHelper.init();
        }

        if (appsFlyerAvailable) {
            AppsFlyerHelper.init();
        }

    }

    // Checks whether the SDK behind the given name is on the classpath.
    public static boolean isSdkAvailable(String name) {
        boolean isAvailable = false;
        // The string switch compares names with equals; an unknown name falls through to default
        // and yields false, and a null name throws NullPointerException.
        switch (name) {
            case adjustName:
                isAvailable = isClassAvailable("com.adjust.sdk.Adjust");
                break;

            case umengName:
                isAvailable = isClassAvailable("com.umeng.analytics.MobclickAgent");
                break;

            case umengGameName:
                isAvailable = isClassAvailable("com.umeng.analytics.game.UMGameAgent");
                break;

            case gameAnalyticsName:
                isAvailable = isClassAvailable("com.gameanalytics.sdk.GameAnalytics");
                break;

            case appsFlyerName:
                isAvailable = isClassAvailable("com.appsflyer.AppsFlyerLib");
                break;
            default:
                break;
        }

        return isAvailable;
    }

    private static void initUmengGame(Context context) {
        if (umengSwitch && umengGameAvailable) {
            UmengGameHelper.onCreate(context);
        }
    }

    public static void onCreate(Context activity) {

        initUmengGame(activity);
        if (gameAnalyticsAvailable) {
            // When the context is not an Activity, the activity held by GdprManager is used
            // instead; GameAnalyticsHelper logs and returns if that is null.
            if (activity instanceof Activity) {
                GameAnalyticsHelper.init((Activity) activity);
            } else {
                GameAnalyticsHelper.init(GdprManager.activity);
            }
        }
    }

    /**
     * In this method, onPause and onResume, the game agent takes priority: when both Umeng SDKs
     * are present, only UmengGameHelper receives the call.
     */
    public static void onExit(Context context) {
        if (umengSwitch) {
            if (umengGameAvailable) {
                UmengGameHelper.onExit(context);
            } else if (umengAvailable) {
                UmengHelper.onExit(context);
            }
        }
    }

    public static void onPause(Context context) {
        if (umengSwitch) {
            if (umengGameAvailable) {
                UmengGameHelper.onPause(context);
            } else if (umengAvailable) {
                UmengHelper.onPause(context);
            }
        }
    }

    public static void onResume(Context context) {
        if (umengSwitch) {
            if (umengGameAvailable) {
                UmengGameHelper.onResume(context);
            } else if (umengAvailable) {
                UmengHelper.onResume(context);
            }
        }
    }
}
