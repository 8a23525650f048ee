package com.zenratra.ads.api.nativead;

import com.zenratra.ads.api.plugin.IAdListener;

/**
 * 原生广告监听 {@link IAdListener}
 **/
public interface INativeAdListener extends IAdListener
{
}
