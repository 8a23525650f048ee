/*
 * Carries a fetched pull-room result as three plain mutable fields: the list of room entries, the
 * room's extends info string and a full flag. Setters fill it, getters read it back, and toString
 * prints all three for logging.
 */
package com.zenratra.rankinglist.d;

import com.zenratra.rankinglist.r.Rankinglist;

import java.util.List;

public class ActivityPullFetch {
    private List<Rankinglist.ActivityPullRoomInfo> list;
    private String room_extends_info;

    public List<Rankinglist.ActivityPullRoomInfo> getList() {
        return list;
    }

    public String getRoom_extends_info() {
        return room_extends_info;
    }

    public boolean isIs_room_full() {
        return is_room_full;
    }

    public void setIs_room_full(boolean is_room_full) {
        this.is_room_full = is_room_full;
    }

    /**
     * Declared after its accessors; it stays false until setIs_room_full is called.
     */
    private boolean is_room_full;

    public void setList(List<Rankinglist.ActivityPullRoomInfo> list) {
        this.list = list;
    }

    public void setRoom_extends_info(String room_extends_info) {
        this.room_extends_info = room_extends_info;
    }

    @Override
    public String toString() {
        return "ActivityPullFetch{" +
                "list=" + list +
                ", room_extends_info='" + room_extends_info + '\'' +
                ", is_room_full=" + is_room_full +
                '}';
    }
}
