/*
 * Success carries two ints, roomNums then roomWeight; failure a code and message.
 */
package com.zenratra.rankinglist.m;

public interface FetchActivityCallBack {
    void onSuccess(int roomNums, int roomWeight);

    void onFailed(int code, String msg);
}
