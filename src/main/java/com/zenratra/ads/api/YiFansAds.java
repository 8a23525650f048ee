package com.zenratra.ads.api;

import android.app.Activity;

import com.zenratra.ads.impl.adinfo.AdPosIdInfoManager;
import com.zenratra.ads.impl.plugmanager.AdsPluginParse;
import com.zenratra.auth.core.ContextHolder;
import com.zenratra.utils.DLog;

/**
 * Starts the ads SDK: the saved ad configuration starts the plug-ins at once, and the server's
 * answer, fetched for the bundle id, is saved for the next start.
 */
public class YiFansAds {
    private static String bid;

    public static String getBid() {
        return bid;
    }

    public static void init(Activity activity, String bundleId) {
        DLog.d("[YiFansAds init] bid=" + bundleId);
        bid = bundleId;
        if (ContextHolder.app == null) {
            ContextHolder.app = activity.getApplication();
        }
        AdsPluginParse.intAdsPluginParse(activity);
        AdPosIdInfoManager.loadCacheAdsParams(activity);
        AdPosIdInfoManager.initAdsParams(activity);
    }
}
