/*
 * Backs the banner format. init opens the same "TaichiTroasCache" preferences file as the other
 * bridges. It then adds a full-screen RelativeLayout to the root view of the game's GL surface
 * view. canShowAd reports true once that layout exists, and showAd, hideAd and destroyAd leave it
 * in place.
 */
package com.dalnezo.playcity.bridge.sdk.applovin;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.utils.CTLogger;

public class BannerAdBridge {
    private static final String TAG = "AppLovinAd_Banner-Java";
    private static SharedPreferences taichiPref = null;
    private static SharedPreferences.Editor taichiSharedPreferencesEditor = null;
    private static boolean isCurrentTaichiTroasCacheReach001 = false;
    private static RelativeLayout bannerLayout = null;

    public static void init() {
        taichiPref = AndroidCommon.appActivity.getApplicationContext().getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
        taichiSharedPreferencesEditor = taichiPref.edit();

        CTLogger.devWithTag(TAG, "banner ad init");

        // Changing the view tree must happen on the UI thread, which is why AppLovinAdManager
        // posts this call. Each call adds one more layout, and the loaded flag keeps it to one
        // call.
        bannerLayout = new RelativeLayout(AndroidCommon.appActivity);
        bannerLayout.setLayoutParams(new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        ViewGroup rootView = (ViewGroup) AndroidCommon.appActivity.getGLSurfaceView().getRootView();
        rootView.addView(bannerLayout);
    }

    public static void showAd() {

    }

    public static boolean canShowAd(){
        return bannerLayout != null;
    }
    public static void hideAd() {

    }

    public static void destroyAd() {

    }
}
