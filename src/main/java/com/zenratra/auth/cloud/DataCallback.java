package com.zenratra.auth.cloud;

/**
 * The value read from the realtime database, or the code and message of the failure.
 */
public interface DataCallback {
    void onSuccess(Object value);

    void onError(int code, String message);
}
