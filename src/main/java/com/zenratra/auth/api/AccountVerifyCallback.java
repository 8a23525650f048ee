package com.zenratra.auth.api;

/**
 * The passport code verification's answer.
 */
public interface AccountVerifyCallback {
    void onResult(int result, String userId, int archiveId);

    void onFailed(int code, String msg);
}
