package com.zenratra.auth.config2;

import android.app.Activity;

import com.zenratra.auth.agent.DataAgent;
import com.zenratra.auth.analytics.AnalyticsManager2;
import com.zenratra.auth.callback.InitListener;
import com.zenratra.auth.geo.DeviceIdentity;
import com.zenratra.auth.geo.GeoLocator;
import com.zenratra.auth.usage.ActivityTracker;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

/**
 * The consent facade: its settings, start-up, the geo lookup and EU decision, the age gate, and
 * the player's answer to the registered listener.
 */
public final class GdprManager {
    /** Below this age a player in the EU cannot give consent. */
    public static final int CONSENT_AGE = 16;
    public static Activity activity;
    public static ActionCallback callback;
    private static GdprListener listener;

    public static void setListener(GdprListener gdprListener) {
        listener = gdprListener;
    }

    /** Outside the EU consent is given without asking. */
    public static void setAutoShowGdpr(boolean autoShow) {
        SdkConfig.autoShowGdpr = autoShow;
    }

    /** The age gate asks for the birth date until the player has answered it once. */
    public static void setAgePolicy(boolean agePolicy) {
        SdkConfig.enableLog = agePolicy && SdkInitializer.cache.getObject("age_policy") == null;
    }

    public static void setDebug(boolean debug) {
        LogUtils.setDebug(debug);
    }

    /** Loads the kept settings and starts the usage tracker and the analytics SDKs. */
    public static void start() {
        SdkConfig.appKey = AppUtils.getMetaDataInApp(SdkInitializer.app, "APP_KEY");
        RemoteConfigManager.getInstance().loadSettings();
        ActivityTracker.getInstance().register();
        AnalyticsManager2.init();
        DataAgent.init(SdkInitializer.app, new InitListener() {
            @Override
            public void onInitSuccess() {
                LogUtils.d("[GdprManager] DataAgent started");
            }

            @Override
            public void onInitFailed(String message) {
                LogUtils.e("[GdprManager] DataAgent: " + message);
            }
        });
    }

    /**
     * Looks the player up (country, EU), then loads the app config, which calls configCallback, and
     * settles consent: given outside the EU, asked through the age gate inside it.
     */
    public static void updateConsentInfo(Activity gameActivity, ActionCallback configCallback) {
        activity = gameActivity;
        callback = configCallback;
        AnalyticsManager2.onCreate(gameActivity);
        GeoLocator.refreshGeo(new ActionCallback() {
            @Override
            public void onCall() {
                RemoteConfigManager.getInstance().checkRemoteDate();
                if (SdkConfig.confirmGdpr) {
                    notifyListener();
                } else if (SdkConfig.enableLog && activity != null) {
                    AgeGateDialog dialog = new AgeGateDialog();
                    dialog.setListener(new NotifyListener() {
                        @Override
                        public void onAction() {
                            notifyListener();
                        }
                    });
                    dialog.showAgeDialog(activity);
                }
            }
        });
    }

    /** The age from the age gate: consent is given at CONSENT_AGE and above. */
    public static void setChildrenAgreement(int age) {
        SdkConfig.childrenAgreement = age;
        SdkConfig.userAgreed = age >= CONSENT_AGE;
        SdkConfig.confirmGdpr = true;
        SdkInitializer.cache.putInt("agree_children", age);
        SdkInitializer.cache.putBoolean("agree_policy", SdkConfig.userAgreed);
        SdkInitializer.cache.putBoolean("confirm_gdpr", true);
    }

    public static boolean isEu() {
        return SdkConfig.isEu == 1;
    }

    /** The app config's value for key, "" when it has none. */
    public static String getOnlineParam(String key) {
        return RemoteConfigManager.getInstance().getAdConfig(key);
    }

    public static String getAreaCode() {
        return DeviceIdentity.getGeoAreaCode();
    }

    public static void onResume(Activity gameActivity) {
        AnalyticsManager2.onResume(gameActivity);
    }

    public static void onPause(Activity gameActivity) {
        AnalyticsManager2.onPause(gameActivity);
    }

    public static void onDestroy(Activity gameActivity) {
        AnalyticsManager2.onExit(gameActivity);
        if (activity == gameActivity) {
            activity = null;
        }
    }

    private static void notifyListener() {
        if (listener == null) {
            return;
        }
        if (SdkConfig.userAgreed) {
            listener.agree();
        } else {
            listener.disagree();
        }
    }
}
