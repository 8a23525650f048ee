/*
 * Success carries a single roomId string; failure an int code and message.
 */
package com.zenratra.rankinglist.m;

public interface JoinActivityCallBack {
    void onSuccess(String roomId);

    void onFailed(int code, String msg);
}
