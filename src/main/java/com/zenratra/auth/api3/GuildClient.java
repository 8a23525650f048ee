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

    public static void requestAuth(String geo, int supportBattle, String extentInfo, SeasonClaimRecordCallback guildFindCallback) {
        // extentInfo and supportBattle swap places in the delegate call. The delegate takes geo,
        // extentInfo, then supportBattle.
        GuildManager.getInstance().SASeasonClaimRecord(geo, extentInfo, supportBattle, guildFindCallback);
    }

    public static void setAutoConnect(boolean isConn) {
        // This only sets a flag on GuildManager. It does not connect or disconnect by itself;
        // startConnect and closeConnection do that.
        GuildManager.getInstance().setCanManage(isConn);
    }

    public static void queryGuild(String tid, String extentInfo, int maxCount, int startKey, long seasonId,
                                  GuildCallback guildCallback) {
        // startKey goes before maxCount in the delegate call, the reverse of this method's
        // parameters.
        GuildManager.getInstance().finishGuildGrid(tid, extentInfo, startKey, maxCount, seasonId, guildCallback);
    }

    public static void setPlatformCode(int platformCode) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 setPlatformCode 接口] " + platformCode);
        GuildManager.getInstance().setPlatformCode(platformCode);
    }

    public static void getGuildMembers(String uid, PlayerListCallback guildPlayersCallback){
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getGuildMembers 接口] guildId:" + uid);
        GuildManager.getInstance().getAllMembersWithGuild(uid,guildPlayersCallback);
    }

    public static void setPlayerInfo(String userName, String userAvatar,int level,long score,String extentInfo, GuildCallback guildCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 setPlayerInfo 接口] userName:"+userName + " userIcon:"+userAvatar + " level:"+level+" score:"+score + " extendedInfo:"+extentInfo);
        // The delegate takes level, extentInfo and score first, then name and avatar. The sixth
        // argument is always 0.
        GuildManager.getInstance().updateCurrentUserLevel(level,extentInfo, score, userName, userAvatar, 0, guildCallback);
    }

    public static void reportScore(String tid,long score,String extentInfo, TreasureCallback treasureCallback) {
        GuildManager.getInstance().SAGetCurrentTreasure(tid, score, extentInfo, treasureCallback);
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
     * @param guildId
     * @param guildActivityCallback
     */
    public static void requestGuildSummary(String guildId, GuildActivityCallback guildActivityCallback) {
        GuildManager.getInstance().FetchGuildActivity(guildId, guildActivityCallback);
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
    public static void getGuildInfo(String guildId, String userId, GuildInfoCallback guildInfoCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getGuildInfo 接口] guildId:"+guildId + " scoreRankId:"+userId );
        GuildManager.getInstance().getGuildInfoRemote(guildId, userId, guildInfoCallback);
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
     * @param guildId
     * @param extentInfo
     * @param maxCount
     * @param startKey
     * @param guildCallback
     */
    public static void getGuildRanking(String guildId, String extentInfo, int maxCount, int startKey, RankingGuildCallback guildCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getGuildRanking 接口] rankingId:"+guildId + " geo:"+extentInfo);
        // The delegate takes maxCount and startKey before extentInfo.
        GuildManager.getInstance().getRankingSorce(guildId, maxCount, startKey, extentInfo, guildCallback);
    }

    public static void syncUser(int level, String userAvatar, String userName,String ext,
                               GuildCallback callback){
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 syncUser 接口] level:"+level + " userIcon:"+userAvatar + " geo:"+userName +" extendedInfo:"+ext);
        // The log prints userName under the geo field.
        GuildManager.getInstance().syncPlayerInfo(level, userAvatar, userName, ext, callback);
    }
    public static void updateScoreRecord(String tid, String geo, long maxCount, long startKey,
                                           RankingScoreCallback callback) {
        GuildManager.getInstance().getRankingScore(tid, geo, maxCount, startKey, callback);
    }
    /**
     * 转让会长
     * @param gid
     * @param extInfo
     * @param callback
     */
    public static void transferGuild(String gid,String extInfo, GuildCallback callback){
        //此处的extInfo对应-》uid
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 transferGuild 接口] guildId:" + gid + " toId:" + extInfo);
        // This passes the same arguments in the same order as addGuildManager and
        // kickoutFromGuild. Only the delegate differs.
        GuildManager.getInstance().transferGuildToPresident(gid, extInfo, callback);
    }
    public static void queryGuildByTag(String tid,String userId,int maxCount,int startKey,
                                       RankingGuildCallback callback) {
        // The delegate takes maxCount and startKey before userId.
        GuildManager.getInstance().fetchRankingGuild(tid, maxCount, startKey, userId, callback);
    }
    /**
     * @param gid
     * @param ext
     * @param recommendIndex
     * @param startKey
     * @param extInfo
     * @param callback
     */
    public static void updateGuildStats(String gid, String ext, int recommendIndex, int startKey,
                            long extInfo,
                            GuildCallback callback) {
        // startKey goes before recommendIndex, the reverse of this method's order.
        GuildManager.getInstance().unbindGuildGrid(gid, ext, startKey, recommendIndex, extInfo, callback);
    }
    /**
     * @param tid
     * @param userId
     * @param extInfo
     * @param callback
     */
    public static void requestGuildJoin(String tid,String userId, String extInfo,
                                        UpdateRankingGuildCallback callback) {
        GuildManager.getInstance().updateRankingGuild(tid, userId, extInfo, callback);
    }
    /**
     * @param gid
     * @param maxCount
     * @param startKey
     * @param ext
     * @param callback
     */
    public static void pushGuildMessages(String gid,  int maxCount,
                     long startKey, List<GuildGridUpdateInfo> ext,
                     GuildCallback callback) {
        // startKey goes before maxCount, the reverse of this method's order.
        GuildManager.getInstance().updateGuildGrid(gid, startKey, maxCount, ext, callback);
    }

    /**
     * @param extInfo
     * @param action
     * @param getAllState
     * @param rankMemberCallback
     */
    public static void queryGuildEvents(String extInfo, String action, String getAllState,
                                        RankingGuildListCallback rankMemberCallback) {
        GuildManager.getInstance().getRankingGuildList(extInfo, action, getAllState, rankMemberCallback);
    }
    /**
     *  更新公会信息：包括公会名称、徽章、描述等
     * @param gid
     * @param extentInfo 公会名称
     * @param ext 公会徽章
     * @param teamId 公会描述
     * @param avatar 类型
     * @param state 最低等级
     * @param scoreRankId geo
     * @param scoreRankIdStr 扩展信息
     * @param recommendIndex
     * @param callback
     */
    public static void updateGuildInfo(String gid, String extentInfo, String ext, String teamId, int avatar, int state,
                               String scoreRankId, String scoreRankIdStr, int recommendIndex, GuildCallback callback) {
        // The null checks come before the log line, so the log shows an empty name, badge or
        // description rather than "null". gid, scoreRankId and scoreRankIdStr are passed through
        // unchanged, null included.
        if (teamId==null){
            teamId ="";
        }
        if (ext==null){
            ext = "";
        }
        if (extentInfo==null){
            extentInfo="";
        }
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 updateGuildInfo 接口] guildId:"+gid + " guildName:"+extentInfo + " guildBadge:"+ext +
                " description:"+teamId + " type:"+avatar + " minLevel:"+state +" geo:"+scoreRankId + " extendedInfo:"+scoreRankIdStr + " recommendIndex:"+recommendIndex);
        GuildManager.getInstance().updateGuildInfo(gid, extentInfo, ext, teamId, avatar, state,
                scoreRankId, scoreRankIdStr, recommendIndex, callback);
    }
    /**
     * 获取当前用户的公会
     */
    public static Guild.GuildInfo getMyGuild() {
        // getGuildInfo is read twice, once for the log line and once for the return value.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getMyGuild 接口]"+ GuildManager.getInstance().getGuildInfo());
        return GuildManager.getInstance().getGuildInfo();
    }

    public static void updateGuildMaxCount(int state, GuildCallback guildCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 updateGuildMaxCount 接口] maxNumber:"+state);
        GuildManager.getInstance().updateGuildMaxCount(state, guildCallback);
    }

    public static String getMyGuildId() {
        // getGuildId is read twice, once for the log line and once for the return value.
        // sendGuildSocketMessage calls this method twice per send.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getMyGuildId 接口]"+ GuildManager.getInstance().getGuildId());
        return GuildManager.getInstance().getGuildId();
    }
    public static void updateGuildMemberInfo(String extentInfo, int index, long maxCount,
                    String avatar, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 updateGuildMemberInfo 接口] "+
                "userid:"+extentInfo+ " level:"+index+" score:"+maxCount+" extentInfo:"+avatar);
        GuildManager.getInstance().updateGuildMemberInfo(extentInfo, index, maxCount, avatar, callback);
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
     * @param ext
     * @param type
     * @param score
     * @param userId
     * @param callback
     */
    public static void deleteGuildMessages(String ext, int type, long score, List<String> userId,
                                          GuildCallback callback) {
        // userId, the list, goes second, ahead of type and score.
        GuildManager.getInstance().uploadGuildGrid(ext, userId, type, score, callback);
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
     * @param supportBattleType 主类型
     * @param subBattleType 子类型
     * @param guildId 主消息id
     * @param callbacks
     */
    public static void getSubMessageList(int supportBattleType, int[] subBattleType, List<String> guildId,
                                     MessageListCallback callbacks) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 getSubMessageList 接口] " +
                "main_type:"+supportBattleType+" sub_types:"+Arrays.toString(subBattleType)+ " mainMessageIds:"+guildId.toString());
        GuildManager.getInstance().getOfflineMsgListByTypes(supportBattleType, subBattleType, guildId, callbacks);
    }
    /**
     * 设置公会管理员
     * @param gid
     * @param extInfo
     * @param callback
     */
    public static void addGuildManager(String gid, String extInfo, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 addGuildManager 接口] guildId:"+gid+" toId:"+extInfo);
        GuildManager.getInstance().addGuildManagerByRole(gid, extInfo,callback);
    }
    public static void fetchGuildProfile(String extInfo, TreasureRuleCallback rankingCallback) {
        GuildManager.getInstance().SAGetCurrentTreasureRule(extInfo, rankingCallback);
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
     * @param ext
     * @param level
     * @param callback
     */
    public static void applyJoinGuildRequest(String ext, int level, GuildCallback callback) {
        // This makes the same call with the same arguments as applyJoinGuild and logs under the
        // applyJoinGuild label. ext is the guild id and level is the type.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 applyJoinGuild 接口] guildId:"+ext+" guildType:"+level);
        GuildManager.getInstance().apply2JoinGuildById(ext, level, callback);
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
     * @param scoreRankId
     * @param extentInfo
     * @param geo
     * @param recommendIndex
     * @param maxCount
     * @param state
     * @param callback
     */
    public static void setGuildMemberData(String gid, String scoreRankId, int extentInfo,
                          int geo, int recommendIndex, long maxCount, String state,
                          GuildCallback callback) {
        // geo goes before extentInfo, and state goes before recommendIndex and maxCount.
        GuildManager.getInstance().bindGuildGrid(gid, scoreRankId, geo, extentInfo, state, recommendIndex, maxCount, callback);
    }
    /**
     * 处理加入申请
     * @param teamId
     * @param action
     *  @param callback
     */
    public static void handleApply2JoinMsg(String teamId, int action, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 handleApply2JoinMsg 接口] messageId:"+teamId+" action:"+action);
        GuildManager.getInstance().handleApply2JoinMsg(teamId, action,callback);
    }
    /**
     * @param extInfo
     * @param gid
     * @param score
     * @param callback
     */
    public static void reportGuildEvent(String extInfo, long gid, String score,
                                     ActivityJoinCallback callback) {
        GuildManager.getInstance().CheckGuildActivity(extInfo, gid, score, callback);
    }
    /**
     * 处理单条消息
     * @param teamId
     * @param action
     *  @param callback
     */
    public static void handleMsg(String teamId, int action, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 handleMsg 接口] messageId:"+teamId+" action:"+action);
        GuildManager.getInstance().handleJoinMsg(teamId, action, callback);
    }
    /**
     * @param extInfo
     * @param type
     * @param action
     * @param callback
     * @param guildCallback
     */
    public static void updateGuildMemberRole(String extInfo, int type, String action, String callback,
                                         GuildCallback guildCallback) {
        // The String parameter named callback goes second, ahead of type and action. Only
        // guildCallback receives the result.
        GuildManager.getInstance().SASeasonClaim(extInfo, callback, type, action, guildCallback);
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
     * @param extInfo
     * @param type
     * @param userId
     * @param send
     * @param callback
     */
    public static void removeGuildMessages(String extInfo, int type, List<String> userId, String send,
                                          GuildCallback callback) {
        // send goes second, and the userId list goes fourth.
        GuildManager.getInstance().SASeasonClaimList(extInfo, send, type, userId, callback);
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
     * @param extInfo
     * @param gid
     * @param score
     * @param userId
     * @param callback
     */
    public static void updateGuildMemberExt(String extInfo, String gid, long score,
                                       String userId,  GuildCallback callback) {
        // userId goes second and gid goes fourth, swapping their places.
        GuildManager.getInstance().CommitTeamActivity(extInfo, userId, score, gid, callback);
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
     * @param uid
     * @param userId
     * @param value
     * @param send
     * @param callback
     */
    public static void updateGuildMemberScore(String uid, String userId,long value, String send,
                                          GuildCallback callback) {
        // send goes second and userId goes fourth.
        GuildManager.getInstance().CommitGuildActivity(uid, send, value, userId, callback);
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
     * @param extInfo
     * @param gid
     * @param score
     * @param userId
     * @param send
     * @param callback
     */
    public static void updateGuildMemberLevel(String extInfo, String gid, long score,
                               String userId, String send, GuildCallback callback) {
        GuildManager.getInstance().updateRankingGeoScore(extInfo, gid,score, userId, send, callback);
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
     * @param extentInfo
     * @param scoreRankId
     * @param recommendIndex
     * @param maxCount
     * @param startKey
     * @param state
     * @param callback
     * @param guildCallback
     */
    public static void updateGuildMemberProfile(String extentInfo, int scoreRankId, long recommendIndex,
                         String maxCount, String startKey, String state, String callback,
                         GuildCallback guildCallback) {
        // state and callback go before maxCount and startKey. All four are Strings, so a swap here
        // would still compile.
        GuildManager.getInstance().SACommitContribute(extentInfo, scoreRankId, recommendIndex, state, callback, maxCount, startKey, guildCallback);
    }
    /**
     * @param tid
     * @param userId
     * @param type
     * @param send
     *   @param callback
     */
    public static void inviteGuildMember(String tid,String userId, long type, String send,
                                   GuildCallback callback) {
        GuildManager.getInstance().JoinTeamActivity(tid, userId, type, send, callback);
    }
    /**
     * @param gid
     * @param type
     * @param extInfo
     * @param callback
     */
    public static void submitGuildResult(String gid,long type, String extInfo,
                                     CreateTeamCallback callback) {
        GuildManager.getInstance().CreateTeam(gid, type, extInfo, callback);
    }
    public static void reportGuildAction(String gid,long type,  String extInfo,
                                                  ActivityJoinCallback callback) {
        GuildManager.getInstance().joinGuildActivity(gid, type, extInfo, callback);
    }
    public static void createGuild(String extentInfo, String ext, String teamId, int avatarNumber,
                                   int state, String scoreRankId, String scoreRankIdStr,
                                   GuildCallback callback) {
        // TextUtils.isEmpty is true for both null and "", so the only real change is null to "".
        // For example, teamId null becomes "", and teamId "" stays "". extentInfo, scoreRankId and
        // scoreRankIdStr are not normalised here, unlike in updateGuildInfo.
        if (TextUtils.isEmpty(teamId)){
            teamId ="";
        }
        if (TextUtils.isEmpty(ext)){
            ext = "";
        }
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 createGuild 接口] guildName:"+extentInfo + " guildBadge:"+ext +
                " description:"+teamId + " type:"+avatarNumber + " minLevel:"+state +" geo:"+scoreRankId + " extendedInfo:"+scoreRankIdStr);
        GuildManager.getInstance().createGuildByType(extentInfo,ext,teamId,avatarNumber,state,scoreRankId, scoreRankIdStr, callback);
    }
    /**
     * 移除成员
     * @param gid
     * @param extInfo
     *    @param callback
     */
    public static void kickoutFromGuild(String gid, String extInfo, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 kickoutFromGuild 接口] guildId:"+gid+" toId:"+extInfo);
        GuildManager.getInstance().kickoutFromGuild(gid, extInfo, callback);
    }
    /**
     * 移除公会管理员
     * @param gid
     * @param extInfo
     *   @param callback
     */
    public static void delGuildManager(String gid, String extInfo, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 delGuildManager 接口] guildId:"+gid+" toId:"+extInfo);
        GuildManager.getInstance().delGuildManagerByRole(gid, extInfo, callback);
    }
    /**
     * 将玩家迁移到目标公会
     * @param tid
     * @param extInfo
     *  @param callback
     */
    public static void migrateGuildPlayer(String tid, String extInfo, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 migrateGuildPlayer 接口] uid:"+tid+" targetGid:"+extInfo);
        GuildManager.getInstance().migrateGuild(tid, extInfo, callback);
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
     * @param tid
     * @param extInfo
     * @param recommendIndex
     *  @param callback
     */
    public static void modifyGuildInfo(String tid, String extInfo, int recommendIndex, GuildCallback callback) {
        // Only extInfo is defaulted. A null tid is passed on as is.
        if (extInfo==null){
            extInfo = "";
        }
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 modifyGuildInfo 接口] guildId:"+tid+" extendInfo:"+extInfo + " recommendIndex:"+recommendIndex);
        GuildManager.getInstance().modifyGuildInfo(tid, extInfo, recommendIndex, callback);
    }
    /**
     *  @param extInfo
     *  @param userId
     *  @param callback
     */
    public static void queryGuildStatus(String extInfo, String userId, TeamListCallback callback) {
        GuildManager.getInstance().FetchTeamListActivity(extInfo, userId, callback);
    }
    /**
     * 退出公会
     * @param tid
     *   @param callback
     */
    public static void quitGuild(String tid, GuildCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 quitGuild 接口] guildId:"+tid);
        GuildManager.getInstance().quitGuild(tid, callback);
    }
    /**
     * @param tid
     * @param extInfo
     * @param callback
     */
    public static void fetchGuildPlayers(String tid,String extInfo, TeamPlayerListCallback callback) {
        // extInfo goes first and tid goes second, the reverse of this method's order.
        GuildManager.getInstance().FetchTeamPlayerList(extInfo, tid, callback);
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
     * @param gid
     * @param callback
     */
    public static void requestGuildDetail(String gid, GuildActivityCallback callback) {
        // This makes the same call as requestGuildSummary and, like it, writes no log line.
        GuildManager.getInstance().FetchGuildActivity(gid, callback);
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
    public static void queryGuildHistory(String tid, int startKey, long maxCount, GuildGridCallback guildHistoryCallback) {
        GuildManager.getInstance().fetchGuildGrid(tid, startKey, maxCount, guildHistoryCallback);
    }
    /**
     * 发送公会消息
     * @param tid
     * @param type 日志中的tid
     * @param extInfo 消息类型
     * @param callback 消息内容
     * @param guildCallback
     */
    public static void sendGuildMsg(String tid, String type, int extInfo, String callback,
                                   GuildCallback guildCallback) {
        // The log fields follow the mapping in the javadoc above, not the parameter names.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 sendGuildMsg 接口] tid:"+type+" type:"+extInfo + " content:"+callback);
        GuildManager.getInstance().sendGuildMsg(tid, type, extInfo, callback, guildCallback);
    }
    /**
     * 拉取历史消息
     * @param type 消息类型
     * @param maxCount ctime
     * @param offset limit
     *   @param callback
     */
    public static void fetchHistoryMessages(int[] type, long maxCount, int offset,
                               MessageListCallback callback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 fetchHistoryMessages 接口] msgTypes:"+ Arrays.toString(type) + " ctime:"+maxCount+" limit:"+offset);
        GuildManager.getInstance().getOfflineSlideMsgs(type, maxCount, offset,callback);
    }
    /**
     * 发送离线系统消息
     */
    public static void sendOfflineSystemMsg(String guildTid,String guildName, int guaranteeTime, String guarantee,
                                     GuildCallback guildCallback) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 sendOfflineSystemMsg 接口] tid:"+guildTid+" guildId:"+guildName +
                " type:"+guaranteeTime + " content:"+guarantee);
        GuildManager.getInstance().sendOfflineSystemMsgInvite(guildTid, guildName, guaranteeTime,
                guarantee,guildCallback);
    }
    /**
     * @param userId
     * @param action
     * @param geo
     * @param type
     *  @param bindCallback
     */
    public static void updateGuildMessageStatus(String userId, String action, long geo, List<String> type,
                                       NotInTeamCallback bindCallback) {
        GuildManager.getInstance().getNotInTeam(userId, action, geo, type, bindCallback);
    }
    /**
     * 发送socket消息
     */
    public static boolean sendSocketMessage(String msgData ,int topType, int msgType, String tid,String content) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 sendSocketMessage 接口] topType:"+topType+" msgType:"+msgType + " tid:"+tid + " content:"+content);
        // The boolean is whatever transmit returns. This method does not retry or queue. msgData
        // is forwarded but not logged.
        return ChatManager.getInstance().transmit(msgData, topType, msgType, tid,content);
    }

    public static void queryGuildMessages(String index, String action, String geo,
                                        PlayerActivityCallback playerActivityCallback) {
        // index, action and geo are forwarded in the same order. This method writes no log line.
        GuildManager.getInstance().FetchPlayerActivity(index,action,geo,playerActivityCallback);
    }

    /**
     * 发送公会消息，topType固定为4，tid为当前公会id
     * @param msgData
     * @param msgType
     * @param content
     * @return
     */
    public static boolean sendGuildSocketMessage(String msgData ,int msgType,String content) {
        // This log line also carries the sendSocketMessage label, so a log search on that label
        // finds both methods.
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 sendSocketMessage 接口] topType:4 msgType:"+msgType + " tid:"+getMyGuildId() + " content:"+content);
        // getMyGuildId() is called twice, once for the log line and once for transmit, and each
        // call logs its own line. The tid sent is the value read at the second call. If the user
        // has no guild, whatever getGuildId returns is sent as is.
        return ChatManager.getInstance().transmit(msgData, 4, msgType, getMyGuildId(), content);
    }
    /**
     * @param tid
     * @param geo
     * @param callback
     */
    public static void queryGuildStats(String tid, String geo, SeasonFlagCallback callback) {
        // tid and geo are forwarded in the same order. This method writes no log line.
        GuildManager.getInstance().SASeasonFlag(tid, geo,callback);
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

    public static void fetchGuildMessages(String guildId, int type, String callback,
                                   SeasonGuildInfoCallback callbacks) {
        GuildManager.getInstance().SAFetchSeasonGuildInfo(guildId, type, callback, callbacks);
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
     * @param gid
     * @param extInfo
     * @param callback
     * @param callbackT
     */
    public static void fetchGuildEvents(String gid, int extInfo, String callback,
                                        SeasonMemberCallback callbackT) {
        GuildManager.getInstance().SAFetchSeasonMemberInfo(gid,extInfo,callback,callbackT);
    }

    public static void setInLand(boolean inLand) {
        com.zenratra.auth.log.Logger.debug("[YFGuildClient_当前使用2.0公会 setInLand 接口] "+inLand);
        GuildManager.getInstance().setInLand(inLand);
    }
}
