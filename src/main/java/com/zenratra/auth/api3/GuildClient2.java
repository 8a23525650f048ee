/*
 * Exposes guild and chat features as a flat set of static calls, each forwarding to the
 * GuildManager or ChatManager singleton fetched through getInstance() at call time. Guild, member,
 * ranking, activity, season and tournament requests go to GuildManager, and most report back
 * through the supplied callback rather than a return value. Connection control, the sendSupport
 * path for outgoing chat messages, and locally stored history go to ChatManager. The class keeps
 * no state of its own, so anything it returns is read from the managers at that moment. init hands
 * one config to both managers, GuildManager first. Most methods write a debug log line before
 * forwarding, and a few replace null strings or map a boolean to a MsgAction status on the way.
 */
package com.zenratra.auth.api3;

import android.text.TextUtils;

import com.zenratra.auth.callback.ActivityJoinCallback;
import com.zenratra.auth.callback.InvitationListCallback;
import com.zenratra.auth.callback.CreateTeamCallback;
import com.zenratra.auth.callback.UsersCallback;
import com.zenratra.auth.callback.GuildActivityCallback;
import com.zenratra.auth.callback.GuildInfoCallback;
import com.zenratra.auth.callback.GuildListCallback;
import com.zenratra.auth.callback.SeasonMemberCallback;
import com.zenratra.auth.callback.RankingScoreCallback;
import com.zenratra.auth.callback.GiftListCallback;
import com.zenratra.auth.callback.InitCallback;
import com.zenratra.auth.callback.OfflineMessagesCallback;
import com.zenratra.auth.callback.NotInTeamCallback;
import com.zenratra.auth.callback.PlayerActivityCallback;
import com.zenratra.auth.callback.RankingGuildCallback;
import com.zenratra.auth.callback.RankingGuildListCallback;
import com.zenratra.auth.callback.UpdateRankingGuildCallback;
import com.zenratra.auth.callback.SeasonFlagCallback;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.SeasonClaimRecordCallback;
import com.zenratra.auth.callback.SeasonGuildInfoCallback;
import com.zenratra.auth.callback.SystemMessagesCallback;
import com.zenratra.auth.callback.TeamListCallback;
import com.zenratra.auth.callback.TeamPlayerListCallback;
import com.zenratra.auth.callback.TournamentGuildDetailCallback;
import com.zenratra.auth.callback.TournamentGuildFetchCallback;
import com.zenratra.auth.callback.TreasureCallback;
import com.zenratra.auth.callback.TreasureRuleCallback;
import com.zenratra.auth.callback.PlayerCallback;
import com.zenratra.auth.callback.PlayerListCallback;
import com.zenratra.auth.chat.ChatManager;
import com.zenratra.auth.chat.GuildManager;
import com.zenratra.auth.types.MessageScope;
import com.zenratra.auth.types.MsgAction;
import com.zenratra.auth.connection.ConnectionState;
import com.zenratra.auth.guildchat.EmoteMessage;
import com.zenratra.auth.guildchat.GuildInfo;
import com.zenratra.auth.guildchat.JoinMode;
import com.zenratra.auth.guildchat.MemberInfo;
import com.zenratra.auth.guildchat.Message2;
import com.zenratra.auth.guildchat.MessageType;
import com.zenratra.auth.guildchat.MidActionInfo;
import com.zenratra.auth.guildchat.SupportMessage;
import com.zenratra.auth.guildchat.SystemMessage;
import com.zenratra.auth.listener.ConnectionListener;
import com.zenratra.auth.listener.MessageListener;
import com.zenratra.auth.listener.RequestCallback;
import com.zenratra.auth.log.Logger;
import com.zenratra.guild.p.Guild;

import java.util.Arrays;
import java.util.List;

/**
 * Holds no fields. Every method with a body resolves its manager through getInstance() on each
 * call, so it acts on whatever state that singleton holds at that moment.
 */
public class GuildClient2 {

    /**
     * Read straight from GuildManager with no log line, unlike setUserName and setUserId.
     */
    public static String getUserId() {
        return GuildManager.getInstance().getUserId();
    }

    public static String getUserName() {
        return GuildManager.getInstance().getUserName();
    }

    public static void setUserName(String name) {
        Logger.debug("[当前使用2.0公会 setUserName 接口]");
        GuildManager.getInstance().setUserName(name);
    }

    public static int getCurrentUserLevel() {
        // getLevel is read once for the log and again for the return value, so a level changed
        // between the two reads would log one number and return another.
        Logger.debug("[当前使用2.0公会 getCurrentUserLevel 接口]" + GuildManager.getInstance().getLevel());
        return GuildManager.getInstance().getLevel();
    }

    /**
     * Forwarded with no range check.
     */
    public static void setPlatformCode(int platformCode) {
        GuildManager.getInstance().setPlatformCode(platformCode);
    }

    public static void setGuildOnline(boolean isOnline) {
        GuildManager.getInstance().setCanManage(isOnline);
    }

