/*
 * Backs the rewarded format for AppLovinAdManager. init opens the private "TaichiTroasCache"
 * preferences file shared with the other bridges and keeps it, with an editor, in static fields.
 * showAd only writes a log line.
 */
package com.dalnezo.playcity.bridge.sdk.applovin;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.utils.CTLogger;

public class RewardedAdBridge {
    private static final String TAG = "AppLovinAd_Rewarded-Java";

    private static SharedPreferences taichiPref = null;
    private static SharedPreferences.Editor taichiSharedPreferencesEditor = null;
    private static boolean isCurrentTaichiTroasCacheReach001 = false;
    private int retryAttempt;

    public static void init() {

        CTLogger.devWithTag(TAG, "init begin");
        // Dereferences AndroidCommon.appActivity; loadRewardedAd checks it for null before posting
        // this call to the UI thread.
        taichiPref = AndroidCommon.appActivity.getApplicationContext().getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
        taichiSharedPreferencesEditor = taichiPref.edit();

        CTLogger.devWithTag(TAG, "init end");
    }

    public static void showAd(){
        CTLogger.devWithTag(TAG, "showAd");

    }

    public static boolean canShowAd(){
        // Always false; canPlayRewardedAd calls this only after loadRewardedAd has run.
        return false;
    }
}
