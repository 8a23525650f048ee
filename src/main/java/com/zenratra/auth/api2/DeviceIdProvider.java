package com.zenratra.auth.api2;

import com.adjust.sdk.Adjust;

/**
 * The Adjust device id that the facade prefers to a random one; null until Adjust has one.
 */
public class DeviceIdProvider {
    public static String getAdjustId() {
        return Adjust.getAdid();
    }
}
