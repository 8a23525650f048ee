/*
 * Enumerates the ad platforms, each tied to a lowercase string key, and converts back from either
 * that key or a small integer code. The string lookup scans values() in declaration order and
 * returns null for an unknown or null key. The integer lookup never returns null.
 */
package com.zenratra.ads.api.plugin;

/**
 * 广告平台代理类型
 **/
public enum AdPlatform
{
    /**
     * 测试代理
     */
    TEST("test")
    , OPPO_AD("adoppo")
    , VIVO_AD("advivo")
    , XIAOMI_AD("adxiaomi")
    , GDT_AD("adgdt")
    , M4399_AD("adm4399")
    , LEDOU_AD("adledou")
    , YUMI_AD("adyumi")
    , UC_AD("aduc")
    , SHENQI_AD("adshenqi")
    , TT_AD("adtt")
    , HERMES_AD("adhermes")
    , HUAWEI_AD("adhuawei")
    , MEIZU_AD("admeizu")
    , TOPON_AD("adtopon")
    , YOUDAO_AD("adyoudao")
    , TTM_AD("adttm")
    , M233_AD("adm233")
    , DY_AD("addouyin")
    ,MIGU_AD("admigu")
    ,HONOR_AD("adhonor")
    ,TOBID_AD("adtobid")
    ,KUAISHOU_AD("adkuaishou");
    /**
     * The key matched by getAdPlatform(String) and returned by getValue; for example TOPON_AD
     * holds "adtopon".
     */
    String adPlatform;

    AdPlatform( String ads ){
        adPlatform = ads;
    }

    /**
     * 获取广告平台类
     * @param  value
     * @return 返回AdPlatform
     */
    public static
    AdPlatform getAdPlatform( String value )
    {
        for(AdPlatform ad : AdPlatform.values())
        {
            // equals is called on the constant's own key, so a null argument fails every match and
            // the method returns null.
            if(ad.adPlatform.equals(value))
            {
                return ad;
            }
        }
        return null;
    }

    public
    String getValue()
    {
        return adPlatform;
    }

    /**
     * 获取广告类型
     * @param   value   0:test,1:topon
     * @return  AdPlatform
     */
    public static
    AdPlatform getAdPlatform(int value)
    {
        // Any code other than 1, including 0 and negatives, falls back to TEST; only 1 maps to
        // TOPON_AD.
        AdPlatform adPlatform = TEST;
        switch (value){
            case 1:
                adPlatform = TOPON_AD;
                break;

        }
        return adPlatform;
    }
}
