package com.zenratra.auth.callback;

/**
 * The account deletion verify code's answer.
 */
public interface AccountInfoCallback {
    void onSuccess(String code);

    void onFailed(int code, String msg);
}
