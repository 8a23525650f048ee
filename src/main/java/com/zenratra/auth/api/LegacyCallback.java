package com.zenratra.auth.api;

import com.zenratra.auth.m.YFUser;

/**
 * The legacy (1.x) login's answer.
 */
public interface LegacyCallback {
    void onSuccess(YFUser user);

    void onFailed(int code, String msg);
}
