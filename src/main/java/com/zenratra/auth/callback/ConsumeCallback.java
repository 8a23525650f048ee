package com.zenratra.auth.callback;

/** The server's message on a processed refund. */
public interface ConsumeCallback {
    void onSuccess(String message);

    void onError(int code, String msg);
}
