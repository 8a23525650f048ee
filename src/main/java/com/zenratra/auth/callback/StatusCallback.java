package com.zenratra.auth.callback;

/**
 * The verify code check's answer: the code's status.
 */
public interface StatusCallback {
    void onSuccess(int status);

    void onFailed(int code, String msg);
}
