/*
 * Builds request URLs by joining a base host with an Action's relative path, choosing the host
 * from RankHandler's static flags on every call. isRu is tested first, then isInland, and the
 * default host is used when both are false. A change made through setIsRu or setInLand therefore
 * takes effect on the next URL built. For example, with isRu false and isInland true,
 * FETCH_RANKING yields the inland base followed by v1/r/fetch.
 */
package com.zenratra.rankinglist.d;

public class URLConfig {

private static final String ACTIVITY_SEA = "https://rank-sea.ranking-service.example/";
    private static final String ACTIVITY = "https://rank.ranking-service.example/";
    private static final String ACTIVITY_INLAND = "https://rank-cn.ranking-service.example/";
    /**
     * The ranking bases reuse the activity bases, so both getters resolve to the same hosts. Every
     * base ends with a slash, which the Action paths rely on.
     */
    private static final String RANKING_SEA = ACTIVITY_SEA;
    private static final String RANKING = ACTIVITY;
    private static final String RANKING_INLAND = ACTIVITY_INLAND;
    private static final String ACTIVITY_RU ="https://rank-ru.ranking-service.example/";
    private static final String RANKING_RU ="https://rank-ru.ranking-service.example/";

    //测试
    private static final String TEST_ACTIVITY = "http://192.168.10.5:12977/";
    private static final String TEST_RANKING = "http://192.168.10.5:12955/";

    /**
     * Checks the ru flag before the inland flag, so ru wins when both are set.
     */
    protected static String getActivityUrlAction(Action action) {
        if (RankHandler.isRu) {
            return ACTIVITY_RU + action.getName();
        }
        if (RankHandler.isInland) {
            return ACTIVITY_INLAND + action.getName();
        }

        return ACTIVITY + action.getName();

    }

    protected static String getRankingUrlAction(Action action) {

        if(RankHandler.isRu){
            return RANKING_RU+action.getName();
        }

        if (RankHandler.isInland) {
            return RANKING_INLAND + action.getName();
        }
        return RANKING + action.getName();
    }


    /**
     * Returns a fixed string that does not depend on the host flags.
     */
    protected static String getSignVersion() {
        return "2.0";
    }

    /**
     * Each constant holds a path relative to a base URL. Activity paths start with v2/a and
     * ranking paths with v1/r, but nothing here ties an Action to one of the two getters.
     */
    public enum Action {
        //活动接口
        ACTIVITY_LUCKY("v2/a/daily/lucky"),
        FETCH_ACTIVITY_ROOM("v2/a/fetchRoom"),
        JOIN_ACTIVITY("v2/a/join"),
        FETCH_ACTIVITY("v2/a/fetch"),
        FETCH_RANKING("v1/r/fetch"),
        FETCH_TOP_HISTORY("v2/a/fetchTopHistory"),
        REMOVE_RANKING_USER("v1/r/remove"),
        FETCH_R_RANK("v1/r/rank"),
        FETCH_TOPHISTORY("v1/r/fetchTopHistory"),
        COMMIT_RANKING_SCORE("v1/r/commit"),
        ZONE_FETCH("v1/r/zone/fetch"),
        ZONE_COMIIT("v1/r/zone/commit"),
        FIRST_SCOTE_COMMIT("v1/r/zone/firstScore/commit"),
        USET_ZONET_RANK("v1/r/zone/rank"),
        REMOVE_RANKZONE_USER("v1/r/zone/remove"),
        P_CREATE("v2/a/p/create"),
        P_JOIN("v2/a/p/join"),
        P_COMMIT("v2/a/p/commit"),
        P_FETCH("v2/a/p/fetch"),
        P_QUIT("v2/a/p/quit"),
        GENERATOR("v2/a/generator"),
        FIRST_SCOTE_FETCH("v1/r/zone/firstScore/fetch");

        Action(String name) {
            this.name = name;
        }

        private final String name;

        public String getName() {
            return name;
        }
    }
}
