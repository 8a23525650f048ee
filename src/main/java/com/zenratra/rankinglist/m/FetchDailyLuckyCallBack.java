/*
 * Success carries one boolean, isDailyLucky; failure an int code and message.
 */
package com.zenratra.rankinglist.m;

public interface FetchDailyLuckyCallBack {
    void onSuccess(boolean isDailyLucky);

    void onFailed(int code, String msg);
}
