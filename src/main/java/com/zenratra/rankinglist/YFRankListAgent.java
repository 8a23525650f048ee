/*
 * Exposes the ranking, zone-ranking and activity-room features as static methods that pass their
 * arguments straight to the instance returned by RankHandler.getInstance(), so every result other
 * than getVersion's string arrives only through the callback object given. Overloads that add a
 * groupID or change parameter order select different RankHandler methods of the same name.
 * commitActivityScore, joinActivity and joinActivityAndComit all route to
 * RankHandler.joinActivity, differing only in the room type, tag and room extends info they pass.
 * setDebug and getVersion are the only methods that do not touch RankHandler.
 */
package com.zenratra.rankinglist;

import android.app.Application;

import com.zenratra.rankinglist.d.RankHandler;
import com.zenratra.rankinglist.d.RankZoneParam;
import com.zenratra.rankinglist.m.CommitCallBack;
import com.zenratra.rankinglist.m.FetchActivityCallBack;
import com.zenratra.rankinglist.m.FetchActivityHistoryTopCallBack;
import com.zenratra.rankinglist.m.FetchActivityRoomCallBack;
import com.zenratra.rankinglist.m.FetchDailyLuckyCallBack;
import com.zenratra.rankinglist.m.FetchPullRoomCallback;
import com.zenratra.rankinglist.m.FetchRankingCallBack;
import com.zenratra.rankinglist.m.FetchTopHistoryCallBack;
import com.zenratra.rankinglist.m.FetchUserRankInfoCallBack;
import com.zenratra.rankinglist.m.FetchUserZoneRankInfoCallback;
import com.zenratra.rankinglist.m.FetchZoneRankCallback;
import com.zenratra.rankinglist.m.GeneratorCallback;
import com.zenratra.rankinglist.m.JoinActivityCallBack;
import com.zenratra.rankinglist.m.PullJoinRoomCallBack;
import com.zenratra.utils.DLog;
import com.zenratra.utils.LogUtils;

import java.util.List;

public class YFRankListAgent {
    public static final int NOT_ACTIVE = 0;
    public static final int IS_ACTIVE = 1;


    /**
     * apply Application
     */

    public static void onApplicationCreate(Application application, String appKey) {
        // The agent holds no fields of its own, so this call hands the Application and app key to
        // RankHandler, which keeps whatever later calls depend on.
        RankHandler.getInstance().onApplicationCreate(application,appKey);
    }

    /**
     * Sets the same flag on both DLog and LogUtils so the two loggers stay in step; there is no
     * getter, so callers must track the value themselves.
     */
    public static void setDebug(boolean isDebug) {
        DLog.setDebug(isDebug);
        LogUtils.setDebug(isDebug);
    }

    /**
     * Returns a fixed literal rather than reading build metadata, so it has to be edited by hand
     * when the library changes.
     */
    public static String getVersion() {
        return "1.0.9";
    }


    /**
     * The groupID overload below differs only by that extra String, placed between userID and
     * result; the increase flag and result list are forwarded untouched.
     */
    public static void commitRankingScore(String rankID, String userID, List<Integer> result, String infoString, boolean increase, CommitCallBack commitCallBack) {
        RankHandler.getInstance().commitRankingScore(rankID, userID, result, infoString, increase, commitCallBack);
    }

    public static void commitRankingScore(String rankID, String userID, String groupID, List<Integer> result, String infoString, boolean increase, CommitCallBack commitCallBack) {
        RankHandler.getInstance().commitRankingScore(rankID, userID, groupID, result, infoString, increase, commitCallBack);
    }

    /**
     * pn and ps are forwarded without bounds checks, so zero or negative page values reach
     * RankHandler as given.
     */
    public static void fetchRanking(String rankID, int pn, int ps, FetchRankingCallBack fetchRankingCallBack) {
        RankHandler.getInstance().fetchRanking(rankID, pn, ps, fetchRankingCallBack);
    }

    public static void fetchRanking(String rankID, String groupID, int pn, int ps, FetchRankingCallBack fetchRankingCallBack) {
        RankHandler.getInstance().fetchRanking(rankID, groupID, pn, ps, fetchRankingCallBack);
    }

