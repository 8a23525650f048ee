/*
 * Holds a raw list of player activity entries and renders them as text, one line per entry with
 * uid, icon, name, score and extents.
 */
package com.zenratra.auth.guild2;

import com.zenratra.guild.p.ActivityGuild;

import java.util.List;

/**
 * @Description: 活动榜单
 */
public class TeamInfo {
    public List activities;

    public void setActivities(List activities) {
        this.activities = activities;
    }


    @Override
    public String toString() {
        String ret = " TeamTeamInfo=\n";
        // The unchecked cast means an element of another type fails with ClassCastException, and a
        // null list fails with NullPointerException.
        for( ActivityGuild.PlayerActivity activity : (List<ActivityGuild.PlayerActivity>)activities ) {
            String tmp = "PlayerActivity{Uid=" + activity.getUid()+" Icon=" + activity.getIcon()
                    +" Name=" + activity.getName()+" Score=" + activity.getScore()
                    +" Extents:-=" + activity.getExtents()+"}\n";
            ret = ret + tmp;
        }
        return ret;
    }
}
