package com.zenratra.auth.api4;

/** Callback for gift code redemption. */
public interface GiftCodeCallback {

    /**
     * AuthApi reports 104 here when the gift code is null or empty.
     */
    void onFailed(int errorCode, String errorMessage);

    void onCompleted(GiftCodeResult data);
}
