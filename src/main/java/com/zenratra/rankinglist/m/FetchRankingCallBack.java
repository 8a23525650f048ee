/*
 * Success gives RankingInfo entries with their score lists; failure a code and message.
 */
package com.zenratra.rankinglist.m;

import com.zenratra.rankinglist.d.RankingInfo;

import java.util.List;

public interface FetchRankingCallBack {
    void onSuccess(List<RankingInfo> rankingInfos);

    void onFailed(int code, String msg);
}
