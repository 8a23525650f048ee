package com.zenratra.auth.callback;

/**
 * The ban (abnormal user) query's answer.
 */
public interface AuthCallback {
    void onSuccess(int abnormalUser, long abnormalTime, long abnormalReason, long cancelAbnormal, long cancelTime);

    void onFailed(int code, String msg);
}
