package com.zenratra.auth.login;

import com.zenratra.auth.m.SType;

/**
 * A social provider's sign-in answer.
 */
public interface LoginCallback {
    void onSuccess(AuthResult2 result);

    void onCancel(SType type);

    void onFailed(SType type, int code, String msg);
}
