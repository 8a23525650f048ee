/*
 * Holds a user id, a single long score and an extends_info string.
 */
package com.zenratra.rankinglist.d;

public class ZoneRankInfo {
    private String user_id;
    /**
     * Unlike RankingInfo's list of scores this is one primitive long, so it reads 0 until setScore
     * is called, not null.
     */
    private long score;
    private String extends_info;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getExtends_info() {
        return extends_info;
    }

    public void setExtends_info(String extends_info) {
        this.extends_info = extends_info;
    }
}
