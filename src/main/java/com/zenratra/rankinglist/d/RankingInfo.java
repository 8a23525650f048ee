/*
 * Holds one user's id, a list of integer scores and an extends_info string, with a getter and
 * setter for each.
 */
package com.zenratra.rankinglist.d;

import java.util.List;

public class RankingInfo {
    private String user_id;
    /**
     * Kept by reference and null until setScores is called, so readers must allow for a missing
     * list.
     */
    private List<Integer> scores;
    private String extends_info;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<Integer> getScores() {
        return scores;
    }

    public void setScores(List<Integer> scores) {
        this.scores = scores;
    }

    public String getExtends_info() {
        return extends_info;
    }

    public void setExtends_info(String extends_info) {
        this.extends_info = extends_info;
    }
}
