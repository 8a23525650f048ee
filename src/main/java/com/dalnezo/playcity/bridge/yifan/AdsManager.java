/*
 * Static ad bridge for the native game: initAdSdk starts AppLovinAdManager with the Application
 * taken from AndroidCommon.appActivity, and the native methods are how ad, gift and offer results
 * travel back to C++. playVideoAD shows nothing; it clears the reward flag and the current ad's
 * name, id and page, then marks a video as playing. The query methods return fixed values, false
 * for each except isNativeWithPop, and the show, hide and offer methods have no body.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.util.Log;

import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.sdk.applovin.AppLovinAdManager;

import org.cocos2dx.cpp.AppActivity;

public class AdsManager
{
    public final static String TAG = "AdsManager-Java";

    private static boolean now_playing_pop_ad_ = false;
    private static boolean now_playing_video_ad_ = false;
    private static String now_playing_pop_ad_name_ = "";
    private static String now_playing_video_ad_name_ = "";
    private static String now_playing_video_ad_id_ = "";
    /**
     * Public so other code can read it; playVideoAD sets it to false at the start of each play,
     * and no method in this class sets it to true.
     */
    public static boolean is_video_already_reward_ = false;
    private static String now_playing_video_ad_page_ = "";

    /**
     * Implemented in the native library; no method in this class calls them.
     */
    public static native void gameExitComplete();
    public static native void handleVideoAdCallback(int adPageType, int showResult);   // 视频广告回调
    public static native void handlePopAdCallback(int adPopType, int showResult);   // 插屏广告回调
    public static native void handleGiftAdCallback( int showResult, int rewardNum );     // 礼包广告回调
    public static native void handleOfferComplete(int rewardNum);

    public static void init() {
    }

    public static void initAdSdk()
    {
        AppActivity activity = AndroidCommon.appActivity;
        // When no activity is registered yet the SDK is left uninitialized and nothing retries, so
        // this has to be called again after AndroidCommon.appActivity is set.
        if(activity == null)
        {
            return;
        }

        AppLovinAdManager.init(activity.getApplication());
    }

    public static void playSplashAD()
    {
        Log.d(TAG, "playSplashAD");

    }

    public static void playVideoAD()
    {
        Log.d(TAG, "playVideoAD");
        
        // Cleared before each play so a reward or ad identity left from the previous video cannot
        // carry over to this one.
        is_video_already_reward_ = false;
        now_playing_video_ad_name_ = "";
        now_playing_video_ad_id_ = "";
        now_playing_video_ad_page_ = "";
        now_playing_video_ad_ = true;


    }

    public static void showPopAD(int _type)
    {
        Log.d(TAG, "showPopAD type: " + _type);

    }

    public static String getPopAdPosStr(int ad_type) {
        String ad_pos_str = "";

        return ad_pos_str;
    }

    /**
     * Returns false for every ad_type; the looked-up position string does not change the result.
     */
    public static boolean canShowPop(int ad_type) {
        String ad_pos_str = getPopAdPosStr(ad_type);

        return false;
    }

    public static boolean canPlayVideo()
    {
        return false;

    }

    public static boolean hasSplash()
    {

        return false;
    }


    public static void showBannerAD()
    {

    }

    public static void hideBannerAD()
    {

    }

    public static boolean hasBannerAD()
    {

        return false;
    }

    public static boolean hasIconAD()
    {

        return false;
    }

    public static void showOffer()
    {

    }

    public static void checkOfferReward()
    {

    }

    public static void setOfferName( String _iap_product_name )
    {

    }

    public static void setOfferCurrency( float _currency )
    {

    }

    public static void showGift()
    {

    }

    public static boolean hasGift()
    {

        return false;
    }

    public static boolean hasOffer()
    {

        return false;
    }

    public static boolean hasMore()
    {

        return false;
    }

    public static void hideNativeAd()
    {

    }

    public static void more()
    {

    }

    public static void exitAD()
    {
        AppActivity activity = AndroidCommon.appActivity;

    }

    public static void showNativeAd(int align_flag, int offset_x, int offset_y, int show_loop)
    {

    }

    public static void showIconAD(int row, int col, int offset_x, int offset_y)
    {

    }

    public static void hideIconAD()
    {

    }

    public static void iconAdClick()
    {

    }

    public static boolean isNativeWithBanner()
    {

        return false;
    }

    public static boolean isNativeWithPop()
    {

        return true;
    }

    public static boolean isNativeLoaded()
    {

        return false;
    }

    public static void ForceHideHomeInterstitial()
    {

    }
}
