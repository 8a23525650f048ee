/*
 * Success gives ZoneRankInfo entries, one long score each; failure code and message.
 */
package com.zenratra.rankinglist.m;

import com.zenratra.rankinglist.d.ZoneRankInfo;

import java.util.List;

public interface FetchZoneRankCallback {
    void onSuccess(List<ZoneRankInfo> zoneRankInfos);

    void onFailed(int code, String msg);
}
