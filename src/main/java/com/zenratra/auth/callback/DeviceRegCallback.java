/*
 * Success gives the user id, archive id and an int user token; failure gives a code and message.
 */
package com.zenratra.auth.callback;

/**
 * The device registration's answer.
 */
public interface DeviceRegCallback {
    void onRegistered(String userId, int archiveId, int userToken);

    void onFailed(int code, String msg);
}
