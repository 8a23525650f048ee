/*
 * Success delivers two strings, nickname and token; failure delivers a code and message.
 */
package com.zenratra.auth.api5;

public interface StringCallback {
    void onSuccess(String nickname, String token);
    void onFailed(int code, String errMsg);
}
