package com.zenratra.auth.listener;

/**
 * The random nickname's answer.
 */
public interface AuthRequest {
    void onSuccess(String nickName);

    void onError(int code, String msg);
}
