/*
 * Outcome of StorageManager storage deletion: success, or failure with a code and message.
 */
package com.zenratra.auth.api5;

public interface DestroyCallback {
    void onDestroySuccess();
    void onDestroyFailed(int code, String errMsg);
}
