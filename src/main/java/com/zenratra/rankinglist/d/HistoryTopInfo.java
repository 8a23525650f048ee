/*
 * Pairs an end_time with a player_list of RankingInfo entries; the setter keeps the caller's list
 * itself, so later changes to it show through the getter.
 */
package com.zenratra.rankinglist.d;

import java.util.List;

public class HistoryTopInfo {
    private long end_time;
    private List<RankingInfo> player_list;

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public List<RankingInfo> getPlayer_list() {
        return player_list;
    }

    public void setPlayer_list(List<RankingInfo> player_list) {
        this.player_list = player_list;
    }
}
