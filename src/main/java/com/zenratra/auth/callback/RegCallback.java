/*
 * Success carries a zone code string; failure brings only a message, no code.
 */
package com.zenratra.auth.callback;

public interface RegCallback {
    void onRegSuccess(String zoneCode);

    void onRegFailed(String message);
}
