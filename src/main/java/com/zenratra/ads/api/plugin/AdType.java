/*
 * Lists the ad formats with their string keys and maps a key or an integer code back to a format.
 * Both lookups return null for unknown input, and the integer codes follow their own order rather
 * than the order of declaration.
 */
package com.zenratra.ads.api.plugin;

public enum AdType
{
    SPLASH("ad_splash")
    ,BANNER("ad_banner")
    ,INTERSTITIAL("ad_interstitial")
    ,NATIVE("ad_native")
    ,VIDEO("ad_reward_video")
    ,FULLSCREEN_VIDEO("ad_full_screen_video")
    ,NATIVE_BANNER("ad_native_banner")
    ,NATIVE_INTERSTITIAL("ad_native_interstitial");

    /**
     * The key matched by getAdType(String); for example "ad_reward_video" resolves to VIDEO.
     */
    private String value;
    AdType( String ads ){
        value = ads;
    }

    /**
     * 获取广告类型
     *
     * @param value
     * @return AdsType
     */
    public static
    AdType getAdType( String value )
    {
        for (AdType ad : AdType.values())
        {
            // A null or unmatched key falls through to null, so callers must check the result.
            if (ad.value.equals(value))
            {
                return ad;
            }
        }
        return null;
    }

    public String getValue(){
        return value;
    }

    /**
     * 获取广告类型
     * @param   adType
     * @return  AdType
     */
    public static
    AdType getAdType(int adType){
        // Codes 1 to 6 map to BANNER, INTERSTITIAL, SPLASH, FULLSCREEN_VIDEO, VIDEO and NATIVE.
        // NATIVE_BANNER and NATIVE_INTERSTITIAL have no code, and 0 or 7 give null.
        if(adType == 1){
            return BANNER;
        }
        if(adType == 2){
            return INTERSTITIAL;
        }
        if(adType == 3){
            return SPLASH;
        }
        if(adType == 4){
            return FULLSCREEN_VIDEO;
        }
        if(adType == 5){
            return VIDEO;
        }
        if(adType == 6){
            return NATIVE;
        }
        return null;
    }


}
