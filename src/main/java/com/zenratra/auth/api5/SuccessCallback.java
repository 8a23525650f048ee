/*
 * Success delivers one string via onSucess; failure delivers a code and message.
 */
package com.zenratra.auth.api5;

public interface SuccessCallback {
    void onSucess(String nickname);
    void onFailed(int code, String errMsg);
}
