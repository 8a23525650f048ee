/*
 * Success gives HistoryRankingInfo entries, each an end_time with players; failure a code and
 * message.
 */
package com.zenratra.rankinglist.m;

import com.zenratra.rankinglist.d.HistoryRankingInfo;

import java.util.List;

public interface FetchActivityHistoryTopCallBack {
    void onSuccess(List<HistoryRankingInfo> historyRankingInfos);

    void onFailed(int code, String msg);
}
