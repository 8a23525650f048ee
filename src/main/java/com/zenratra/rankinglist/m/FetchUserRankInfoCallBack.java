/*
 * Success gives Rankinglist.UserRankInfo entries, not RankingInfo; failure an int code and
 * message.
 */
package com.zenratra.rankinglist.m;

import com.zenratra.rankinglist.r.Rankinglist;

import java.util.List;

public interface FetchUserRankInfoCallBack {
    void onSuccess(List<Rankinglist.UserRankInfo> userRankInfos);

    void onFailed(int code, String msg);
}
