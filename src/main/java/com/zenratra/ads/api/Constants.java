/*
 * Shared string keys and values for ad page names, splash intent extras, scene parameters and
 * cache entries.
 */
package com.zenratra.ads.api;

public interface Constants {

    /**
     * Page names are lowercase tokens; switching in is "switchin", with no separator.
     */
    String PAGE_SPLASH = "splash";
    String PAGE_EXIT = "exit";
    String PAGE_PAY = "pay";
    String PAGE_SWITCH_IN = "switchin";

    /**
     * Each extra key's value equals its own constant name.
     */
    String EXTRA_SPLASH_SCENE = "EXTRA_SPLASH_SCENE";
    String EXTRA_SPLASH_POS_ID = "EXTRA_SPLASH_POS_ID";

    String ADS_SCENE_PARAMS = "ads_scene_params";
    String HAS_ADS_SCENE_PARAMS = "has_ads_scene_params";
    /**
     * 编码
     */
    String CHARSET = "UTF-8";

    /**
     * 切后台转前台广告指引缓存key
     */
    String SWITCH_AD_GUIDE = "adguide";

    /**
     * 是否无广告缓存key
     */
    String CACHE_NO_AD = "ads_is_no_ad";

    /**
     * 全屏广告
     */
    String ZEUS_POS_ID_FULLSCREEN_VIDEO = "fullscreen_video_ad";

    /**
     *开屏广告
     */
    String ZEUS_POS_ID_SPLASH = "splash_ad";
}
