package com.zenratra.auth.cloud;

/**
 * Whether a realtime database write went through.
 */
public interface WriteCallback {
    void onSuccess();

    void onFailure();
}
