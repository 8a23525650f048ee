/*
 * Process-wide singleton that implements RankingListApi by checking each call's arguments and the
 * stored configuration, then forwarding the request to RequestHelper with the stored bundle id as
 * the first argument. onApplicationCreate must run first: it stores the application context and
 * bundle id, initialises RequestHelper and uploads an SdkInfo list. setUser_geo supplies the
 * default region that the plain ranking methods require. A failed check is reported at once
 * through the callback's onFailed with a numeric code, and no request is made: 301 for a missing
 * ranking id or scores, 302 for a missing bundle id or geo, 303 for a missing user id, and 304 for
 * a missing zone, activity, room or (in some methods) user id.
 */
package com.zenratra.rankinglist.d;

import android.app.Application;
import android.content.Context;

import com.zenratra.auth.core.ContextHolder;
import com.zenratra.rankinglist.YFRankListAgent;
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
import com.zenratra.rankinglist.m.RankingListApi;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RankHandler implements RankingListApi {
    /**
     * Holder class defers creating the single instance until getInstance first touches it. JVM
     * class initialisation guarantees that creation happens once, even when several threads call
     * getInstance at the same time.
     */
    private final static class InstanceHolder {
        private final static RankHandler instance = new RankHandler();
    }

    public static RankHandler getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Read by URLConfig when it builds each URL: when this is true and isRu is false, requests go
     * to the inland host.
     */
    public static boolean isInland =false;//是否是国内开关
    /**
     * Read by URLConfig and tested before isInland, so the ru host wins when both flags are true.
     */
    public static boolean isRu;
    /**
     * Application context assigned in onApplicationCreate and handed to RequestHelper and
     * UpLoadUtil there.
     */
    private static Context context;
    /**
     * Stays empty until onApplicationCreate sets it. Every API method below checks it first or
     * early and fails with 302 while it is empty.
     */
    private static String yfBundleid = "";
    /**
     * Set only by setUser_geo, not by onApplicationCreate. Until it holds a non-empty value, the
     * geo-less ranking methods, and the geo methods called with an empty geo, report 302.
     */
    private static String user_geo = "";

    /**
     * Private, so the holder's instance returned by getInstance is the only one.
     */
    private RankHandler() {
    }

    /**
     * Static, so the host choice applies to every URL URLConfig builds after this call, for any
     * caller.
     */
    public static void setInLand(boolean b){
        isInland =b;
    }
    public static void setIsRu(boolean isru){
        isRu =isru;
    }

    /**
     * Sets the region sent by the geo-less ranking methods and used as the fallback when a geo
     * argument is empty.
     */
    public static void setUser_geo(String user_geo) {
        RankHandler.user_geo = user_geo;
    }
    /**
     * Must run before any API call, since it fills the context and bundle id the other methods
     * depend on. The bundle id is not checked: an empty one leaves every later call failing with
     * 302. Calling it again replaces the stored values and repeats the init and the version
     * upload.
     */
    public void onApplicationCreate(Application application, String bundleId){
        // A null application is reported by an exception rather than a callback, because this
        // method takes no callback.
        if (application == null){
            throw new RuntimeException("Application is null!");
        }
        context = application;
        // Also stored in the shared ContextHolder, not only in this class's field.
        ContextHolder.app = application;
        yfBundleid = bundleId;
        LogUtils.d("onApplicationCreate yfBundleid:" + yfBundleid);
        // RequestHelper is initialised here, before any API method forwards a request to it.
        RequestHelper.init(context);
        // Pairs the fixed module number with the agent's version. The single-element list is the
        // form uploadSdkVersion takes.
        SdkInfo mSdkInfo = new SdkInfo(13, YFRankListAgent.getVersion());
        ArrayList<SdkInfo> sdkInfos=new ArrayList<>();
        sdkInfos.add(mSdkInfo);
        UpLoadUtil.uploadSdkVersion(context,yfBundleid,sdkInfos);
    }

    /**
     * 排行榜

     **/

    @Override
    public void commitRankingScore(String rankId, String userid, List<Integer> scores, String extra,
                                   boolean isDowngrade, CommitCallBack callBack) {
        // Checks run in a fixed order, so a call missing several values reports only the first
        // failure: 301 for an empty rankId or score list, then 302 for a missing bundle id or
        // user_geo, then 303 for a missing userid. For example, an empty rankId with no bundle id
        // set yields 301, not 302.
        if(StringUtils.isEmpty(rankId) || scores ==null || scores.size() == 0){
            callBack.onFailed(301,"ranking_id or scores is null ");
            return;
        }
        if(StringUtils.isEmpty(yfBundleid)
                || StringUtils.isEmpty(user_geo)){
            callBack.onFailed(302,"bundle_id or user_geo is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(userid)) {
            callBack.onFailed(303, "user_id is null ");
            return;
        }
        // Geo-less form: the stored user_geo is sent as the region, and extra and isDowngrade are
        // forwarded unchecked.
        RequestHelper.commitRankingScore(yfBundleid, rankId, userid, user_geo, scores, extra,isDowngrade, callBack);
    }

    /**
     * start and end are forwarded without any range check, so their handling depends entirely on
     * RequestHelper and the server.
     */
    @Override
    public void fetchRanking(String rankId, int start, int end, FetchRankingCallBack callBack) {
        if(StringUtils.isEmpty(rankId)){
            callBack.onFailed(301,"ranking_id is null ");
            return;
        }
        if (StringUtils.isEmpty(yfBundleid)
                || StringUtils.isEmpty(user_geo)) {
            callBack.onFailed(302, "bundle_id or user_geo is null,please onApplicationCreate ");
            return;
        }
        RequestHelper.fetchRanking(yfBundleid, rankId, user_geo, start, end, callBack);
    }

    @Override
    public void fetchUserRank(List<String> rankIds, String userid, FetchUserRankInfoCallBack callBack) {
        // A null or empty id list fails with 301. userid is not checked here and is forwarded as
        // given, unlike the commit and remove methods, which require it.
        if (rankIds == null || rankIds.size() == 0){
            callBack.onFailed(301,"ranking_ids is null ");
            return;
        }
        if (StringUtils.isEmpty(yfBundleid)
                || StringUtils.isEmpty(user_geo)) {
            callBack.onFailed(302, "bundle_id or user_geo is null,please onApplicationCreate ");
            return;
        }
        RequestHelper.fetchUserRank(yfBundleid, rankIds, userid, user_geo, callBack);
    }

    /**
     * Overload without a time window: it sends 0 for both stime and etime and otherwise behaves
     * like the form below.
     */
    @Override
    public void fetchTopHistory(String rankId, FetchTopHistoryCallBack callBack) {
        if (StringUtils.isEmpty(rankId)) {
            callBack.onFailed(301, "ranking_id is null ");
            return;
        }
        if (StringUtils.isEmpty(yfBundleid) || StringUtils.isEmpty(user_geo)) {
            callBack.onFailed(302, "bundle_id or user_geo is null,please onApplicationCreate ");
            return;
        }
        RequestHelper.fetchTopHistory(yfBundleid, rankId, user_geo, 0L, 0L, callBack);
    }

    /**
     * The times pass through unchecked, so stime later than etime is not caught here.
     */
    @Override
    public void fetchTopHistory(String rankId, long stime, long etime, FetchTopHistoryCallBack callBack) {
        if (StringUtils.isEmpty(rankId)) {
            callBack.onFailed(301, "ranking_id is null ");
            return;
        }
        if (StringUtils.isEmpty(yfBundleid) || StringUtils.isEmpty(user_geo)) {
            callBack.onFailed(302, "bundle_id or user_geo is null,please onApplicationCreate ");
            return;
        }
        RequestHelper.fetchTopHistory(yfBundleid, rankId, user_geo, stime, etime, callBack);
    }

    /**
     * Same check order as commitRankingScore: 301 for rankId, 302 for bundle id or user_geo, then
     * 303 for userId. This method takes userId before rankId, while RequestHelper receives rankId
     * before userId.
     */
    @Override
    public void removeRankingUser(String userId, String rankId, CommitCallBack callBack) {
        if (StringUtils.isEmpty(rankId)) {
            callBack.onFailed(301, "ranking_id is null ");
            return;
        }
        if (StringUtils.isEmpty(yfBundleid)
                || StringUtils.isEmpty(user_geo)) {
            callBack.onFailed(302, "bundle_id or user_geo is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            callBack.onFailed(303, "user_id is null ");
            return;
        }
        RequestHelper.removeRankingUser(yfBundleid, rankId, userId, user_geo, callBack);
    }


    /**
     * The geo overloads differ from the methods above only in where the region comes from. An
     * empty geo is replaced by user_geo before the 302 check, so the call fails only when both are
     * empty. Example: geo "" with user_geo "de" sends "de"; geo "fr" sends "fr" whatever user_geo
     * holds.
     */
    @Override
    public void commitRankingScore(String geo, String rankId, String userid, List<Integer> scores, String extra,
                                   boolean isDowngrade, CommitCallBack callBack) {

        if(StringUtils.isEmpty(rankId) || scores ==null || scores.size() == 0){
            callBack.onFailed(301,"ranking_id or scores is null ");
            return;
        }
        // Only the parameter is reassigned; this fallback never changes the stored user_geo.
        if (StringUtils.isEmpty(geo)){
            geo = user_geo;
        }
        if(StringUtils.isEmpty(yfBundleid)
                || StringUtils.isEmpty(geo)){
            callBack.onFailed(302,"bundle_id or geo is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(userid)) {
            callBack.onFailed(303, "user_id is null ");
            return;
        }
        // Sends the resolved geo, which may differ from user_geo.
        RequestHelper.commitRankingScore(yfBundleid, rankId, userid, geo, scores, extra,isDowngrade, callBack);
    }

    /**
     * rankId is checked first (301). Then an empty geo takes user_geo before the 302 check.
     */
    @Override
    public void fetchRanking(String geo, String rankId, int start, int end, FetchRankingCallBack callBack) {

        if(StringUtils.isEmpty(rankId)){
            callBack.onFailed(301,"ranking_id is null ");
            return;
        }

        if (StringUtils.isEmpty(geo)) {
            geo = user_geo;
        }
        if (StringUtils.isEmpty(yfBundleid)
                || StringUtils.isEmpty(geo)) {
            callBack.onFailed(302, "bundle_id or geo is null,please onApplicationCreate ");
            return;
        }

        RequestHelper.fetchRanking(yfBundleid, rankId, geo, start, end, callBack);
    }


    @Override
    public void fetchUserRank(String geo, List<String> rankIds, String userid, FetchUserRankInfoCallBack callBack) {
        if (rankIds == null || rankIds.size() == 0){
            callBack.onFailed(301,"ranking_ids is null ");
            return;
        }
        // The empty-list check above runs before this fallback, so a missing rankIds gives 301
        // even when no region is available. userid again goes unchecked.
        if(StringUtils.isEmpty(geo)){
            geo =user_geo;
        }
        if (StringUtils.isEmpty(yfBundleid)
                || StringUtils.isEmpty(geo)) {
            callBack.onFailed(302, "bundle_id or geo is null,please onApplicationCreate ");
            return;
        }
        RequestHelper.fetchUserRank(yfBundleid, rankIds, userid, geo, callBack);
    }

    /**
     * Geo form of the time-window overload; stime and etime pass through as given.
     */
    @Override
    public void fetchTopHistory(String geo, String rankingId,long stime,long etime, FetchTopHistoryCallBack callBack) {
        if (StringUtils.isEmpty(rankingId)) {
            callBack.onFailed(301, "ranking_id is null ");
            return;
        }
        if (StringUtils.isEmpty(geo)) {
            geo = user_geo;
        }
        if (StringUtils.isEmpty(yfBundleid) || StringUtils.isEmpty(geo)) {
            callBack.onFailed(302, "bundle_id or geo is null,please onApplicationCreate ");
            return;
        }
        RequestHelper.fetchTopHistory(yfBundleid, rankingId, geo,stime, etime, callBack);
    }

    /**
     * Parameters arrive as geo, userId, rankId. The 303 check for userId is reached only after
     * rankId and the resolved geo have passed.
     */
    @Override
    public void removeRankingUser(String geo, String userId, String rankId, CommitCallBack callBack) {
        if (StringUtils.isEmpty(rankId)) {
            callBack.onFailed(301, "ranking_id is null ");
            return;
        }
        if (StringUtils.isEmpty(geo)) {
            geo = user_geo;
        }
        if (StringUtils.isEmpty(yfBundleid)
                || StringUtils.isEmpty(geo)) {
            callBack.onFailed(302, "bundle_id or geo is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            callBack.onFailed(303, "user_id is null ");
            return;
        }
        RequestHelper.removeRankingUser(yfBundleid, rankId, userId, geo, callBack);
    }


    /**
     * 分区排行榜

     */

    @Override
        public void commitRankZoneScore(String userid, String zone, String ranking_id, long score, long end_time,
                                        String extra, CommitCallBack callBack) {
        // Zone methods never read user_geo, so they work once a bundle id is set, even if
        // setUser_geo was never called. Their check order also differs from the ranking methods:
        // bundle id first (302), then userid (303), then ranking_id or zone (304).
        if (StringUtils.isEmpty(yfBundleid)){
            callBack.onFailed(302,"bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(userid)){
            callBack.onFailed(303,"userid is null");
            return;
        }
        // Fails with 304 when either ranking_id or zone is empty.
        if (StringUtils.isEmpty(ranking_id) || StringUtils.isEmpty(zone)){
            callBack.onFailed(304,"zone and ranking_id is null ");
            return;
        }
        // RequestHelper takes ranking_id before zone, the reverse of this method's parameter
        // order. score, end_time and extra are forwarded unchecked.
        RequestHelper.commitRankZoneScore(yfBundleid, userid, ranking_id, zone, score, end_time,
                    extra, callBack);
    }

    /**
     * Same checks and codes as commitRankZoneScore, sent to the first-score request instead.
     */
    @Override
    public void commitRankZoneFirstScore(String userid, String zone, String ranking_id, long score, long end_time,
                                        String extra, CommitCallBack callBack) {
        if (StringUtils.isEmpty(yfBundleid)){
            callBack.onFailed(302,"bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(userid)){
            callBack.onFailed(303,"userid is null");
            return;
        }
        if (StringUtils.isEmpty(ranking_id) || StringUtils.isEmpty(zone)){
            callBack.onFailed(304,"zone and ranking_id is null ");
            return;
        }
        RequestHelper.commitRankZoneFirstScore(yfBundleid, userid, ranking_id, zone, score, end_time,
                extra, callBack);
    }

    /**
     * No user id is involved. start_time, top and limit are forwarded without range checks.
     */
    @Override
    public void fetchRankZone(String ranking_id, String zone, long start_time, int top, int limit,
                              FetchZoneRankCallback callback) {
        if (StringUtils.isEmpty(yfBundleid)){
            callback.onFailed(302,"bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(zone) || StringUtils.isEmpty(ranking_id)){
            callback.onFailed(304,"zone and ranking_id is null ");
            return;
        }
        RequestHelper.fetchRankZone(yfBundleid, ranking_id, zone, start_time, top, limit,
                callback);
    }

    /**
     * Requires only the bundle id, zone and ranking_id; start_time is passed as given.
     */
    @Override
    public void fetchRankZoneFirstScore(String ranking_id, String zone, long start_time, FetchZoneRankCallback callback) {
        if (StringUtils.isEmpty(yfBundleid)){
            callback.onFailed(302,"bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(zone) || StringUtils.isEmpty(ranking_id)){
            callback.onFailed(304,"zone and ranking_id is null ");
            return;
        }
        RequestHelper.fetchRankZoneFirstScore(yfBundleid, ranking_id, zone, start_time,
                callback);
    }

    /**
     * userid is not checked here, only the bundle id, zone and ranking_id. start_time is passed
     * through as given.
     */
    @Override
    public void  removeRankZoneUser(String userid, String ranking_id, String zone,
                                        long start_time,  CommitCallBack callBack) {
        if (StringUtils.isEmpty(yfBundleid)){
            callBack.onFailed(302,"bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(zone) || StringUtils.isEmpty(ranking_id)){
            callBack.onFailed(304,"zone and ranking_id is null ");
            return;
        }
        RequestHelper.removeRankZoneUser(yfBundleid, userid, ranking_id, zone, start_time,
                callBack);
    }

    /**
     * Only the bundle id is checked. ranking_id and the per-zone parameter list go to
     * RequestHelper as given, with no check for null or empty values.
     */
    @Override
    public void fetchUserRankZone(String ranking_id,List<RankZoneParam> rankZoneParams,
                                  FetchUserZoneRankInfoCallback callback) {
        if (StringUtils.isEmpty(yfBundleid)){
            callback.onFailed(302,"bundle_id is null,please onApplicationCreate ");
            return;
        }
        RequestHelper.fetchUserRankZone(yfBundleid,ranking_id,rankZoneParams,
                callback);
    }



    /**
     * 活动排行榜

     */

    @Override
    public void joinActivity(String userId,String activityId, int count,long score,int maxNum,String pic,String msg,int level,String clientExtParam,long joinScore,JoinActivityCallBack callBack){
        // Checks the bundle id first (302). A missing activityId is reported before a missing
        // userId, as 304 and then 303. The remaining numeric and text fields, including maxNum and
        // joinScore, are forwarded unchecked.
        if (StringUtils.isEmpty(yfBundleid)){
            callBack.onFailed(302,"bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(activityId)){
            callBack.onFailed(304,"activity_id is null ");
            return;
        }
        if (StringUtils.isEmpty(userId)){
            callBack.onFailed(303, "user_id is null ");
            return;
        }
        RequestHelper.joinActivity(yfBundleid,userId,activityId,count,score,maxNum,pic,msg,level,clientExtParam,joinScore,callBack);
    }


    @Override
    public void fetchActivity(String activityId, FetchActivityCallBack callBack){
        if (StringUtils.isEmpty(yfBundleid)){
            callBack.onFailed(302,"bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(activityId)){
            callBack.onFailed(304,"activity_id is null ");
            return;
        }
        // Needs only the bundle id and activityId; no user id is sent.
        RequestHelper.fetchActivity(yfBundleid,activityId,callBack);
    }

    @Override
    public void fetchActivityRoom(String activityId, String roomId, FetchActivityRoomCallBack callBack) {
        if (StringUtils.isEmpty(yfBundleid)){
            callBack.onFailed(302,"bundle_id is null,please onApplicationCreate ");
            return;
        }
        // Fails with 304 when either roomId or activityId is empty.
        if (StringUtils.isEmpty(roomId) || StringUtils.isEmpty(activityId)){
            callBack.onFailed(304,"room_id and activity_id is null ");
            return;
        }
        RequestHelper.fetchActivityRoom(yfBundleid, activityId, roomId, callBack);
    }

    @Override
    public void fetchActivityHistoryTop(String activityId, FetchActivityHistoryTopCallBack callBack) {
        if (StringUtils.isEmpty(yfBundleid)){
            callBack.onFailed(302,"bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(activityId)){
            callBack.onFailed(304,"activity_id is null ");
            return;
        }
        // Needs only the bundle id and activityId.
        RequestHelper.fetchActivityHistoryTop(yfBundleid, activityId, callBack);
    }

    @Override
    public void dailyLucky(String userId, String activityId,String timeID,long timestamp, int importance, FetchDailyLuckyCallBack callBack) {
        if (StringUtils.isEmpty(yfBundleid)){
            callBack.onFailed(302,"bundle_id is null,please onApplicationCreate ");
            return;
        }
        // Unlike joinActivity, a missing userId here shares code 304 with a missing activityId.
        // timeID, timestamp and importance pass through unchecked.
        if (StringUtils.isEmpty(activityId) || StringUtils.isEmpty(userId)){
            callBack.onFailed(304,"user_id and activity_id is null ");
            return;
        }
        RequestHelper.dailyLucky(yfBundleid, userId, activityId,timeID,timestamp,importance, callBack);
    }



    /**
     * 相对排行榜
     */

    @Override
    public void createPullRoom(String userId, String activityId, long score, String roomId,
                               int maxPlayers, String extParams, JoinActivityCallBack callback) {
        // Each pull-room method applies the same two checks: bundle id (302), then userId or
        // activityId (304). Everything else, including roomId and maxPlayers, is forwarded without
        // validation.
        if (StringUtils.isEmpty(yfBundleid)){
            callback.onFailed(302, "bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(activityId)){
            callback.onFailed(304,"userid and activity_id is null ");
            return;
        }
        RequestHelper.createPullRoom(yfBundleid, userId, activityId, score, roomId,
                maxPlayers, extParams, callback);
    }

    /**
     * uid, roomId and seat are passed through as given; only userId and activityId are required.
     */
    @Override
    public void quitPullRoom(String userId, String activityId, long uid, String roomId,
                             int seat, CommitCallBack callBack) {
        if (StringUtils.isEmpty(yfBundleid)){
            callBack.onFailed(302, "bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(activityId)){
            callBack.onFailed(304,"userid and activity_id is null ");
            return;
        }
        RequestHelper.quitPullRoom(yfBundleid, userId, activityId, uid, roomId,
                seat, callBack);
    }

    /**
     * start_time and extParams are forwarded unchecked.
     */
    @Override
    public void fetchPullRoomInfo(String userId, String activityId, long start_time,
                                  String extParams, FetchPullRoomCallback callback) {
        if (StringUtils.isEmpty(yfBundleid)){
            callback.onFailed(302, "bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(activityId)){
            callback.onFailed(304,"userid and activity_id is null ");
            return;
        }
        RequestHelper.fetchPullRoomInfo(yfBundleid, userId, activityId, start_time, extParams,
                callback);
    }

    /**
     * roomId and msg are optional as far as this method is concerned; no check is made on them.
     */
    @Override
    public void joinPullRoom(String userId, String activityId, long start_time, String extParams,
                             String roomId, String msg, PullJoinRoomCallBack callback) {
        if (StringUtils.isEmpty(yfBundleid)){
            callback.onFailed(302, "bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(activityId)){
            callback.onFailed(304,"userid and activity_id is null ");
            return;
        }
        RequestHelper.joinPullRoom(yfBundleid, userId, activityId, start_time, extParams,
                roomId, msg, callback);
    }

    /**
     * score, extData, roomId and msg are forwarded unchecked.
     */
    @Override
    public void commitPullActivityScore(String userId, String activityId, long score, String extData,
                                        String roomId, String msg,CommitCallBack callback) {
        if (StringUtils.isEmpty(yfBundleid)){
            callback.onFailed(302, "bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(activityId)){
            callback.onFailed(304,"userid and activity_id is null ");
            return;
        }
        RequestHelper.commitPullActivityScore(yfBundleid, userId, activityId, score, extData,
                roomId, msg, callback);
    }

    /**
     * pullNum is passed through without a range check.
     */
    @Override
    public void generatorActivity(String userId, String activityId, int pullNum,
                                  String clientExtParam, GeneratorCallback callback) {
        if (StringUtils.isEmpty(yfBundleid)){
            callback.onFailed(302, "bundle_id is null,please onApplicationCreate ");
            return;
        }
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(activityId)){
            callback.onFailed(304,"userid and activity_id is null ");
            return;
        }
        RequestHelper.generatorActivity(yfBundleid, userId, activityId, pullNum, clientExtParam,
                callback);
    }
}
