/*
 * Result of putLabelArchive: a long on success, otherwise a code and message.
 */
package com.zenratra.auth.api5;

public interface SaveWithIdCallback {
    void onSavedSuccess(long userId);

    void onSavedFailed(int code, String errMsg);
}
