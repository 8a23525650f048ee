/*
 * Payload-free result callback; failures carry an int code and message.
 */
package com.zenratra.rankinglist.m;

public interface CommitCallBack {
    void onSuccess();

    void onFailed(int code, String msg);
}
