/*
 * Success gives a plain list of strings; failure an int code and message.
 */
package com.zenratra.rankinglist.m;

import java.util.List;

public interface GeneratorCallback {
    void onSuccess(List<String> list);

    void onFailed(int code, String msg);
}
