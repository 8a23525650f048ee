/*
 * Marker type whose native-ad callbacks are exactly the inherited IYiFansAdListener events.
 */
package com.zenratra.ads.api.nativead;

import com.zenratra.ads.api.plugin.IYiFansAdListener;

public
interface IYiFansINativeAdListener extends IYiFansAdListener
{
}
