package com.zenratra.auth.support;

import com.zenratra.auth.geo.DeviceIdentity;

/**
 * The token the app config is asked for: the player's country (GeoLocator writes it to the same
 * field after each lookup).
 */
public final class DeviceTokenProvider {
    public static String getDeviceToken() {
        return DeviceIdentity.getCountry();
    }
}
