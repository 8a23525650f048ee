package com.zenratra.auth.api3;

import android.text.TextUtils;

import com.zenratra.auth.listener.ConnectionListener;
import com.zenratra.auth.listener.ConnectionListener2;
import com.zenratra.auth.listener.MessageListCallback;
import com.zenratra.auth.chat.ChatManager;
import com.zenratra.auth.chat.GuildManager;
import com.zenratra.auth.guildchat.GuildGridUpdateInfo;
import com.zenratra.auth.guildchat.MidActionInfo;
import com.zenratra.auth.callback.GuildActivityCallback;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildGridCallback;
import com.zenratra.auth.callback.GuildInfoCallback;
import com.zenratra.auth.callback.InitCallback;
import com.zenratra.auth.callback.PlayerListCallback;
import com.zenratra.auth.callback.RankingGuildListCallback;
import com.zenratra.auth.callback.RankingGuildCallback;
import com.zenratra.auth.callback.GuildListCallback;
import com.zenratra.auth.callback.PlayerCallback;
import com.zenratra.auth.callback.UsersCallback;
import com.zenratra.auth.callback.NotInTeamCallback;
import com.zenratra.auth.callback.PlayerActivityCallback;
import com.zenratra.auth.callback.UpdateRankingGuildCallback;
import com.zenratra.auth.callback.ActivityJoinCallback;
import com.zenratra.auth.callback.RankingScoreCallback;
import com.zenratra.auth.callback.SeasonClaimRecordCallback;
import com.zenratra.auth.callback.SeasonFlagCallback;
import com.zenratra.auth.callback.SeasonGuildInfoCallback;
import com.zenratra.auth.callback.SeasonMemberCallback;
import com.zenratra.auth.callback.CreateTeamCallback;
import com.zenratra.auth.callback.TeamListCallback;
import com.zenratra.auth.callback.TeamPlayerListCallback;
import com.zenratra.auth.callback.TreasureCallback;
import com.zenratra.auth.callback.TreasureRuleCallback;
import com.zenratra.guild.p.Guild;

import java.util.Arrays;
import java.util.List;

/**
 * Static entry point for guild and socket calls; it holds no state of its own. Every method
 * forwards to the GuildManager or ChatManager singleton, and most write their arguments to
 * Logger.d first. Results come back only through the callback passed in; the only values returned
 * here come from the getters and the socket sends. Argument order often differs from the
 * delegate's, so check each call when adding a parameter.
 */
public class GuildClient {

    public static void requestAuth(String activityId, int seasonFlag, String uid, SeasonClaimRecordCallback guildFindCallback) {
        // uid and seasonFlag swap places in the delegate call. The delegate takes activityId,
        // uid, then seasonFlag.
        GuildManager.getInstance().SASeasonClaimRecord(activityId, uid, seasonFlag, guildFindCallback);
    }

    public static void setAutoConnect(boolean isConn) {
        // This only sets a flag on GuildManager. It does not connect or disconnect by itself;
        // startConnect and closeConnection do that.
        GuildManager.getInstance().setCanManage(isConn);
    }

    public static void queryGuild(String gid, String uid, int gridId, int round, long endTime,
                                  GuildCallback guildCallback) {
        // round goes before gridId in the delegate call, the reverse of this method's
        // parameters.
        GuildManager.getInstance().finishGuildGrid(gid, uid, round, gridId, endTime, guildCallback);
    }

