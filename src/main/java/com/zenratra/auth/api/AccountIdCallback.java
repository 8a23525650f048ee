package com.zenratra.auth.api;

/**
 * The passport query's answer: the account id.
 */
public interface AccountIdCallback {
    void onSuccess(String accountId);

    void onFailed(int code, String msg);
}
