/*
 * Engine stand-in: the C++ side of AnalyticsManager's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.yifan.AnalyticsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AnalyticsManager.class, isInAndroidSdk = false)
public class ShadowAnalyticsManager {

    @Implementation
    protected static void HandleAdjustCampaignCallback(String network, String adgroup, String creative, String campaign) {
        NativeCalls.call("AnalyticsManager.HandleAdjustCampaignCallback", network, adgroup, creative, campaign);
    }
}
