/*
 * Base class for platform plugins that answers every creation method of IAdPlugin with null, so a
 * subclass overrides only the ad kinds its platform provides. init, destroy, isSupport and
 * getAdPlatform stay abstract, and each subclass must still implement them. A caller that reaches
 * a creation method the subclass did not override gets null and must treat it as that ad kind
 * being unavailable.
 */
package com.zenratra.ads.api.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenratra.ads.api.banner.IBannerAd;
import com.zenratra.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zenratra.ads.api.interstitial.IInterstitialAd;
import com.zenratra.ads.api.nativead.INativeAd;
import com.zenratra.ads.api.rewardvideo.IRewardVideoAd;
import com.zenratra.ads.api.splash.ISplashAd;

public abstract class IAdPluginAdapter implements IAdPlugin
{

    @Override
    public IBannerAd createBannerAd(Activity activity, String goePosId, ViewGroup viewGroup)
    {
        // This null is the only signal these defaults give; isSupport is separate and is not
        // consulted by any of them.
        return null;
    }

    @Override
    public ISplashAd createSplashAd(Activity activity, String goePosId, ViewGroup viewGroup, String skinImagePath, String countdownImagePath)
    {
        return null;
    }

    @Override
    public IInterstitialAd createInterstitialAd(Activity activity, String arg)
    {
        return null;
    }

    @Override
    public INativeAd createNativeAd(Activity activity, String arg,int width,int height)
    {
        return null;
    }
    @Override
    public IBannerAd createNativeBannerAd(Activity activity, String goePosId, ViewGroup viewGroup)
    {
        return null;
    }
    @Override
    public IInterstitialAd createNativeInterstitialAd(Activity activity, String goePosId)
    {
        return null;
    }

    @Override
    public IRewardVideoAd createRewardVideoAd(Activity activity, String arg)
    {
        return null;
    }
    @Override
    public IFullScreenVideoAd createFullScreenVideoAd(Activity activity, String arg)
    {
        return null;
    }


}