    public static void setInLand(boolean isInLand) {
        Logger.debug("[当前使用2.0公会 setInLand 接口]");
        GuildManager.getInstance().setInLand(isInLand);
    }

    /**
     * The same config object goes to both managers in this order; if GuildManager.init throws,
     * ChatManager.init is never reached.
     */
    public static void init(GuildConfig config) {
        Logger.debug("[当前使用2.0公会 setConfig 接口]");
        GuildManager.getInstance().init(config);
        ChatManager.getInstance().init(config);
    }

    /**
     * The outcome of initMyInfo arrives only through the callback; nothing is returned here.
     */
    public static void startInit(InitCallback callback) {
        Logger.debug("[当前使用2.0公会 startGuildInit 接口]");
        GuildManager.getInstance().initMyInfo(callback);
    }

    public static void setMessageListener(MessageListener listener) {
        Logger.debug("[当前使用2.0公会 setMessageListener 接口]");
        ChatManager.getInstance().setMessageListener(listener);
    }

    public static void setConnectListener(ConnectionListener listener) {
        Logger.debug("[当前使用2.0公会 setConnectListener 接口]");
        ChatManager.getInstance().sendMessage(listener);
    }

    /**
     * Opening a connection is this single call to ChatManager.fetchServerPort; progress is then
     * read through isConnected, isConnecting and getConnectionState.
     */
    public static void startConnect() {
        Logger.debug("[当前使用2.0公会 startConnect 接口]");
        ChatManager.getInstance().fetchServerPort();
    }

    public static void closeConnection() {
        Logger.debug("[当前使用2.0公会 closeConnection 接口]");
        ChatManager.getInstance().disconnect();
    }

    public static boolean isConnected() {
        // As in the other state queries below, ChatManager is asked twice, once for the log and
        // once for the result, so a state change in between makes the log differ from the returned
        // value.
        Logger.debug("[当前使用2.0公会 isConnected 接口]" + ChatManager.getInstance().isReady());
        return ChatManager.getInstance().isReady();
    }

    public static boolean isConnecting() {
        Logger.debug("[当前使用2.0公会 isConnecting 接口]" + ChatManager.getInstance().isBusy());
        return ChatManager.getInstance().isBusy();
    }

    public static boolean isDisconnected() {
        Logger.debug("[当前使用2.0公会 isDisconnected 接口]" + ChatManager.getInstance().isOpen());
        return ChatManager.getInstance().isOpen();
    }

    public static ConnectionState getConnectionState() {
        Logger.debug("[当前使用2.0公会 getConnectionState 接口]" + ChatManager.getInstance().getConnectionState());
        return ChatManager.getInstance().getConnectionState();
    }


