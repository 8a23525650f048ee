/*
 * Holds an end_time and a player_list of Rankinglist.ActivityRoomInfo entries, with a getter and
 * setter for each.
 */
package com.zenratra.rankinglist.d;

import com.zenratra.rankinglist.r.Rankinglist;

import java.util.List;

public class HistoryRankingInfo {
    private long end_time;
    /**
     * The setter keeps the caller's list itself and the getter returns that same list, so changes
     * made through either show through the other; it is null until set.
     */
    private List<Rankinglist.ActivityRoomInfo> player_list;

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public List<Rankinglist.ActivityRoomInfo> getPlayer_list() {
        return player_list;
    }

    public void setPlayer_list(List<Rankinglist.ActivityRoomInfo> player_list) {
        this.player_list = player_list;
    }
}
