/*
 * Splash ad listener that adds a loaded callback to IAdListener's events.
 */
package com.zenratra.ads.api.splash;

import com.zenratra.ads.api.plugin.IAdListener;

public interface ISplashAdListener extends IAdListener {


    void onAdLoaded();
}