    /**
     * The overload below takes the user list first and has no infoString; callers choose between
     * them by argument count and order.
     */
    public static void fetchUserRank(String rankID, List<String> userIDs, String infoString, FetchUserRankInfoCallBack fetchUserRankInfoCallBack) {
        RankHandler.getInstance().fetchUserRank(rankID, userIDs, infoString, fetchUserRankInfoCallBack);
    }

    public static void fetchUserRank(List<String> userIDs, String rankID, FetchUserRankInfoCallBack fetchUserRankInfoCallBack) {
        RankHandler.getInstance().fetchUserRank(userIDs, rankID, fetchUserRankInfoCallBack);
    }

    /**
     * Removal reports through CommitCallBack, the same callback type as score commits, so one
     * handler can serve both.
     */
    public static void removeRankingUser(String rankID, String userId, CommitCallBack commitCallBack) {
        RankHandler.getInstance().removeRankingUser(rankID, userId, commitCallBack);
    }

    public static void removeRankingUser(String rankID, String userId, String groupID, CommitCallBack commitCallBack) {
        RankHandler.getInstance().removeRankingUser(rankID, userId, groupID, commitCallBack);
    }

    /**
     * startTime and endTime are passed as raw longs with no check that startTime precedes endTime.
     */
    public static void fetchTopHistory(String rankId,long startTime, long endTime, FetchTopHistoryCallBack fetchTopHistoryCallBack) {
        RankHandler.getInstance().fetchTopHistory(rankId, startTime,endTime,fetchTopHistoryCallBack);
    }
    public static void fetchTopHistory(String rankId,String groupId, long startTime, long endTime, FetchTopHistoryCallBack fetchTopHistoryCallBack) {
        RankHandler.getInstance().fetchTopHistory(rankId,groupId, startTime,endTime,fetchTopHistoryCallBack);
    }

    /**
     * Zone commits take one long result plus an explicit time, unlike the List<Integer> of the
     * plain rank commits; this and the next method share a signature, so the compiler cannot catch
     * calling the wrong one.
     */
    public static void commitRankZoneFirstScore(String rankID, String zoneId, String userID, long result, long time, String infoString, CommitCallBack commitCallBack) {
        RankHandler.getInstance().commitRankZoneFirstScore(rankID, zoneId, userID, result, time, infoString, commitCallBack);
    }

    public static void commitRankZoneScore(String rankID, String zoneId, String userID, long result, long time, String infoString, CommitCallBack commitCallBack) {
        RankHandler.getInstance().commitRankZoneScore(rankID, zoneId, userID, result, time, infoString, commitCallBack);
    }

    public static void fetchRankZoneFirstScore(String rankID, String zoneId, long time, FetchZoneRankCallback callback) {
        RankHandler.getInstance().fetchRankZoneFirstScore(rankID, zoneId, time, callback);
    }

    public static void fetchRankZone(String rankID, String zoneId, long time, int page, int size, FetchZoneRankCallback callback) {
        RankHandler.getInstance().fetchRankZone(rankID, zoneId, time, page, size, callback);
    }

    /**
     * The caller's list reference itself is passed on, so changing it during the call changes what
     * RankHandler sees.
     */
    public static void fetchUserRankZone(String rankID, List<RankZoneParam> zones, FetchUserZoneRankInfoCallback callback) {
        RankHandler.getInstance().fetchUserRankZone(rankID, zones, callback);
    }

    public static void removeRankZoneUser(String rankID, String zoneId,String userId, long time, CommitCallBack callBack) {
        RankHandler.getInstance().removeRankZoneUser(rankID, zoneId,userId,time , callBack);
    }

    /**
     * These three setters only pass a value to RankHandler and return nothing; none of them checks
     * its input.
     */
    public static void setUser_geo(String user_geo) {
        RankHandler.getInstance().setUser_geo( user_geo);
    }
    public static void setIsRu(boolean isRu) {
        RankHandler.getInstance().setIsRu( isRu);
    }

    public static void generatorActivity(String roomId, String userId, int room_type, String extends_info, GeneratorCallback back) {
        RankHandler.getInstance().generatorActivity(roomId, userId, room_type, extends_info, back);
    }
    public static void setInLand(boolean isInLand) {
        RankHandler.getInstance().setInLand(isInLand);
    }


