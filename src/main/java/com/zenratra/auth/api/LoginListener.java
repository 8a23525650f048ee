package com.zenratra.auth.api;

/**
 * The user key query's answer.
 */
public interface LoginListener {
    void onSuccess(String userKey);

    void onFailed(int code, String msg);
}
