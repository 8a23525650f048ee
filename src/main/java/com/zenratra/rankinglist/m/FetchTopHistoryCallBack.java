/*
 * Success gives HistoryTopInfo entries, each an end_time with RankingInfo players; failure code
 * and message.
 */
package com.zenratra.rankinglist.m;

import com.zenratra.rankinglist.d.HistoryTopInfo;

import java.util.List;

public interface FetchTopHistoryCallBack {
    void onSuccess(List<HistoryTopInfo> historyTopInfos);

    void onFailed(int code, String msg);
}
