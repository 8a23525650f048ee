package com.zenratra.auth.api2;

/**
 * The Adjust device id that the facade prefers to a random one. The Adjust SDK is not part of this
 * build, so there is none and the facade makes a random id.
 */
public class DeviceIdProvider {
    public static String getAdjustId() {
        return null;
    }
}
