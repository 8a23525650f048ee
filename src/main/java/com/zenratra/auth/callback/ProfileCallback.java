package com.zenratra.auth.callback;

/**
 * The user login's answer.
 */
public interface ProfileCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
