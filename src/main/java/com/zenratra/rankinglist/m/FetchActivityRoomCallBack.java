/*
 * Success gives ActivtyRoomInfo entries (user id, extends_info); failure a code and message.
 */
package com.zenratra.rankinglist.m;

import com.zenratra.rankinglist.d.ActivtyRoomInfo;

import java.util.List;

public interface FetchActivityRoomCallBack {
    void onSuccess(List<ActivtyRoomInfo> activtyRoomInfos);

    void onFailed(int code, String msg);
}
