package com.zenratra.auth.api;

/**
 * The passport registration's answer: the registration request id.
 */
public interface AccountRegCallback {
    void onSuccess(String regReqId);

    void onFailed(int code, String msg);
}
