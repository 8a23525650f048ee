package com.zenratra.auth.api4;

/** Callback for notify read/claimed status updates. */
public interface NotifyMarkCallback {
    /**
     * Both id arrays are handed back as given, so either may be null.
     */
    void onError(int[] readNotifyIds, int[] claimNotifyIds, int code, String message);

    void onSuccess(int[] readNotifyIds, int[] claimNotifyIds);
}
