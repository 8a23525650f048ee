/*
 * Splash ad listener type declaring nothing beyond IYiFansAdListener's callbacks.
 */
package com.zenratra.ads.api.splash;

import com.zenratra.ads.api.plugin.IYiFansAdListener;

public interface IYiFansISplashAdListener extends IYiFansAdListener {


}
