/*
 * Receives reward ids as a list of strings, or an error code and message.
 */
package com.zenratra.auth.callback;

import java.util.List;

public interface SeasonClaimRecordCallback {
    void onSuccess(List<String> rewardIds);
    void onError(int code, String msg);
}
