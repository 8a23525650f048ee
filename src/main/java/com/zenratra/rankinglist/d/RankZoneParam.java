/*
 * Mutable holder for one zone query entry: a ranking id, a zone and an end time. A list of these
 * is passed to RankHandler.fetchUserRankZone. The string fields stay null and end_time stays 0
 * until they are set.
 */
package com.zenratra.rankinglist.d;

public class RankZoneParam {
    private String ranking_id;
    private String zone;
    private long end_time;

    public long getEnd_time() {
        return end_time;
    }

    public String getRanking_id() {
        return ranking_id;
    }

    public String getZone() {
        return zone;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setRanking_id(String ranking_id) {
        this.ranking_id = ranking_id;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    @Override
    public String toString() {
        return "RankZoneParam{" +
                "ranking_id='" + ranking_id + '\'' +
                ", zone='" + zone + '\'' +
                ", end_time=" + end_time +
                '}';
    }
}
