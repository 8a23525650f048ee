package com.zenratra.auth.api4;

/** Callback for cdkey redemption operations. */
public interface CdkeyCallback {
    /**
     * AuthApi reports code 104 here when the cdkey is null or empty.
     */
    void onError(String cdKey, int code, String message);

    void onCompleted(String cdkey);
}
