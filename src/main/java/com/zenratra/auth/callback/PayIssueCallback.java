package com.zenratra.auth.callback;

/** The server took note of the order's delivery. */
public interface PayIssueCallback {
    void onSuccess();

    void onError(int code, String msg);
}
