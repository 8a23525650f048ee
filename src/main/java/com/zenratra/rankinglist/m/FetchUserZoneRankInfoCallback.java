/*
 * Success gives Rankinglist.RankZoneRankInfo entries, not ZoneRankInfo; failure an int code and
 * message.
 */
package com.zenratra.rankinglist.m;

import com.zenratra.rankinglist.r.Rankinglist;

import java.util.List;

public interface FetchUserZoneRankInfoCallback {
    void onSuccess(List<Rankinglist.RankZoneRankInfo> rankZoneRankInfos);

    void onFailed(int code, String msg);
}
