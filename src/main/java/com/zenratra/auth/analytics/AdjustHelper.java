/*
 * Starts the Adjust SDK from manifest metadata and wraps its attribution, device-id and
 * event-tracking calls. init reads an on/off flag, then an app token and environment, and falls
 * back to sandbox when the environment is empty or is not one of the two Adjust constants. Only
 * after Adjust.onCreate does it register AdjustActivityCallbacks, so each resumed and paused
 * activity is reported to Adjust from then on. The other static methods call the Adjust class
 * directly, and getAdid turns SDK exceptions and null into an empty string.
 */
package com.zenratra.auth.analytics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.zenratra.auth.core.ContextHolder;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

public class AdjustHelper {

    public static void init() {
        // A false flag ends init before any SDK call, leaving Adjust unconfigured and no lifecycle
        // callbacks registered.
        boolean adjust_switch = AppUtils.getMetaDataBoolean(ContextHolder.app, "ADJUST_SWITCH");

        LogUtils.d("ADJUST_SWITCH==>" + adjust_switch);
        if (!adjust_switch) {
            return;
        }
        try {
            String adjustAppToken = AppUtils.getMetaDataInApp(ContextHolder.app, "ADJUST_APPTOKEN");
            String environment = AppUtils.getMetaDataInApp(ContextHolder.app, "ADJUST_ENVIRONMENT");
            // Only exact matches of the two Adjust environment constants pass, since equals is
            // case-sensitive; for example, a value that differs only in case is logged and
            // replaced by sandbox.
            if (TextUtils.isEmpty(environment)) {
                environment = AdjustConfig.ENVIRONMENT_SANDBOX;
                LogUtils.d("AndroidManifest.xml ADJUST_ENVIRONMENT is null.");
            } else if (!environment.equals(AdjustConfig.ENVIRONMENT_SANDBOX)
                    && !environment.equals(AdjustConfig.ENVIRONMENT_PRODUCTION)) {
                LogUtils.d(" ADJUST_ENVIRONMENT is not valid!!! "
                        + "ADJUST_ENVIRONMENT==>" + environment
                        + ", ADJUST_ENVIRONMENT will be set to sandbox!");
                environment = AdjustConfig.ENVIRONMENT_SANDBOX;
            }
            LogUtils.d(" ADJUST_APPTOKEN=" + adjustAppToken);

            // Any exception thrown from here through callback registration is caught below and
            // only logged, so a failing SDK setup does not throw out of init.
            AdjustConfig adjustConfig = new AdjustConfig(ContextHolder.app, adjustAppToken, environment);
            adjustConfig.setLogLevel(LogLevel.VERBOSE);

            Adjust.onCreate(adjustConfig);

            // Registered after Adjust.onCreate, so resume and pause forwarding starts only once
            // the SDK has been given its config.
            ContextHolder.app.registerActivityLifecycleCallbacks(new AdjustActivityCallbacks());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    /**
     * Returns the literal "Organic" only when Adjust has no attribution object; when one exists,
     * its network field is returned as is.
     */
    public static String getAttributionNetwork() {
        AdjustAttribution adjustAttribution = Adjust.getAttribution();
        if (adjustAttribution != null) {
            return adjustAttribution.network;
        }

        return "Organic";
    }

    public static String getAdid() {
        String adid = null;
        try {
            adid = Adjust.getAdid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty id from the SDK, or a thrown exception, comes out as "", so callers
        // never receive null.
        return TextUtils.isEmpty(adid) ? "" : adid;
    }

    public static void trackEvent(AdjustEvent adjustEvent) {
        // Events that fail the SDK's validity check are only logged and not sent; adjustEvent
        // itself must not be null, because isValid is called on it directly.
        if (adjustEvent.isValid()) {
            Adjust.trackEvent(adjustEvent);
        } else {
            LogUtils.d("_trackEvent eventToken is invalid");
        }
    }

    public static void trackEvent(String eventToken) {
        // Wraps the token in a new AdjustEvent, so it goes through the same validity check as the
        // overload above.
        trackEvent(new AdjustEvent(eventToken));
    }

    /**
     * Forwards only resume and pause to Adjust, and the other lifecycle hooks are empty. Each
     * forward catches and logs its own exception, so a failing SDK call does not break the
     * activity transition.
     */
    @TargetApi(14)
    public static final class AdjustActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            try {
                Adjust.onResume();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            try {
                Adjust.onPause();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
