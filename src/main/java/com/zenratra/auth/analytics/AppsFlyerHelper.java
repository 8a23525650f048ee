/*
 * Starts the AppsFlyer SDK from manifest metadata and forwards named events to it. init returns
 * early when APPSFLYER_SWITCH is false or the dev key is empty. Otherwise it initializes and
 * starts the shared AppsFlyerLib instance with a conversion listener.
 */
package com.zenratra.auth.analytics;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.zenratra.auth.core.ContextHolder;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

import java.util.Map;

public class AppsFlyerHelper {

    /**
     * All four callbacks are empty, so conversion and attribution data delivered to this listener
     * are dropped.
     */
    private static AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> map) {

        }

        @Override
        public void onConversionDataFail(String s) {

        }

        @Override
        public void onAppOpenAttribution(Map<String, String> map) {

        }

        @Override
        public void onAttributionFailure(String s) {

        }
    };

    public static void init() {
        boolean appsflyer_switch = AppUtils.getMetaDataBoolean(ContextHolder.app, "APPSFLYER_SWITCH");
        LogUtils.d("APPSFLYER_SWITCH switch==>" + appsflyer_switch);

        if (!appsflyer_switch) {
            return;
        }
        try {
            String devKey = AppUtils.getMetaDataInApp(ContextHolder.app, "APPSFLYER_DEV_KEY");

            if (TextUtils.isEmpty(devKey) || devKey == null) {
                LogUtils.d(" APPSFLYER_DEV_KEY is null.");
                return;
            }
            // init is called before start on the same shared instance, and exceptions from either
            // are caught and logged, so failures stay inside this method.
            AppsFlyerLib.getInstance().init(devKey, conversionListener, ContextHolder.app);
            AppsFlyerLib.getInstance().start(ContextHolder.app);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Calls the SDK directly, without checking the switch or the dev key, and passes the raw map
     * through unchanged.
     */
    public static void logEvent(String eventName, Map eventValue) {
        AppsFlyerLib.getInstance().logEvent(ContextHolder.app,
                eventName,
                eventValue);
    }
}
