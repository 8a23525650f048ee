/*
 * Each of the 28 methods returns void and takes a callback from this package as its last
 * parameter, so results reach the caller only through those callbacks. Five ranking calls come in
 * pairs, one form without and one with a leading geo string; the one-argument fetchTopHistory has
 * no geo form.
 */
package com.zenratra.rankinglist.m;

import com.zenratra.rankinglist.d.RankZoneParam;

import java.util.List;

/**
 * The leaderboard calls that RankHandler serves.
 */
public interface RankingListApi {
    /**
     * Scores go as a list of integers, the same shape RankingInfo.getScores returns.
     */
    void commitRankingScore(String rankId, String userid, List<Integer> scores, String extra, boolean isDowngrade, CommitCallBack callBack);
    /**
     * start and end pick the part of the ranking to fetch; the entries come back as RankingInfo.
     */
    void fetchRanking(String rankId, int start, int end, FetchRankingCallBack callBack);
    /**
     * Takes several rank ids for one user and answers with Rankinglist.UserRankInfo entries.
     */
    void fetchUserRank(List<String> rankIds, String userid, FetchUserRankInfoCallBack callBack);
    void fetchTopHistory(String rankId, FetchTopHistoryCallBack callBack);
    /**
     * Adds an stime and etime range to the overload above; only this ranged form has a geo twin.
     */
    void fetchTopHistory(String rankId, long stime, long etime, FetchTopHistoryCallBack callBack);
    /**
     * Takes userId before rankId, the reverse of commitRankingScore's rankId then userid, so check
     * the order when calling.
     */
    void removeRankingUser(String userId, String rankId, CommitCallBack callBack);
    void commitRankingScore(String geo, String rankId, String userid, List<Integer> scores, String extra, boolean isDowngrade, CommitCallBack callBack);
    void fetchRanking(String geo, String rankId, int start, int end, FetchRankingCallBack callBack);
    void fetchUserRank(String geo, List<String> rankIds, String userid, FetchUserRankInfoCallBack callBack);
    /**
     * Geo twin of the ranged fetchTopHistory; its id parameter is named rankingId here.
     */
    void fetchTopHistory(String geo, String rankingId,long stime,long etime, FetchTopHistoryCallBack callBack);
    void removeRankingUser(String geo, String userId, String rankId, CommitCallBack callBack);
    /**
     * Zone scores are a single long with an end_time, as in ZoneRankInfo; commitRankZoneFirstScore
     * below takes the same parameters.
     */
    void commitRankZoneScore(String userid, String zone, String ranking_id, long score, long end_time, String extra, CommitCallBack callBack);
    void commitRankZoneFirstScore(String userid, String zone, String ranking_id, long score, long end_time, String extra, CommitCallBack callBack);
    void fetchRankZone(String ranking_id, String zone, long start_time, int top, int limit, FetchZoneRankCallback callback);
    /**
     * Shares FetchZoneRankCallback with fetchRankZone, so both answer with ZoneRankInfo entries.
     */
    void fetchRankZoneFirstScore(String ranking_id, String zone, long start_time, FetchZoneRankCallback callback);
    void removeRankZoneUser(String userid, String ranking_id, String zone, long start_time, CommitCallBack callBack);
    /**
     * Answers with Rankinglist.RankZoneRankInfo entries rather than ZoneRankInfo.
     */
    void fetchUserRankZone(String ranking_id,List<RankZoneParam> rankZoneParams, FetchUserZoneRankInfoCallback callback);
    /**
     * Eleven parameters, several of the same type (int count, maxNum and level; long score and
     * joinScore), so argument order is easy to mix up.
     */
    void joinActivity(String userId,String activityId, int count,long score,int maxNum,String pic,String msg,int level,String clientExtParam,long joinScore,JoinActivityCallBack callBack);
    void fetchActivity(String activityId, FetchActivityCallBack callBack);
    void fetchActivityRoom(String activityId, String roomId, FetchActivityRoomCallBack callBack);
    void fetchActivityHistoryTop(String activityId, FetchActivityHistoryTopCallBack callBack);
    void dailyLucky(String userId, String activityId,String timeID,long timestamp, int importance, FetchDailyLuckyCallBack callBack);
    /**
     * Shares JoinActivityCallBack with joinActivity, so it too answers with a room id.
     */
    void createPullRoom(String userId, String activityId, long score, String roomId, int maxPlayers, String extParams, JoinActivityCallBack callback);
    void quitPullRoom(String userId, String activityId, long uid, String roomId, int seat, CommitCallBack callBack);
    void fetchPullRoomInfo(String userId, String activityId, long start_time, String extParams, FetchPullRoomCallback callback);
    /**
     * Answers with a boolean through PullJoinRoomCallBack, not with a room id.
     */
    void joinPullRoom(String userId, String activityId, long start_time, String extParams, String roomId, String msg, PullJoinRoomCallBack callback);
    void commitPullActivityScore(String userId, String activityId, long score, String extData, String roomId, String msg,CommitCallBack callback);
    void generatorActivity(String userId, String activityId, int pullNum, String clientExtParam, GeneratorCallback callback);
}