    // Joins with an untyped room (type 0, tag 0) and commits the score in the same request
    public static void commitActivityScore(String userId, String roomId, String room_extends_info, String users_extends_info, String users_info, int grade, int max, long time, JoinActivityCallBack back) {
        // Arguments are reordered for RankHandler: room_extends_info, third here, goes after grade
        // and just before time.
        RankHandler.getInstance().joinActivity(userId, roomId, 0, 0L, max, users_info, users_extends_info, grade, room_extends_info, time, back);
    }

    public static void joinActivity(String userId, String roomId, int room_type, long tag_id, int max, String users_info, String users_extends_info, int grade, long time, JoinActivityCallBack back) {
        // Passing null for room extends info is the only difference from joinActivityAndComit
        // below.
        RankHandler.getInstance().joinActivity(userId, roomId, room_type, tag_id, max, users_info, users_extends_info, grade, null, time, back);
    }

    /**
     * Forwards the caller's room_extends_info where joinActivity passes null; with type 0 and tag
     * 0 it matches commitActivityScore.
     */
    public static void joinActivityAndComit(String userId, String roomId, int room_type, long tag_id, int max, String users_info, String users_extends_info, int grade, String room_extends_info, long time, JoinActivityCallBack back) {
        RankHandler.getInstance().joinActivity(userId, roomId, room_type, tag_id, max, users_info, users_extends_info, grade, room_extends_info, time, back);
    }

    /**
     * Creating a pull room reports through JoinActivityCallBack, like joining, while joinPullRoom
     * below uses PullJoinRoomCallBack.
     */
    public static void createPullRoom(String activityId, String userId, long tag_id, String roomId, int max, String users_extends_info, JoinActivityCallBack back) {
        RankHandler.getInstance().createPullRoom(activityId, userId, tag_id, roomId, max, users_extends_info, back);
    }
    public static void fetchActivity(String roomId, FetchActivityCallBack back) {
        RankHandler.getInstance().fetchActivity(roomId, back);
    }

    public static void fetchActivityRoom(String activityId,String roomId, FetchActivityRoomCallBack back){
        RankHandler.getInstance().fetchActivityRoom(activityId,roomId,back);
    }


    public static void fetchActivityHistoryTop(String roomId, FetchActivityHistoryTopCallBack back) {
        RankHandler.getInstance().fetchActivityHistoryTop(roomId, back);
    }



    public static void joinPullRoom(String activityId, String userId, long tag_id, String roomId, String room_extends_info, String users_extends_info, PullJoinRoomCallBack back) {
        RankHandler.getInstance().joinPullRoom(activityId, userId, tag_id, roomId, room_extends_info, users_extends_info, back);
    }

    /**
     * score is a String here, unlike the numeric scores of the ranking and zone commits, and is
     * forwarded without parsing.
     */
    public static void commitPullActivityScore(String activityId, String userId, long tag_id, String roomId, String score, String users_extends_info, CommitCallBack callBack) {
        RankHandler.getInstance().commitPullActivityScore(activityId,userId, tag_id,roomId,score,users_extends_info, callBack);
    }

    /**
     * status is passed through unchecked.
     */
    public static void quitPullRoom(String activityId,String userId,long tag_id,String roomId, int status, CommitCallBack callBack){
        RankHandler.getInstance().quitPullRoom(activityId,userId,tag_id,roomId,status,callBack);
    }


    public static void fetchPullRoomInfo(String activityId, String userId, long tag_id, String room_id, FetchPullRoomCallback callback) {
        RankHandler.getInstance().fetchPullRoomInfo(activityId, userId, tag_id, room_id, callback);
    }

    /**
     * Unlike the rank-based fetchTopHistory overloads above, this one takes only an activity ID
     * and no time window, yet uses the same callback type.
     */
    public static void fetchTopHistory(String activityId, FetchTopHistoryCallBack back) {
        RankHandler.getInstance().fetchTopHistory(activityId, back);
    }

    /**
     * score is forwarded as a String and tag as a long, both unchecked.
     */
    public static void dailyLucky(String roomId,String userId,String score,long tag,int grade,FetchDailyLuckyCallBack callBack) {
        RankHandler.getInstance().dailyLucky(roomId, userId, score, tag, grade, callBack);
    }

}