    public static void setPlatformCode(int platformCode) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 setPlatformCode 接口] " + platformCode);
        GuildManager.getInstance().setPlatformCode(platformCode);
    }

    public static void getGuildMembers(String guildId, PlayerListCallback guildPlayersCallback){
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getGuildMembers 接口] guildId:" + guildId);
        GuildManager.getInstance().getAllMembersWithGuild(guildId,guildPlayersCallback);
    }

    public static void setPlayerInfo(String userName, String userAvatar,int level,long score,String extentInfo, GuildCallback guildCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 setPlayerInfo 接口] userName:"+userName + " userIcon:"+userAvatar + " level:"+level+" score:"+score + " extendedInfo:"+extentInfo);
        // The delegate takes level, extentInfo and score first, then name and avatar. The sixth
        // argument is always 0.
        GuildManager.getInstance().updateCurrentUserLevel(level,extentInfo, score, userName, userAvatar, 0, guildCallback);
    }

    public static void reportScore(String activityId,long endTime,String gid, TreasureCallback treasureCallback) {
        GuildManager.getInstance().SAGetCurrentTreasure(activityId, endTime, gid, treasureCallback);
    }

    /**
     * 设置公会socket消息监听器
     */
    public static void setSocketMessageListener(ConnectionListener2 socketMessageListener){
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 setSocketMessageListener 接口]");
        ChatManager.getInstance().setConnectionListener(socketMessageListener);
    }

    /**
     * 获取当前登录用户的等级
     */
    public static int getCurrentUserLevel() {
        // getLevel is called twice, once for the log line and once for the return value.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getCurrentUserLevel 接口]"+ GuildManager.getInstance().getLevel());
        return GuildManager.getInstance().getLevel();
    }

    /**
     * 设置当前登录用户的uid
     */
    public static void setUserId(String userId) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 setUserId 接口] " + userId);
        // The id is stored through GuildManager.setUserId and read back through it in getUserId.
        GuildManager.getInstance().setUserId(userId);
    }

    /**
     * 请求公会活动信息
     * @param roomId
     * @param guildActivityCallback
     */
    public static void requestGuildSummary(String roomId, GuildActivityCallback guildActivityCallback) {
        GuildManager.getInstance().FetchGuildActivity(roomId, guildActivityCallback);
    }

    /**
     * 设置当前登录用户的用户名
     */
    public static void setUserName(String userName) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 setUserName 接口] "+ userName);
        // The name is stored through setUserName and read back through getUserName.
        GuildManager.getInstance().setUserName(userName);
    }

    /**
     * 获取单个公会信息
     */
    public static void getGuildInfo(String guildId, String scoreRankId, GuildInfoCallback guildInfoCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getGuildInfo 接口] guildId:"+guildId + " scoreRankId:"+scoreRankId );
        GuildManager.getInstance().getGuildInfoRemote(guildId, scoreRankId, guildInfoCallback);
    }

    /**
     * 连接服务器
     */
    public static void startConnect() {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 startConnect 接口]");
        // Connecting means asking ChatManager to fetch the server port. Whether and when the
        // socket comes up is reported through the registered listeners, not returned here.
        ChatManager.getInstance().fetchServerPort();
    }

    /**
     * 分页获取公会成员
     * @param guildId
     * @param start
     * @param size
     * @param guildPageMembersCallback
     */
    public static void getGuildPageMembers(String guildId, int start, int size, PlayerListCallback guildPageMembersCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getGuildPageMembers 接口] guildId:"+guildId + " index:"+start+" number:"+size);
        // start and size are passed through unchecked. Negative or zero values reach searchPlayers
        // as they are.
        GuildManager.getInstance().searchPlayers(guildId,start,size,guildPageMembersCallback);
    }

    /**
     * 公会初始化操作
     * @param guildInitCallback 公会初始化回调
     */
    public static void startGuildInit(InitCallback guildInitCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 startGuildInit 接口]");
        // Only the callback is passed. The user id and name must already be set through setUserId
        // and setUserName for initMyInfo to use them.
        GuildManager.getInstance().initMyInfo(guildInitCallback);
    }

    /**
     * 获取公会排行榜
     * @param rankingId
     * @param geo
     * @param startIndex
     * @param endIndex
     * @param guildCallback
     */
    public static void getGuildRanking(String rankingId, String geo, int startIndex, int endIndex, RankingGuildCallback guildCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getGuildRanking 接口] rankingId:"+rankingId + " geo:"+geo);
        // The delegate takes startIndex and endIndex before geo.
        GuildManager.getInstance().getRankingSorce(rankingId, startIndex, endIndex, geo, guildCallback);
    }

    public static void syncUser(int level, String userAvatar, String geo,String extendedInfo,
                               GuildCallback callback){
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 syncUser 接口] level:"+level + " userIcon:"+userAvatar + " geo:"+geo +" extendedInfo:"+extendedInfo);
        GuildManager.getInstance().syncPlayerInfo(level, userAvatar, geo, extendedInfo, callback);
    }
    public static void updateScoreRecord(String rankingId, String geo, long endTime, long limit,
                                           RankingScoreCallback callback) {
        GuildManager.getInstance().getRankingScore(rankingId, geo, endTime, limit, callback);
    }
    /**
     * 转让会长
     * @param gid
     * @param ownerId
     * @param callback
     */
    public static void transferGuild(String gid,String ownerId, GuildCallback callback){
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 transferGuild 接口] guildId:" + gid + " toId:" + ownerId);
        // This passes the same arguments in the same order as addGuildManager and
        // kickoutFromGuild. Only the delegate differs.
        GuildManager.getInstance().transferGuildToPresident(gid, ownerId, callback);
    }
    public static void queryGuildByTag(String rankingId,String geo,int startIndex,int endIndex,
                                       RankingGuildCallback callback) {
        // The delegate takes startIndex and endIndex before geo.
        GuildManager.getInstance().fetchRankingGuild(rankingId, startIndex, endIndex, geo, callback);
    }
    /**
     * @param gid
     * @param uid
     * @param gridId
     * @param round
     * @param endTime
     * @param callback
     */
    public static void updateGuildStats(String gid, String uid, int gridId, int round,
                            long endTime,
                            GuildCallback callback) {
        // round goes before gridId, the reverse of this method's order.
        GuildManager.getInstance().unbindGuildGrid(gid, uid, round, gridId, endTime, callback);
    }
    /**
     * @param rankingId
     * @param guildId
     * @param geo
     * @param callback
     */
    public static void requestGuildJoin(String rankingId,String guildId, String geo,
                                        UpdateRankingGuildCallback callback) {
        GuildManager.getInstance().updateRankingGuild(rankingId, guildId, geo, callback);
    }
    /**
     * @param gid
     * @param round
     * @param endTime
     * @param list
     * @param callback
     */
    public static void pushGuildMessages(String gid,  int round,
                     long endTime, List<GuildGridUpdateInfo> list,
                     GuildCallback callback) {
        // endTime goes before round, the reverse of this method's order.
        GuildManager.getInstance().updateGuildGrid(gid, endTime, round, list, callback);
    }

    /**
     * @param rankingId
     * @param guildId
     * @param geo
     * @param rankMemberCallback
     */
    public static void queryGuildEvents(String rankingId, String guildId, String geo,
                                        RankingGuildListCallback rankMemberCallback) {
        GuildManager.getInstance().getRankingGuildList(rankingId, guildId, geo, rankMemberCallback);
    }
    /**
     *  更新公会信息：包括公会名称、徽章、描述等
     * @param gid
     * @param guildName 公会名称
     * @param badge 公会徽章
     * @param description 公会描述
     * @param type 类型
     * @param level 最低等级
     * @param geo geo
     * @param extendedInfo 扩展信息
     * @param recommendIndex
     * @param callback
     */
    public static void updateGuildInfo(String gid, String guildName, String badge, String description, int type, int level,
                               String geo, String extendedInfo, int recommendIndex, GuildCallback callback) {
        // The null checks come before the log line, so the log shows an empty name, badge or
        // description rather than "null". gid, geo and extendedInfo are passed through
        // unchanged, null included.
        if (description==null){
            description ="";
        }
        if (badge==null){
            badge = "";
        }
        if (guildName==null){
            guildName="";
        }
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 updateGuildInfo 接口] guildId:"+gid + " guildName:"+guildName + " guildBadge:"+badge +
                " description:"+description + " type:"+type + " minLevel:"+level +" geo:"+geo + " extendedInfo:"+extendedInfo + " recommendIndex:"+recommendIndex);
        GuildManager.getInstance().updateGuildInfo(gid, guildName, badge, description, type, level,
                geo, extendedInfo, recommendIndex, callback);
    }
    /**
     * 获取当前用户的公会
     */
    public static Guild.GuildInfo getMyGuild() {
        // getGuildInfo is read twice, once for the log line and once for the return value.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getMyGuild 接口]"+ GuildManager.getInstance().getGuildInfo());
        return GuildManager.getInstance().getGuildInfo();
    }

    public static void updateGuildMaxCount(int maxNumber, GuildCallback guildCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 updateGuildMaxCount 接口] maxNumber:"+maxNumber);
        GuildManager.getInstance().updateGuildMaxCount(maxNumber, guildCallback);
    }

    public static String getMyGuildId() {
        // getGuildId is read twice, once for the log line and once for the return value.
        // sendGuildSocketMessage calls this method twice per send.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getMyGuildId 接口]"+ GuildManager.getInstance().getGuildId());
        return GuildManager.getInstance().getGuildId();
    }
    public static void updateGuildMemberInfo(String uid, int level, long score,
                    String extendedInfo, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 updateGuildMemberInfo 接口] "+
                "userid:"+uid+ " level:"+level+" score:"+score+" extentInfo:"+extendedInfo);
        GuildManager.getInstance().updateGuildMemberInfo(uid, level, score, extendedInfo, callback);
    }
    /**
     * 获取离线消息
     */
    public static void getOfflineMsg(int[] ids, long cTime, MessageListCallback offlineCallbacks) {
        // Arrays.toString turns a null ids array into "null" rather than throwing, so the request
        // still goes out.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getOfflineMsg 接口] type:"+ Arrays.toString(ids) + " ctime:"+cTime);
        GuildManager.getInstance().getOfflineMsgListOfGuild(ids,cTime,offlineCallbacks);
    }
    /**
     * @param gid
     * @param round
     * @param endTime
     * @param gridExtendList
     * @param callback
     */
    public static void deleteGuildMessages(String gid, int round, long endTime, List<String> gridExtendList,
                                          GuildCallback callback) {
        // gridExtendList, the list, goes second, ahead of round and endTime.
        GuildManager.getInstance().uploadGuildGrid(gid, gridExtendList, round, endTime, callback);
    }
    /**
     * 查询离线系统消息-指定用户id
     * @param guildID
     * @param ids
     * @param cTime
     * @param callbacks
     */
    public static void getOfflineGuildSystemMsg(String guildID, int[] ids, long cTime, MessageListCallback callbacks) {
        // The log label is getOfflineSystemMsg, the same as the method below it, so logs alone
        // cannot tell the two apart.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getOfflineSystemMsg 接口] "+ Arrays.toString(ids));
        GuildManager.getInstance().getOfflineMsgList(guildID,ids,cTime, callbacks);
    }
    /**
     * 查询离线系统消息-使用当前用户id
     * @param ids
     * @param callbacks
     */
    public static void getOfflineSystemMsg(int[] ids, MessageListCallback callbacks) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getOfflineSystemMsg 接口] "+ Arrays.toString(ids));
        // This uses the same delegate as getOfflineGuildSystemMsg, with the current user id (read
        // through getUserId, which also logs) in place of guildID. cTime is always 0.
        GuildManager.getInstance().getOfflineMsgList(getUserId(),ids,0, callbacks);
    }
    /**
     * 获取有效的离线消息
     * @param ids
     * @param offset
     * @param callbackS
     */
    public static void getOfflineValidMsg(int[] ids, int offset, MessageListCallback callbackS) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getOfflineValidMsg 接口] validType:"+Arrays.toString(ids)+" count:"+offset);
        GuildManager.getInstance().getOfflineValidMsg(ids,offset,callbackS);
    }
    /**
     * 获取单个用户的信息
     * @param userId
     * @param offlineCallback
     */
    public static void getUserInfo(String userId, PlayerCallback offlineCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getUserInfo 接口] userId:"+ userId);
        GuildManager.getInstance().getPlayerInfoByUid(userId, offlineCallback);
    }
    /**
     * 根据userId批量获取用户的信息
     * @param userId
     * @param callback
     */
    public static void getPlayersInfo(List<String> userId,
                                      UsersCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getPlayersInfo 接口]");
        GuildManager.getInstance().findUsersByUids(userId, callback);
    }
    /**
     * 根据ids批量获取用户的信息
     * @param ids
     * @param callback
     */
    public static void getPlayersInfoByLongIds(List<Long> ids, UsersCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getPlayersInfo 接口]");
        // The log label is getPlayersInfo, the same as the String-id variant above it.
        GuildManager.getInstance().findUsersByIds(ids, callback);
    }
    /**
     * @param index
     * @param size
     * @param guildSearchCallback
     */
    public static void getRecommendedGuilds(int index, int size,
                                            GuildListCallback guildSearchCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getRecommendedGuilds 接口] index:"+index+" number:"+size);
        GuildManager.getInstance().getRecommondedGuilds(index, size, guildSearchCallback);
    }
    public static void getRecommendedPlayersByType(int index, int size, int guildType, int maxLevel,
                                               PlayerListCallback guildSearchCallback) {
        // The log label is getRecommendedPlayers, the same as getRecommendedPlayers itself. Only
        // the guild_type and max_level fields separate the two in logs.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getRecommendedPlayers 接口] index:"+index+" number:"+
                size+" guild_type:"+guildType + " max_level:"+maxLevel);
        GuildManager.getInstance().getRecommondedPlayers(index, size, guildType, maxLevel, guildSearchCallback);
    }
    public static void getRecommendedPlayers(int index, int size,
                                               PlayerListCallback guildSearchCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getRecommendedPlayers 接口] index:"+index+" number:"+size);
        GuildManager.getInstance().getRecommondedPlayersByLevel(index, size, guildSearchCallback);
    }

    /**
     * @param mainType 主类型
     * @param subTypes 子类型
     * @param mainMessageIds 主消息id
     * @param callbacks
     */
    public static void getSubMessageList(int mainType, int[] subTypes, List<String> mainMessageIds,
                                     MessageListCallback callbacks) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getSubMessageList 接口] " +
                "main_type:"+mainType+" sub_types:"+Arrays.toString(subTypes)+ " mainMessageIds:"+mainMessageIds.toString());
        GuildManager.getInstance().getOfflineMsgListByTypes(mainType, subTypes, mainMessageIds, callbacks);
    }
    /**
     * 设置公会管理员
     * @param gid
     * @param toId
     * @param callback
     */
    public static void addGuildManager(String gid, String toId, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 addGuildManager 接口] guildId:"+gid+" toId:"+toId);
        GuildManager.getInstance().addGuildManagerByRole(gid, toId,callback);
    }
    public static void fetchGuildProfile(String activityId, TreasureRuleCallback rankingCallback) {
        GuildManager.getInstance().SAGetCurrentTreasureRule(activityId, rankingCallback);
    }
    /**
     * 申请加入公会
     * @param gid
     * @param tag
     * @param callback
     */
    public static void applyJoinGuild(String gid,int tag, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 applyJoinGuild 接口] guildId:"+gid+" guildType:"+tag);
        GuildManager.getInstance().apply2JoinGuildById(gid, tag, callback);
    }
    /**
     * 获取本地存储的userId
     */
    public static String getUserId() {
        // GuildManager.getUserId is read twice, once for the log line and once for the return value.
        // getOfflineSystemMsg relies on this method for its user id.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getUserId 接口] userid:"+ GuildManager.getInstance().getUserId());
        return GuildManager.getInstance().getUserId();
    }
    /**
     * 申请加入公会
     * @param guildId
     * @param type
     * @param callback
     */
    public static void applyJoinGuildRequest(String guildId, int type, GuildCallback callback) {
        // This makes the same call with the same arguments as applyJoinGuild and logs under the
        // applyJoinGuild label.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 applyJoinGuild 接口] guildId:"+guildId+" guildType:"+type);
        GuildManager.getInstance().apply2JoinGuildById(guildId, type, callback);
    }
    /**
     * 获取本地存储的userName
     */
    public static String getUserName() {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getUserName 接口] userName:"+ GuildManager.getInstance().getUserName());
        // getUserName is read twice, once for the log line and once for the return value.
        return GuildManager.getInstance().getUserName();
    }

    /**
     * @param gid
     * @param uid
     * @param gridId
     * @param round
     * @param bindTime
     * @param endTime
     * @param userExtends
     * @param callback
     */
    public static void setGuildMemberData(String gid, String uid, int gridId,
                          int round, int bindTime, long endTime, String userExtends,
                          GuildCallback callback) {
        // round goes before gridId, and userExtends goes before bindTime and endTime.
        GuildManager.getInstance().bindGuildGrid(gid, uid, round, gridId, userExtends, bindTime, endTime, callback);
    }
    /**
     * 处理加入申请
     * @param messageId
     * @param action
     *  @param callback
     */
    public static void handleApply2JoinMsg(String messageId, int action, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 handleApply2JoinMsg 接口] messageId:"+messageId+" action:"+action);
        GuildManager.getInstance().handleApply2JoinMsg(messageId, action,callback);
    }
    /**
     * @param activityId
     * @param endTime
     * @param userId
     * @param callback
     */
    public static void reportGuildEvent(String activityId, long endTime, String userId,
                                     ActivityJoinCallback callback) {
        GuildManager.getInstance().CheckGuildActivity(activityId, endTime, userId, callback);
    }
    /**
     * 处理单条消息
     * @param messageId
     * @param action
     *  @param callback
     */
    public static void handleMsg(String messageId, int action, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 handleMsg 接口] messageId:"+messageId+" action:"+action);
        GuildManager.getInstance().handleJoinMsg(messageId, action, callback);
    }
    /**
     * @param activityId
     * @param seasonFlag
     * @param rewardId
     * @param uid
     * @param callback
     */
    public static void updateGuildMemberRole(String activityId, int seasonFlag, String rewardId, String uid,
                                         GuildCallback callback) {
        // uid goes second, ahead of seasonFlag and rewardId.
        GuildManager.getInstance().SASeasonClaim(activityId, uid, seasonFlag, rewardId, callback);
    }
    /**
     * 批量处理消息
     * @param messageIds
     * @param action
     * @param callback
     */
    public static void handleMessageList(List<String> messageIds, int action, GuildCallback callback) {
        // messageIds.toString() throws NullPointerException on a null list before markMessages
        // runs. This shares the handleMsg log label with handleMsg and handleMessageIds.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 handleMsg 接口] messageId:"+messageIds.toString()
                + " action:"+action);
        GuildManager.getInstance().markMessages(messageIds, action,callback);
    }
    /**
     * @param activityId
     * @param seasonFlag
     * @param rewardIds
     * @param uid
     * @param callback
     */
    public static void removeGuildMessages(String activityId, int seasonFlag, List<String> rewardIds, String uid,
                                          GuildCallback callback) {
        // uid goes second, and the rewardIds list goes fourth.
        GuildManager.getInstance().SASeasonClaimList(activityId, uid, seasonFlag, rewardIds, callback);
    }
    /**
     * 按消息分别处理多条消息
     * @param ids
     * @param callback
     */
    public static void handleMessageIds(List<MidActionInfo> ids, GuildCallback callback) {
        // ids.toString() throws NullPointerException on a null list before processBatch runs. The
        // log label is handleMsg here as well.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 handleMsg 接口] messageIds:"+ids.toString());
        GuildManager.getInstance().processBatch(ids, callback);
    }
    /**
     * 关闭socket
     */
    public static void closeConnection() {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 closeConnection 接口]");
        // No guild state is cleared here. Only ChatManager is told to disconnect.
        ChatManager.getInstance().disconnect();
    }
    /**
     * 是否已连接
     */
    public static boolean isConnected() {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 isConnected 接口]"+ChatManager.getInstance().isReady());
        // This reports ChatManager.isReady, read twice, once for the log line and once for the
        // return value.
        return ChatManager.getInstance().isReady();
    }
    /**
     * @param activityId
     * @param teamId
     * @param score
     * @param userId
     * @param callback
     */
    public static void updateGuildMemberExt(String activityId, String teamId, long score,
                                       String userId,  GuildCallback callback) {
        // userId goes second and teamId goes fourth, swapping their places.
        GuildManager.getInstance().CommitTeamActivity(activityId, userId, score, teamId, callback);
    }
    /**
     * 是否是公会成员
     */
    public static boolean isGuildMember() {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 isGuildMember 接口] "+ GuildManager.getInstance().hasGuild());
        // hasGuild is read twice, once for the log line and once for the return value.
        return GuildManager.getInstance().hasGuild();
    }
    /**
     * @param activityId
     * @param roomId
     * @param value
     * @param userId
     * @param callback
     */
    public static void updateGuildMemberScore(String activityId, String roomId,long value, String userId,
                                          GuildCallback callback) {
        // userId goes second and roomId goes fourth.
        GuildManager.getInstance().CommitGuildActivity(activityId, userId, value, roomId, callback);
    }
    /**
     * 是不是公会经理或者会长
     */
    public static boolean isManager() {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 isManager 接口] "+ GuildManager.getInstance().isManagerOrPresident());
        // isManagerOrPresident is read twice, once for the log line and once for the return value.
        return GuildManager.getInstance().isManagerOrPresident();
    }
    /**
     * @param rankingId
     * @param userId
     * @param score
     * @param geo
     * @param extend
     * @param callback
     */
    public static void updateGuildMemberLevel(String rankingId, String userId, long score,
                               String geo, String extend, GuildCallback callback) {
        GuildManager.getInstance().updateRankingGeoScore(rankingId, userId,score, geo, extend, callback);
    }
    /**
     * 是不是公会的会长
     */
    public static boolean isPresident() {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 isPresident 接口] "+ GuildManager.getInstance().isPresident());
        // isPresident is read twice, once for the log line and once for the return value.
        return GuildManager.getInstance().isPresident();
    }
    /**
     * @param activityId
     * @param flag
     * @param contribute
     * @param userExtents
     * @param guildExtents
     * @param uid
     * @param gid
     * @param callback
     */
    public static void updateGuildMemberProfile(String activityId, int flag, long contribute,
                         String userExtents, String guildExtents, String uid, String gid,
                         GuildCallback callback) {
        // uid and gid go before userExtents and guildExtents. All four are Strings, so a swap here
        // would still compile.
        GuildManager.getInstance().SACommitContribute(activityId, flag, contribute, uid, gid, userExtents, guildExtents, callback);
    }
    /**
     * @param activityId
     * @param teamId
     * @param endTime
     * @param userId
     *   @param callback
     */
    public static void inviteGuildMember(String activityId,String teamId, long endTime, String userId,
                                   GuildCallback callback) {
        GuildManager.getInstance().JoinTeamActivity(activityId, teamId, endTime, userId, callback);
    }
    /**
     * @param activityId
     * @param endTime
     * @param userId
     * @param callback
     */
    public static void submitGuildResult(String activityId,long endTime, String userId,
                                     CreateTeamCallback callback) {
        GuildManager.getInstance().CreateTeam(activityId, endTime, userId, callback);
    }
    public static void reportGuildAction(String activityId,long endTime,  String userId,
                                                  ActivityJoinCallback callback) {
        GuildManager.getInstance().joinGuildActivity(activityId, endTime, userId, callback);
    }
    public static void createGuild(String guildName, String badge, String description, int type,
                                   int level, String geo, String extendedInfo,
                                   GuildCallback callback) {
        // TextUtils.isEmpty is true for both null and "", so the only real change is null to "".
        // For example, description null becomes "", and description "" stays "". guildName, geo and
        // extendedInfo are not normalised here, unlike in updateGuildInfo.
        if (TextUtils.isEmpty(description)){
            description ="";
        }
        if (TextUtils.isEmpty(badge)){
            badge = "";
        }
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 createGuild 接口] guildName:"+guildName + " guildBadge:"+badge +
                " description:"+description + " type:"+type + " minLevel:"+level +" geo:"+geo + " extendedInfo:"+extendedInfo);
        GuildManager.getInstance().createGuildByType(guildName,badge,description,type,level,geo, extendedInfo, callback);
    }
    /**
     * 移除成员
     * @param gid
     * @param toId
     *    @param callback
     */
    public static void kickoutFromGuild(String gid, String toId, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 kickoutFromGuild 接口] guildId:"+gid+" toId:"+toId);
        GuildManager.getInstance().kickoutFromGuild(gid, toId, callback);
    }
    /**
     * 移除公会管理员
     * @param gid
     * @param toId
     *   @param callback
     */
    public static void delGuildManager(String gid, String toId, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 delGuildManager 接口] guildId:"+gid+" toId:"+toId);
        GuildManager.getInstance().delGuildManagerByRole(gid, toId, callback);
    }
    /**
     * 将玩家迁移到目标公会
     * @param uid
     * @param targetGid
     *  @param callback
     */
    public static void migrateGuildPlayer(String uid, String targetGid, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 migrateGuildPlayer 接口] uid:"+uid+" targetGid:"+targetGid);
        GuildManager.getInstance().migrateGuild(uid, targetGid, callback);
    }
    /**
     * 解散公会
     * @param gid
     * @param callback
     */
    public static void dismissGuild(String gid, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 dismissGuild 接口] guildId:"+gid);
        GuildManager.getInstance().dismissGuildByRole(gid, callback);
    }
    /**
     * 修改公会扩展信息和推荐序号
     * @param guildId
     * @param extendedInfo
     * @param recommendIndex
     *  @param callback
     */
    public static void modifyGuildInfo(String guildId, String extendedInfo, int recommendIndex, GuildCallback callback) {
        // Only extendedInfo is defaulted. A null guildId is passed on as is.
        if (extendedInfo==null){
            extendedInfo = "";
        }
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 modifyGuildInfo 接口] guildId:"+guildId+" extendInfo:"+extendedInfo + " recommendIndex:"+recommendIndex);
        GuildManager.getInstance().modifyGuildInfo(guildId, extendedInfo, recommendIndex, callback);
    }
    /**
     *  @param activityId
     *  @param roomId
     *  @param callback
     */
    public static void queryGuildStatus(String activityId, String roomId, TeamListCallback callback) {
        GuildManager.getInstance().FetchTeamListActivity(activityId, roomId, callback);
    }
    /**
     * 退出公会
     * @param guildId
     *   @param callback
     */
    public static void quitGuild(String guildId, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 quitGuild 接口] guildId:"+guildId);
        GuildManager.getInstance().quitGuild(guildId, callback);
    }
    /**
     * @param activityId
     * @param teamId
     * @param callback
     */
    public static void fetchGuildPlayers(String activityId,String teamId, TeamPlayerListCallback callback) {
        // teamId goes first and activityId goes second, the reverse of this method's order.
        GuildManager.getInstance().FetchTeamPlayerList(teamId, activityId, callback);
    }
    /**
     * 模糊搜索公会
     * @param keyword
     * @param index
     * @param number
     * @param callback
     */
    public static void searchGuilds(String keyword, int index, int number,
                                 GuildListCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 searchGuilds 接口] keyword："+ keyword+" index:"+index+" number:"+number);
        // index and number are passed through unchecked. A null keyword is logged as "null" and
        // then forwarded.
        GuildManager.getInstance().searchGuilds(keyword,index,number,callback);
    }

    /**
     * @param roomId
     * @param callback
     */
    public static void requestGuildDetail(String roomId, GuildActivityCallback callback) {
        // This makes the same call as requestGuildSummary and, like it, writes no log line.
        GuildManager.getInstance().FetchGuildActivity(roomId, callback);
    }
    /**
     * 模糊搜索玩家
     * @param keyword 关键字
     * @param index  搜索的起始位置
     * @param number 搜索数量
     * @param callBack 搜索回调
     */
    public static void searchPlayers(String keyword, int index, int number, PlayerListCallback callBack) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 searchPlayers 接口] keyword："+ keyword+" index:"+index+" number:"+number);
        GuildManager.getInstance().searchPlayersInGuild(keyword,index,number,callBack);
    }
    public static void queryGuildHistory(String gid, int round, long endTime, GuildGridCallback guildHistoryCallback) {
        GuildManager.getInstance().fetchGuildGrid(gid, round, endTime, guildHistoryCallback);
    }
    /**
     * 发送公会消息
     * @param fid
     * @param tid
     * @param type 消息类型
     * @param content 消息内容
     * @param callback
     */
    public static void sendGuildMsg(String fid, String tid, int type, String content,
                                   GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 sendGuildMsg 接口] tid:"+tid+" type:"+type + " content:"+content);
        GuildManager.getInstance().sendGuildMsg(fid, tid, type, content, callback);
    }
    /**
     * 拉取历史消息
     * @param type 消息类型
     * @param ctime
     * @param limit
     *   @param callback
     */
    public static void fetchHistoryMessages(int[] type, long ctime, int limit,
                               MessageListCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 fetchHistoryMessages 接口] msgTypes:"+ Arrays.toString(type) + " ctime:"+ctime+" limit:"+limit);
        GuildManager.getInstance().getOfflineSlideMsgs(type, ctime, limit,callback);
    }
    /**
     * 发送离线系统消息
     */
    public static void sendOfflineSystemMsg(String guildTid,String guildId, int type, String content,
                                     GuildCallback guildCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 sendOfflineSystemMsg 接口] tid:"+guildTid+" guildId:"+guildId +
                " type:"+type + " content:"+content);
        GuildManager.getInstance().sendOfflineSystemMsgInvite(guildTid, guildId, type,
                content,guildCallback);
    }
    /**
     * @param gid
     * @param activityId
     * @param endTime
     * @param friendUidList
     *  @param bindCallback
     */
    public static void updateGuildMessageStatus(String gid, String activityId, long endTime, List<String> friendUidList,
                                       NotInTeamCallback bindCallback) {
        GuildManager.getInstance().getNotInTeam(gid, activityId, endTime, friendUidList, bindCallback);
    }
    /**
     * 发送socket消息
     */
    public static boolean sendSocketMessage(String messageId ,int topType, int msgType, String tid,String content) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 sendSocketMessage 接口] topType:"+topType+" msgType:"+msgType + " tid:"+tid + " content:"+content);
        // The boolean is whatever transmit returns. This method does not retry or queue. messageId
        // is forwarded but not logged.
        return ChatManager.getInstance().transmit(messageId, topType, msgType, tid,content);
    }

    public static void queryGuildMessages(String activityId, String roomId, String gid,
                                        PlayerActivityCallback playerActivityCallback) {
        // activityId, roomId and gid are forwarded in the same order. This method writes no log line.
        GuildManager.getInstance().FetchPlayerActivity(activityId,roomId,gid,playerActivityCallback);
    }

    /**
     * 发送公会消息，topType固定为4，tid为当前公会id
     * @param messageId
     * @param msgType
     * @param content
     * @return
     */
    public static boolean sendGuildSocketMessage(String messageId ,int msgType,String content) {
        // This log line also carries the sendSocketMessage label, so a log search on that label
        // finds both methods.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 sendSocketMessage 接口] topType:4 msgType:"+msgType + " tid:"+getMyGuildId() + " content:"+content);
        // getMyGuildId() is called twice, once for the log line and once for transmit, and each
        // call logs its own line. The tid sent is the value read at the second call. If the user
        // has no guild, whatever getGuildId returns is sent as is.
        return ChatManager.getInstance().transmit(messageId, 4, msgType, getMyGuildId(), content);
    }
    /**
     * @param activityId
     * @param userId
     * @param callback
     */
    public static void queryGuildStats(String activityId, String userId, SeasonFlagCallback callback) {
        // activityId and userId are forwarded in the same order. This method writes no log line.
        GuildManager.getInstance().SASeasonFlag(activityId, userId,callback);
    }
    /**
     * 初始化
     * @param config 初始化参数
     */
    public static void setConfig(GuildConfig config) {
        // config.toString() runs before either init, so a null config throws NullPointerException
        // and neither manager gets initialised.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 setConfig 接口] "+config.toString());
        // GuildManager is initialised before ChatManager. If the first init throws,
        // ChatManager.init is never reached.
        GuildManager.getInstance().init(config);
        ChatManager.getInstance().init(config);
    }

    public static void fetchGuildMessages(String activityId, int flag, String gid,
                                   SeasonGuildInfoCallback callback) {
        GuildManager.getInstance().SAFetchSeasonGuildInfo(activityId, flag, gid, callback);
    }


    /**
     * 设置socket连接监听器
     */
    public static void setConnectListener(ConnectionListener connectionListener){
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 setConnectListener 接口]");
        // A ConnectionListener is registered through ChatManager.sendMessage. The
        // ConnectionListener2 in setSocketMessageListener goes through setConnectionListener
        // instead, so the two listener types are stored by different ChatManager methods.
        ChatManager.getInstance().sendMessage(connectionListener);
    }
    /**
     * @param activityId
     * @param flag
     * @param gid
     * @param callback
     */
    public static void fetchGuildEvents(String activityId, int flag, String gid,
                                        SeasonMemberCallback callback) {
        GuildManager.getInstance().SAFetchSeasonMemberInfo(activityId,flag,gid,callback);
    }

    public static void setInLand(boolean inLand) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 setInLand 接口] "+inLand);
        GuildManager.getInstance().setInLand(inLand);
    }
}
