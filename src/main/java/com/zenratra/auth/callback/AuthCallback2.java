package com.zenratra.auth.callback;

import com.zenratra.auth.m.YFAutoUser;

/**
 * An account request's answer: the user it made current, or a failure.
 */
public interface AuthCallback2 {
    void onSuccess(YFAutoUser user);

    void onFailed(int code, String msg);
}
