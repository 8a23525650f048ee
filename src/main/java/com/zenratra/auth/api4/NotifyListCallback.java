package com.zenratra.auth.api4;

import java.util.ArrayList;

/** Callback for notify list query results. */
public interface NotifyListCallback {
    /**
     * AuthApi reports 104 for an empty userId and 105 for an empty bid.
     */
    void onError(int code, String message);

    void onCompleted(ArrayList<NotifyReward> list, String userId);
}
