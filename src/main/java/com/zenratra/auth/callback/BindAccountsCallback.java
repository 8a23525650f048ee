package com.zenratra.auth.callback;

/**
 * The ban cancel's answer.
 */
public interface BindAccountsCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
