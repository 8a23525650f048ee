package com.zenratra.auth.api4;

import java.util.ArrayList;

/** Callback for reward list fetch. */
public interface RewardListCallback {

    /**
     * AuthApi reports 104 for an empty userId and 105 for an empty bid.
     */
    void onFailed(int errorCode, String errorMessage);

    void onCompleted(ArrayList<GameReward> list);
}