    /**
     * Goes to ChatManager.sendSupport, the same entry used by sendSystemMessage, sendEmoteMessage
     * and requestHelper.
     */
    public static void sendMessage(Message2 msg) {
        Logger.debug("[当前使用2.0公会 sendMessage 接口]");
        ChatManager.getInstance().sendSupport(msg);
    }
    /**
     * The status is forwarded as given, with no mapping, unlike handleApplication and
     * handleInvitation, which build it from a boolean.
     */
    public static void responseHelper(SupportMessage msg, int status, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 responseHelper 接口]");
        GuildManager.getInstance().responseHelper(msg, status, callback);
    }

    public static void sendSystemMessage(SystemMessage message) {
        Logger.debug("[当前使用2.0公会 sendSystemMessage 接口]");
        // Writes the type onto the caller's own object before sending, so the caller sees the
        // change afterwards; a null message throws here and nothing is sent.
        message.messageType = MessageType.SYSTEM;
        ChatManager.getInstance().sendSupport(message);
    }

    /**
     * Answered by GuildManager.isManagerOrPresident, a separate call from the isPresident check
     * used by isPresident() below.
     */
    public static boolean isManager() {
        Logger.debug("[当前使用2.0公会 isManager 接口]");
        return GuildManager.getInstance().isManagerOrPresident();
    }

    public static boolean isPresident() {
        Logger.debug("[当前使用2.0公会 isPresident 接口]");
        return GuildManager.getInstance().isPresident();
    }

    public static void sendEmoteMessage(EmoteMessage message) {
        Logger.debug("[当前使用2.0公会 sendEmoteMessage 接口]");
        ChatManager.getInstance().sendSupport(message);
    }
    public static void handleApplication(MemberInfo applyInfo, boolean isAgree, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 handleApplication 接口]");
        // true maps to MsgAction.AGREE and false to MsgAction.REFUSE; no other status can be
        // sent from here.
        int status = isAgree ? MsgAction.AGREE : MsgAction.REFUSE;
        GuildManager.getInstance().handleApply2JoinMsgWithType(applyInfo, status, callback);
    }


    /**
     * Takes the same arguments as getRankingScoreList but goes to fetchRankingGuild and writes no
     * log line.
     */
    public static void getGuildRankList(String rankingId, int startIndex, int endIndex, String geo, RankingGuildCallback callback) {
        GuildManager.getInstance().fetchRankingGuild(rankingId, startIndex, endIndex, geo, callback);
    }

    /**
     * Forwarded without logging, like the other season, activity and tournament calls in this
     * class.
     */
    public static void fetchSeasonMember(String activityId, int flag, String gid, SeasonMemberCallback callback) {
        GuildManager.getInstance().SAFetchSeasonMemberInfo(activityId, flag, gid, callback);
    }


    /**
     * This overload and the next differ only in callback type. A RequestCallback goes to
     * fetchHistoryMessages, an OfflineMessagesCallback to fetchHistoryMessagesRaw. Arrays.toString
     * prints "null" for a null msgTypes, so the log line does not fail on it.
     */
    public static void fetchHistoryMessages(int[] msgTypes, long ctime, int msgCount, RequestCallback callback) {
        Logger.debug("[当前使用2.0公会 fetchHistoryMessages 接口] msgTypes:" + Arrays.toString(msgTypes) + " ctime:" + ctime + " limit:" + msgCount);
        GuildManager.getInstance().fetchHistoryMessages(msgTypes, ctime, msgCount, callback);
    }

    public static void fetchHistoryMessages(int[] msgTypes, long ctime, int msgCount, OfflineMessagesCallback callback) {
        Logger.debug("[当前使用2.0公会 fetchHistoryMessages 接口] msgTypes:" + Arrays.toString(msgTypes) + " ctime:" + ctime + " limit:" + msgCount);
        GuildManager.getInstance().fetchHistoryMessagesRaw(msgTypes, ctime, msgCount, callback);
    }

    public static void fetchGuildActivity(String roomId, GuildActivityCallback callback) {
        GuildManager.getInstance().FetchGuildActivity(roomId, callback);
    }

    /**
     * Goes to GuildManager.sendMessage with the extra string attached, not to ChatManager, so it
     * is a separate path from sendMessage(Message2).
     */
    public static void handleRequest(MessageScope request, String extra, GuildCallback callback) {
        GuildManager.getInstance().sendMessage(request, extra, callback);
    }

    public static void getSystemMessages(String guildId, long beginTime, SystemMessagesCallback callback) {
        GuildManager.getInstance().getSystemMessages(guildId, beginTime, callback);
    }

    /**
     * Takes only a time and no guild id, unlike getSystemMessages above; both share the same
     * callback type.
     */
    public static void getSystemMessagesByTime(long time, SystemMessagesCallback callback) {
        GuildManager.getInstance().getSystemMessagesByTime(time, callback);
    }

    /**
     * Takes the protocol type Guild.GuildInfo, while collectHelp takes the guildchat GuildInfo;
     * the two types share a simple name but are distinct classes.
     */
    public static void applyJoinGuild(Guild.GuildInfo info, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 applyJoinGuild 接口]");
        GuildManager.getInstance().apply2JoinGuild(info, callback);
    }

    /**
     * Same argument list as checkGuildActivity and tournamentGuildJoin; each of the three reaches
     * a different GuildManager method.
     */
    public static void joinGuildActivity(String activityId, long endTime, String userId, ActivityJoinCallback callback) {
        GuildManager.getInstance().joinGuildActivity(activityId, endTime, userId, callback);
    }
    public static void checkGuildActivity(String activityId, long endTime, String userId, ActivityJoinCallback callback) {
        GuildManager.getInstance().CheckGuildActivity(activityId, endTime, userId, callback);
    }

    public static void getCurrentTreasureRule(String activityId, TreasureRuleCallback callback) {
        GuildManager.getInstance().SAGetCurrentTreasureRule(activityId, callback);
    }

    public static void getSeasonFlag(String activityId, String userId, SeasonFlagCallback callback) {
        GuildManager.getInstance().SASeasonFlag(activityId, userId, callback);
    }

    public static void tournamentGuildFetch(String activityId, String roomId, TournamentGuildFetchCallback callback) {
        GuildManager.getInstance().tournamentGuildFetch(activityId, roomId, callback);
    }

    /**
     * All eight values are forwarded in the declared order, and both extents strings pass through
     * as given, null included.
     */
    public static void commitContribute(String activityId, int flag, long contribute, String uid, String gid, String userExtents, String guildExtents, GuildCallback callback) {
        GuildManager.getInstance().SACommitContribute(activityId, flag, contribute, uid, gid, userExtents, guildExtents, callback);
    }

    public static void updateCurrentUserInfo(int level, long score, String extendedInfo, GuildCallback callback) {
        // Only the level is logged; score and extendedInfo are sent but do not show in the log.
        Logger.debug("[当前使用2.0公会 updateCurrentUser 接口]" + level);
        GuildManager.getInstance().updateCurrentUser(level, score, extendedInfo, callback);
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so both become "" for desc and badge.
     * guildName, geo and extendedInfo go through unchanged, null included.
     */
    public static void createGuildWithTag(String guildName, String badge, String desc, int level, String geo, JoinMode joinMode, String extendedInfo, GuildCallback callback) {
        String guildDes = TextUtils.isEmpty(desc) ? "" : desc;
        String guildBadge = TextUtils.isEmpty(badge) ? "" : badge;
        Logger.debug("[当前使用2.0公会 createGuild 接口]");
        GuildManager.getInstance().createGuild(guildName, guildBadge, guildDes, level, geo, joinMode, extendedInfo, callback);
    }
    public static void unsetManager(Guild.Player player, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 unsetManager 接口]");
        GuildManager.getInstance().delGuildManager(player, callback);
    }

    /**
     * Goes to GuildManager.updatePlayerLevel with only the level, while updatePlayerInfo below
     * reaches GuildManager.updateCurrentUserLevel with the full set of fields.
     */
    public static void updateCurrentUserLevel(int level, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 updateCurrentUserLevel 接口]" + level);
        GuildManager.getInstance().updatePlayerLevel(level, callback);
    }

    /**
     * Same call as getGuildInfoOfGuild, with scoreRankId fixed to an empty string.
     */
    public static void getGuildInfo(String guildId, GuildInfoCallback callback) {
        Logger.debug("[当前使用2.0公会 getGuildInfo 接口]");
        String scoreRankId = "";
        GuildManager.getInstance().getGuildInfoRemote(guildId, scoreRankId, callback);
    }

    public static void getGuildInfoOfGuild(String guildId, String scoreRankId, GuildInfoCallback callback) {
        // Logs the same tag as getGuildInfo, so the log cannot show which of the two was called or
        // what scoreRankId was.
        Logger.debug("[当前使用2.0公会 getGuildInfo 接口]");
        GuildManager.getInstance().getGuildInfoRemote(guildId, scoreRankId, callback);
    }

    /**
     * level, icon, geo and extra reach syncPlayerInfo unchanged; no null strings are replaced
     * here, unlike the guild modify calls.
     */
    public static void syncUser(int level, String icon, String geo, String extra, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 syncUser 接口]");
        GuildManager.getInstance().syncPlayerInfo(level, icon, geo, extra, callback);
    }
    /**
     * Acts on the current user's guild as GuildManager holds it, so no guild id is passed.
     */
    public static void quitGuild(GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 quitGuild 接口]");
        GuildManager.getInstance().quitCurrentGuild(callback);
    }
    public static void transferGuild(Guild.Player player, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 transferGuild 接口]");
        GuildManager.getInstance().transferGuild(player, callback);
    }

    public static void dismissGuild(GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 dismissGuild 接口]");
        GuildManager.getInstance().dismissGuild(callback);
    }
    public static boolean isTeamMember() {
        // The log tag reads isGuildMember, not isTeamMember, and the answer comes from
        // GuildManager.hasGuild.
        Logger.debug("[当前使用2.0公会 isGuildMember 接口]");
        return GuildManager.getInstance().hasGuild();
    }

    public static void kickoffUser(Guild.Player player, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 kickoffUser 接口]");
        GuildManager.getInstance().kickoutGuildMember(player, callback);
    }

    public static void inviteUser(Guild.Player player, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 inviteUser 接口]");
        GuildManager.getInstance().invitation2JoinGuild(player, callback);
    }

    /**
     * The action string reaches migrateGuildTo unchanged and is not logged.
     */
    public static void migrateGuild(String action, GuildCallback callback) {
        GuildManager.getInstance().migrateGuildTo(action, callback);
    }


    public static void getCurrentTreasure(String activityId, long endTime, String gid, TreasureCallback callback) {
        GuildManager.getInstance().SAGetCurrentTreasure(activityId, endTime, gid, callback);
    }

    /**
     * This overload passes endTime and limit through to getRankingScore; the two-argument overload
     * further down goes to getRankingScoreDefault instead.
     */
    public static void getRankingScore(String rankingId, String geo, long endTime, long limit, RankingScoreCallback callback) {
        GuildManager.getInstance().getRankingScore(rankingId, geo, endTime, limit, callback);
    }

    public static boolean isRspHelpMessage(Message2 msg) {
        Logger.debug("[当前使用2.0公会 isRspHelpMessage 接口]");
        // The answer comes entirely from ChatManager.isAssisted; this method only logs and returns
        // it.
        return ChatManager.getInstance().isAssisted(msg);
    }
    public static int getTextMessageMaxLength() {
        Logger.debug("[当前使用2.0公会 getTextMessageMaxLength 接口]");
        // The length is owned by ChatManager; callers should read it here rather than keep their
        // own copy.
        return ChatManager.getInstance().getMaxLength();
    }

    public static void getAllHistoryMessages(RequestCallback callback) {
        Logger.debug("[当前使用2.0公会 getAllHistoryMessage 接口]");
        // Logs the same tag as getAllHistoryMessage(long), but calls loadRecentMessages, while the
        // timed variant calls fetchOfflineMessages.
        ChatManager.getInstance().loadRecentMessages(callback);
    }

    public static void getNotInTeam(String gid, String activityId, long endTime, List<String> friendUidList, NotInTeamCallback callback) {
        GuildManager.getInstance().getNotInTeam(gid, activityId, endTime, friendUidList, callback);
    }

    public static void getRankingScore(String rankingId, String geo, RankingScoreCallback callback) {
        GuildManager.getInstance().getRankingScoreDefault(rankingId, geo, callback);
    }
    public static void deleteMessage(String messageId, GuildCallback callback) {
        // The log tag is delMsg, matching the GuildManager method it calls; messageId itself is
        // not logged.
        Logger.debug("[当前使用2.0公会 delMsg 接口]");
        GuildManager.getInstance().delMsg(messageId, callback);
    }

    public static void getRankingScoreList(String rankingId, int startIndex, int endIndex, String geo, RankingGuildCallback callback) {
        // The log tag carries the same spelling as GuildManager.getRankingSorce, so searching logs
        // by the called method's name finds it.
        Logger.debug("[当前使用2.0公会 getRankingSorce 接口]");
        GuildManager.getInstance().getRankingSorce(rankingId, startIndex, endIndex, geo, callback);
    }

    public static void setManager(Guild.Player player, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 setManager 接口]");
        GuildManager.getInstance().addGuildManager(player, callback);
    }


    public static void getUserInfo(String userId, PlayerCallback callback) {
        Logger.debug("[当前使用2.0公会 getUserInfo 接口]");
        GuildManager.getInstance().getPlayerInfoByUid(userId, callback);
    }

    public static void getIncommingHelp(GiftListCallback callback) {
        Logger.debug("[当前使用2.0公会 getIncommingHelp 接口]");
        // The callback is a GiftListCallback, and the data comes from GuildManager.getSystemMsgs.
        GuildManager.getInstance().getSystemMsgs(callback);
    }

    public static long getHelpMessageSendTime(long sendTime) {
        Logger.debug("[当前使用2.0公会 getHelpMessageSendTime 接口] time：" + sendTime);
        // Returns whatever ChatManager.getCooldownRemaining computes from the given send time; no
        // arithmetic happens here.
        return ChatManager.getInstance().getCooldownRemaining(sendTime);
    }

    public static List<Message2> getLocalHistoryMessages(long time) {
        Logger.debug("[当前使用2.0公会 getLocalHistoryMessages 接口] time:" + time);
        // Returns the list directly instead of through a callback, so the caller gets the result
        // on its own thread.
        return ChatManager.getInstance().loadHistory(time);
    }

    public static void getInvitationToJoinGuildList(InvitationListCallback callback) {
        Logger.debug("[当前使用2.0公会 getInvitation2JoinGuildList 接口]");
        GuildManager.getInstance().getInvitation2JoinGuildList(callback);
    }

    public static void handleInvitation(MemberInfo invitationInfo, boolean isAgree, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 handleInvitation 接口]");
        // Same boolean-to-MsgAction mapping as handleApplication, but the status is routed to
        // handleInvitation2JoinMsg.
        int status = isAgree ? MsgAction.AGREE : MsgAction.REFUSE;
        GuildManager.getInstance().handleInvitation2JoinMsg(invitationInfo, status, callback);
    }

    /**
     * The gold amount is a long and goes through unchecked, like the other tournament values here.
     */
    public static void tournamentGuildGoldUpdate(String activityId, String roomId, String userId, long gold, GuildCallback callback) {
        GuildManager.getInstance().tournamentGuildGoldUpdate(activityId, roomId, userId, gold, callback);
    }

    public static void updateRankingGeoScore(String rankingId, String userId, long score, String geo, String extend, GuildCallback callback) {
        GuildManager.getInstance().updateRankingGeoScore(rankingId, userId, score, geo, extend, callback);
    }

    public static void createTeam(String activityId, long endTime, String userId, CreateTeamCallback callback) {
        GuildManager.getInstance().CreateTeam(activityId, endTime, userId, callback);
    }

    public static void updatePlayerInfo(int level, String extendedInfo, long score, String name, String icon, int activeIndex, GuildCallback callback) {
        // Reaches GuildManager.updateCurrentUserLevel with every field in a different order from
        // the parameters: level, extendedInfo, score, name, icon, activeIndex.
        GuildManager.getInstance().updateCurrentUserLevel(level, extendedInfo, score, name, icon, activeIndex, callback);
    }

    /**
     * attackDamage is an int while endTime is a long; all seven values are forwarded in the
     * declared order.
     */
    public static void tournamentGuildAttack(String activityId, String roomId, String attackUid, int attackDamage, String attackGid, long endTime, GuildCallback callback) {
        GuildManager.getInstance().tournamentGuildAttack(activityId, roomId, attackUid, attackDamage, attackGid, endTime, callback);
    }

    public static void getSubMessageList(int mainType, int[] subTypes, List<String> mainMessageIds, OfflineMessagesCallback callback) {
        // mainMessageIds.toString() runs before the request, so a null list throws here. A null
        // subTypes array is logged as "null" and forwarded.
        Logger.debug("[YFGuildClient_当前使用2.0公会 getSubMessageList 接口] main_type:" + mainType + " sub_types:" + Arrays.toString(subTypes) + " mainMessageIds:" + mainMessageIds.toString());
        GuildManager.getInstance().getOfflineMsgListByTypesRaw(mainType, subTypes, mainMessageIds, callback);
    }



    /**
     * The list is neither logged nor checked here, so a null list reaches findUsersByIds as it is,
     * unlike getSubMessageList, which touches its list first.
     */
    public static void searchFriendForId(List<Long> playerId, UsersCallback callback) {
        Logger.debug("[当前使用2.0公会 searchFriendForId 接口]");
        GuildManager.getInstance().findUsersByIds(playerId, callback);
    }

    /**
     * Shares InvitationListCallback with getInvitationToJoinGuildList, but the data comes from
     * getApply2JoinUserList.
     */
    public static void getIncommingApplications(InvitationListCallback callback) {
        Logger.debug("[当前使用2.0公会 getIncommingApplications 接口]");
        GuildManager.getInstance().getApply2JoinUserList(callback);
    }

    /**
     * Counterpart of searchFriendForId, taking string uids instead of numeric ids and calling
     * findUsersByUids.
     */
    public static void searchFriendForUid(List<String> playerUid, UsersCallback callback) {
        Logger.debug("[当前使用2.0公会 searchFriendForUid 接口]");
        GuildManager.getInstance().findUsersByUids(playerUid, callback);
    }

    /**
     * index and number are forwarded as paging values with no range check, so zero or negative
     * values reach GuildManager unchanged.
     */
    public static void searchGuilds(String keyword, int index, int number, GuildListCallback callback) {
        Logger.debug("[当前使用2.0公会 searchGuilds 接口]");
        GuildManager.getInstance().searchGuilds(keyword, index, number, callback);
    }

    /**
     * Same paging arguments as searchGuilds, but the lookup is by guild id through
     * searchGuildsOfGuildId.
     */
    public static void searchGuildsOfGuildId(String guildId, int index, int number, GuildListCallback callback) {
        Logger.debug("[当前使用2.0公会 searchGuildsOfGuildId 接口]");
        GuildManager.getInstance().searchGuildsOfGuildId(guildId, index, number, callback);
    }

    /**
     * The search goes to searchPlayersInGuild with the keyword and paging values as given.
     */
    public static void searchUsers(String keyword, int index, int number, PlayerListCallback callback) {
        Logger.debug("[当前使用2.0公会 searchUsers 接口]");
        GuildManager.getInstance().searchPlayersInGuild(keyword, index, number, callback);
    }

    /**
     * Takes a list of reward ids, while seasonClaim further down takes a single one and calls
     * SASeasonClaim.
     */
    public static void seasonClaimList(String activityId, String uid, int seasonFlag, List<String> rewardIds, GuildCallback callback) {
        GuildManager.getInstance().SASeasonClaimList(activityId, uid, seasonFlag, rewardIds, callback);
    }

    public static void seasonClaimRecord(String activityId, String userId, int seasonFlag, SeasonClaimRecordCallback callback) {
        GuildManager.getInstance().SASeasonClaimRecord(activityId, userId, seasonFlag, callback);
    }

    public static void fetchPlayerActivity(String activityId, String roomId, String gid, PlayerActivityCallback callback) {
        GuildManager.getInstance().FetchPlayerActivity(activityId, roomId, gid, callback);
    }

    public static String getCurrentUserExtentInfoText() {
        Logger.debug("[当前使用2.0公会 getCurrentUserExtentInfo 接口]");
        return GuildManager.getInstance().getExtendedInfo();
    }

    /**
     * Returns the guild object GuildManager currently holds, synchronously; no request is made.
     */
    public static Guild.GuildInfo getMyGuild() {
        Logger.debug("[当前使用2.0公会 getMyGuild 接口]");
        return GuildManager.getInstance().getGuildInfo();
    }

    public static void getGuildMembers(String guildId, PlayerListCallback callback) {
        Logger.debug("[当前使用2.0公会 getGuildMembers 接口]");
        GuildManager.getInstance().getAllMembersWithGuild(guildId, callback);
    }

    /**
     * Null desc, badge and guildName become empty strings; geo is passed through untouched, null
     * included.
     */
    public static void modifyGuildInfo(String guildName, String badge, String desc, int level, String geo, JoinMode joinMode, GuildCallback callback) {
        String guildDes = desc == null ? "" : desc;
        String guildBadge = badge == null ? "" : badge;
        String guildNameReal = guildName == null ? "" : guildName;
        Logger.debug("[当前使用2.0公会 modifyGuildInfo 接口]");
        // Passes the JoinMode object itself, while modifyGuildDetails passes joinMode.getType().
        GuildManager.getInstance().updateGuildInfoByPlayer(guildNameReal, guildBadge, guildDes, level, geo, joinMode, callback);
    }

    /**
     * The values reach updateGuildInfo in declared order. guildId goes unchanged, then guildName,
     * badge and desc, each with null replaced by an empty string, then joinMode's type, level,
     * geo, extendedInfo and recommendIndex. Only null is replaced; an empty string passes through
     * as is.
     */
    public static void modifyGuildDetails(String guildId, String guildName, String badge, String desc, int level, String geo, String extendedInfo, int recommendIndex, JoinMode joinMode, GuildCallback callback) {
        String guildDes = desc == null ? "" : desc;
        String guildBadge = badge == null ? "" : badge;
        String guildNameReal = guildName == null ? "" : guildName;
        // Logs the same modifyGuildInfo tag as modifyGuildInfo, so the two calls look alike in the
        // log.
        Logger.debug("[当前使用2.0公会 modifyGuildInfo 接口]");
        // joinMode.getType() runs while the arguments are built, so a null joinMode throws before
        // updateGuildInfo is called.
        GuildManager.getInstance().updateGuildInfo(guildId, guildNameReal, guildBadge, guildDes, joinMode.getType(), level, geo, extendedInfo, recommendIndex, callback);
    }

    /**
     * Only a null extendedInfo becomes ""; recommendIndex is forwarded unchanged.
     */
    public static void ordinaryUpdateGuildInfo(String extendedInfo, int recommendIndex, GuildCallback callback) {
        String guildExtendedInfo = extendedInfo == null ? "" : extendedInfo;
        Logger.debug("[当前使用2.0公会 ordinaryUpdateGuildInfo 接口]");
        GuildManager.getInstance().modifyGuildSettings(guildExtendedInfo, recommendIndex, callback);
    }

    public static void collectHelp(GuildInfo info, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 collectHelp 接口]");
        // The guild info reaches GuildManager.collectGifts as given.
        GuildManager.getInstance().collectGifts(info, callback);
    }

    public static void updateGuildMaxCount(int memberCount,  GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 updateGuildMaxCount 接口] maxNumber:" + memberCount);
        // The value is logged under the label maxNumber and forwarded as is, with no check against
        // the current member count.
        GuildManager.getInstance().updateGuildMaxCount(memberCount, callback);
    }

    public static void handleMessage(String messageId, int action, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 handleMsg 接口] messageId:" + messageId + " action:" + action);
        // Handles one message id; handleMessageList applies a single action to many ids, and
        // handleMessages takes MidActionInfo items with no separate action argument.
        GuildManager.getInstance().handleJoinMsg(messageId, action, callback);
    }

    public static void handleMessageList(List<String> messageIds, int action, GuildCallback callback) {
        // A null messageIds list throws in the log line, before markMessages is reached.
        Logger.debug("[当前使用2.0公会 handleMsg 接口] messageId:" + messageIds.toString() + " action:" + action);
        GuildManager.getInstance().markMessages(messageIds, action, callback);
    }

    public static void handleMessages(List<MidActionInfo> messageIds, GuildCallback callback) {
        // A null messageIds list throws while logging, so processBatch is never called with null.
        Logger.debug("[当前使用2.0公会 handleMsg 接口] messageIds:" + messageIds.toString());
        GuildManager.getInstance().processBatch(messageIds, callback);
    }

    /**
     * Goes through GuildManager, not ChatManager, so it does not share the sendSupport path used
     * by sendSystemMessage.
     */
    public static void sendOfflineSystemMessage(String userId, int mailType,  String title, String contents, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 SendOfflineSystemMsg 接口]");
        GuildManager.getInstance().sendOfflineSystemMsg(userId, mailType, title, contents, callback);
    }

    public static void getRecommendedGuilds(int index, int number, GuildListCallback callback) {
        Logger.debug("[当前使用2.0公会 getRecommondedGuilds 接口]");
        // The log tag and the GuildManager method share the same spelling, getRecommondedGuilds.
        GuildManager.getInstance().getRecommondedGuilds(index, number, callback);
    }

    public static void getRecommendedUsers(int index, int number, PlayerListCallback callback) {
        Logger.debug("[当前使用2.0公会 getRecommondedUsers 接口] index:" + index + " number:" + number);
        // Goes to getRecommondedPlayersByLevel, while getRecommendedUsersByType uses
        // getRecommondedPlayers with an extra guild type and level cap.
        GuildManager.getInstance().getRecommondedPlayersByLevel(index, number, callback);
    }

    public static void getRecommendedUsersByType(int index, int number, int guildType, int maxLevel, PlayerListCallback callback) {
        // The log prints guildType and maxLevel before index and number; the call passes them
        // in declared order.
        Logger.debug("[当前使用2.0公会 getRecommondedUsers 接口] guild_type:" + guildType + " max_level:" + maxLevel + " index:" + index + " number:" + number);
        GuildManager.getInstance().getRecommondedPlayers(index, number, guildType, maxLevel, callback);
    }

    public static void seasonClaim(String activityId, String uid, int seasonFlag, String rewardId, GuildCallback callback) {
        GuildManager.getInstance().SASeasonClaim(activityId, uid, seasonFlag, rewardId, callback);
    }

    /**
     * The guild id and geo are forwarded as given; the result arrives through
     * RankingGuildListCallback.
     */
    public static void getRankingGuildList(String rankingId, String guildId, String geo, RankingGuildListCallback callback) {
        GuildManager.getInstance().getRankingGuildList(rankingId, guildId, geo, callback);
    }

    public static void updateRankingGuild(String rankingId, String guildId, String geo, UpdateRankingGuildCallback callback) {
        GuildManager.getInstance().updateRankingGuild(rankingId, guildId, geo, callback);
    }

    public static void fetchTeamPlayerList(String teamId, String activityId, TeamPlayerListCallback callback) {
        GuildManager.getInstance().FetchTeamPlayerList(teamId, activityId, callback);
    }

    /**
     * Sends through ChatManager.sendSupport with no status, while responseHelper answers a
     * SupportMessage through GuildManager with a status.
     */
    public static void requestHelper(SupportMessage msg) {
        Logger.debug("[当前使用2.0公会 requestHelper 接口]");
        ChatManager.getInstance().sendSupport(msg);
    }

     public static void unusedUpdate(String memberTag, int role, String targetId, long status, String rankType, String memberType) {
         //不用了
     }

    public static void setUnused(boolean isUnused) {
        //no use
    }

    public static void unusedSend(int role, String targetId, long memberTag, String rankType, String memberType) {
        //no use
    }
    /**
     * Same argument shape as joinGuildActivity, but it calls tournamentGuildJoin.
     */
    public static void tournamentGuildJoin(String activityId, long endTime, String userId, ActivityJoinCallback callback) {
        GuildManager.getInstance().tournamentGuildJoin(activityId, endTime, userId, callback);
    }

    public static void fetchTeamListActivity(String activityId, String roomId, TeamListCallback callback) {
        GuildManager.getInstance().FetchTeamListActivity(activityId, roomId, callback);
    }
    public static void fetchSeasonGuildInfo(String activityId, int flag, String gid, SeasonGuildInfoCallback callback) {
        GuildManager.getInstance().SAFetchSeasonGuildInfo(activityId, flag, gid, callback);
    }

    /**
     * Takes a teamId where commitGuildActivity takes a roomId; both carry the score as a long.
     */
    public static void commitTeamActivity(String activityId, String userId, long score, String teamId, GuildCallback callback) {
        GuildManager.getInstance().CommitTeamActivity(activityId, userId, score, teamId, callback);
    }

    public static void tournamentGuildDetail(String activityId, String gid, long endTime, TournamentGuildDetailCallback callback) {
        // The facade name says detail, but it calls GuildManager.tournamentGuildInfo, with gid
        // before endTime as declared.
        GuildManager.getInstance().tournamentGuildInfo(activityId, gid, endTime, callback);
    }

    public static void commitGuildActivity(String activityId, String userId, long score, String roomId, GuildCallback callback) {
        GuildManager.getInstance().CommitGuildActivity(activityId, userId, score, roomId, callback);
    }

    public static void getAllHistoryMessage(long ts, RequestCallback callback) {
        Logger.debug("[当前使用2.0公会 getAllHistoryMessage 接口] time:" + ts);
        // The second argument to fetchOfflineMessages is fixed at 0L, so callers cannot set it
        // through this method.
        ChatManager.getInstance().fetchOfflineMessages(ts, 0L, callback);
    }

    public static void setUserId(String userId) {
        // Only the tag is logged, not the id being set.
        Logger.debug("[当前使用2.0公会 setUserId 接口]");
        GuildManager.getInstance().setUserId(userId);
    }

    public static void transferUser(String oldUserId, String newUserId, GuildCallback callback) {
        Logger.debug("[当前使用2.0公会 transferUser 接口]");
        // The old id and the new id are forwarded in that order; swapping them would send them to
        // userTransfer reversed.
        GuildManager.getInstance().userTransfer(oldUserId, newUserId, callback);
    }

    /**
     * Same normalisation as createGuildWithTag, but the request goes to createGuildDirect and
     * carries no extendedInfo.
     */
    public static void createGuild(String guildName, String badge, String desc, int level, String geo, JoinMode joinMode, GuildCallback callback) {
        String guildDes = TextUtils.isEmpty(desc) ? "" : desc;
        String guildBadge = TextUtils.isEmpty(badge) ? "" : badge;
        Logger.debug("[当前使用2.0公会 createGuild 接口]");
        // Unlike createGuildWithTag, this calls createGuildDirect, and guildName and geo are
        // forwarded without null handling.
        GuildManager.getInstance().createGuildDirect(guildName, guildBadge, guildDes, level, geo, joinMode, callback);
    }

}
