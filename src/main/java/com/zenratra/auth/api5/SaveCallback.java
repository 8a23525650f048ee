/*
 * Completion signal for StorageManager save and replace calls, carrying no payload.
 */
package com.zenratra.auth.api5;

public interface SaveCallback {

    void onSavedSuccess();
    void onSavedFailed(int code, String errMsg);
}
