package com.zenratra.auth.api4;

/** Callback for reward reissue operations. */
public interface ReissueCallback {
    /**
     * With code 106 the ids array is null or empty.
     */
    void onError(int[] reissueRewardIds, int code, String message);

    void onCompleted(int[] reissueRewardIds);
}
