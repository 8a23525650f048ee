package com.zenratra.auth.api;

/**
 * The local user info update's answer.
 */
public interface UserInfoCallback {
    void onUpdateSuccess();

    void onUpdateFailed(String msg);
}
