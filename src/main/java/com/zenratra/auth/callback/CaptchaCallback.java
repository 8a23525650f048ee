package com.zenratra.auth.callback;

/**
 * The account deletion's answer.
 */
public interface CaptchaCallback {
    void onDestroySuccess();

    void onDestroyFailed(String msg);
}
