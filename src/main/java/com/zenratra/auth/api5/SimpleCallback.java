/*
 * Success or failure outcome with a code and message, carrying no payload.
 */
package com.zenratra.auth.api5;

public interface SimpleCallback {
    void onSuccess();
    void onFailed(int code, String errMsg);
}
