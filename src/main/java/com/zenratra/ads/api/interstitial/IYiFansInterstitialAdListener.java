/*
 * Marker type whose interstitial callbacks are exactly the inherited IYiFansAdListener events.
 */
package com.zenratra.ads.api.interstitial;

import com.zenratra.ads.api.plugin.IYiFansAdListener;

public
interface IYiFansInterstitialAdListener extends IYiFansAdListener
{

}
