/*
 * Returns the sensitive-word check's SensitiveResult, or an error code and message when the check
 * fails.
 */
package com.zenratra.auth.listener;

import com.zenratra.auth.result.SensitiveResult;

/**
 * The sensitive-word check's answer.
 */
public interface SensitiveCheckCallback {
    void onSuccess(SensitiveResult result);

    void onError(int code, String msg);
}
