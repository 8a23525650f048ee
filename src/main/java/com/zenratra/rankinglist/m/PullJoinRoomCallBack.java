/*
 * Success carries one boolean, isRoomFull; failure an int code and message.
 */
package com.zenratra.rankinglist.m;

public interface PullJoinRoomCallBack {
    void onSuccess(boolean isRoomFull);

    void onFailed(int code, String msg);
}
