package com.zenratra.ads.api.banner;

/**
 * Screen edge the banner is attached to: bottom or top only.
 */
public enum BannerGravity {
    BOTTOM , //底部
    TOP //顶部
}
