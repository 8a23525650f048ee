/*
 * Factory that maps each ad kind to its implementation class, passing the activity, the game
 * position id and any layout arguments straight to the constructor. Each call returns a new object
 * and keeps no state between calls.
 */
package com.zenratra.ads.api.impl;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenratra.ads.api.banner.BannerGravity;
import com.zenratra.ads.api.banner.IYiFansBannerAd;
import com.zenratra.ads.api.creator.PluginCreator;
import com.zenratra.ads.api.fullscreenvideo.IYiFansFullScreenVideoAd;
import com.zenratra.ads.api.interstitial.IYiFansInterstitialAd;
import com.zenratra.ads.api.nativead.IYiFansNativeAd;
import com.zenratra.ads.api.rewardvideo.IYiFansRewardVideoAd;
import com.zenratra.ads.api.splash.IYiFansSplashAd;

public class YifansImplPluginCreator implements PluginCreator {
    @Override
    public IYiFansBannerAd createBannerAd( Activity activity, String goePosId, BannerGravity bannerGravity ) {
        return new YifansImplBannerAd( activity, goePosId, bannerGravity );
    }

    @Override
    public IYiFansFullScreenVideoAd createFullScreenVideoAd( Activity activity, String goePosId ) {
        return new YiFansImplFullScreenVideoAd( activity, goePosId );
    }

    @Override
    public IYiFansInterstitialAd createInterstitialAd( Activity activity, String goePosId ) {
        return new YiFansImplInterstitialAd( activity, goePosId );
    }

    /**
     * The position and size arguments pass through unchanged, and a separate overload below takes
     * a ViewGroup instead.
     */
    @Override
    public IYiFansNativeAd createNativeAd( Activity activity, String goePosId, int x, int y, int width, int height ) {
        return new YiFansImplNativeAd( activity, goePosId, x, y, width, height );
    }

    @Override
    public IYiFansRewardVideoAd createRewardVideoAd( Activity activity, String goePosId ) {
        return new YiFansImplRewardVideoAd( activity, goePosId );
    }

    @Override
    public IYiFansSplashAd createSplashAd( Activity activity, String goePosId, ViewGroup splashContainer, int fetchDelay ) {
        // fetchDelay and the splash container are passed to the splash implementation without
        // being checked.
        return new YiFanAdsTemImplSplashAd( activity, goePosId, splashContainer, fetchDelay );
    }

    @Override
    public IYiFansNativeAd createNativeAd( Activity activity, String goePosId, ViewGroup viewGroup ) {
        return new YiFansImplNativeAd( activity, goePosId, viewGroup );
    }
}
