/*
 * Exposes the guild features as static methods that forward their arguments to GuildClient2, each
 * one gated by the single public flag enabled. The flag is read on every call, so setting it to
 * false affects only later calls. When it is false, no client is called: void methods return at
 * once and never invoke the callback passed to them, and value-returning methods fall back to
 * false, 0, -1, an empty string or null, depending on the method. One overload of quitGuild
 * forwards to GuildClient instead of GuildClient2.
 */
package com.zenratra.auth.api3;

import com.zenratra.auth.callback.GuildActivityCallback;
import com.zenratra.auth.callback.GuildInfoCallback;
import com.zenratra.auth.callback.SystemMessagesCallback;
import com.zenratra.auth.callback.InitCallback;
import com.zenratra.auth.callback.GuildListCallback;
import com.zenratra.auth.callback.TournamentGuildFetchCallback;
import com.zenratra.auth.callback.TeamListCallback;
import com.zenratra.auth.callback.PlayerListCallback;
import com.zenratra.auth.callback.RankingGuildListCallback;
import com.zenratra.auth.callback.RankingGuildCallback;
import com.zenratra.auth.callback.RankingScoreCallback;
import com.zenratra.auth.callback.TreasureCallback;
import com.zenratra.auth.callback.TreasureRuleCallback;
import com.zenratra.auth.callback.PlayerCallback;
import com.zenratra.auth.callback.InvitationListCallback;
import com.zenratra.auth.callback.GiftListCallback;
import com.zenratra.auth.callback.PlayerActivityCallback;
import com.zenratra.auth.callback.NotInTeamCallback;
import com.zenratra.auth.callback.UpdateRankingGuildCallback;
import com.zenratra.auth.callback.ActivityJoinCallback;
import com.zenratra.auth.callback.SeasonClaimRecordCallback;
import com.zenratra.auth.callback.SeasonGuildInfoCallback;
import com.zenratra.auth.callback.SeasonMemberCallback;
import com.zenratra.auth.callback.CreateTeamCallback;
import com.zenratra.auth.callback.TeamPlayerListCallback;
import com.zenratra.auth.guildchat.EmoteMessage;
import com.zenratra.auth.guildchat.GuildInfo;
import com.zenratra.auth.guildchat.JoinMode;
import com.zenratra.auth.guildchat.MemberInfo;
import com.zenratra.auth.guildchat.Message2;
import com.zenratra.auth.guildchat.SupportMessage;
import com.zenratra.auth.guildchat.SystemMessage;
import com.zenratra.auth.types.MessageScope;
import com.zenratra.guild.p.Guild;

import java.util.List;

public class GuildSdk {
    // When false, every call is skipped and the default value is returned.
    public static boolean enabled = true;

    /**
     * True only when enabled is set and GuildClient2.isManager() also reports true.
     */
    public static boolean isManager() {
        if (enabled) {
            return GuildClient2.isManager();
        }
        return false;
    }

    public static void applyConfig(GuildConfig config) {
        // The whole config object goes to GuildClient2.init; when disabled this class does not
        // keep it, so turning the flag back on later needs a fresh applyConfig call.
        if (enabled) {
            GuildClient2.init(config);
        }
    }

    public static void setUserId(String userId) {
        // This class stores no user state of its own, so getUserId reads the id back from
        // GuildClient2 rather than from here.
        if (enabled) {
            GuildClient2.setUserId(userId);
        }
    }

    public static void setUserName(String userName) {
        if (enabled) {
            GuildClient2.setUserName(userName);
        }
    }

    public static void setPlatformCode(int platformCode) {
        if (enabled) {
            GuildClient2.setPlatformCode(platformCode);
        }
    }

    /**
     * Returns null when disabled, unlike getCurrentUserExtentInfo, which returns an empty string,
     * so callers need a null check here.
     */
    public static String getCurrentUserExtentInfoText() {
        if (enabled) {
            return GuildClient2.getCurrentUserExtentInfoText();
        }
        return null;
    }

    public static String getCurrentUserExtentInfo() {
        // Calls the same client method as getCurrentUserExtentInfoText; there is no separate
        // client call behind this name.
        if (enabled) {
            return GuildClient2.getCurrentUserExtentInfoText();
        }
        return "";
    }

    public static int getTextMessageMaxLength() {
        // Returns 0 when disabled, so a caller that rejects text longer than this limit would
        // reject every message; a 5-character text exceeds 0.
        if (enabled) {
            return GuildClient2.getTextMessageMaxLength();
        }
        return 0;
    }

    public static String getUserId() {
        // The disabled fallback is an empty string rather than null, so the result can be compared
        // without a null check.
        if (enabled) {
            return GuildClient2.getUserId();
        }
        return "";
    }

    public static void setInLand(boolean isInLand) {
        if (enabled) {
            GuildClient2.setInLand(isInLand);
        }
    }

    public static void setGuildOnline(boolean isOnline) {
        if (enabled) {
            GuildClient2.setGuildOnline(isOnline);
        }
    }

    public static void getIncommingHelp(GiftListCallback callback) {
        if (enabled) {
            GuildClient2.getIncommingHelp(callback);
        }
    }

    public static void startGuildInit(InitCallback callback) {
        // The public name differs from the client's: this calls GuildClient2.startInit with the
        // given InitCallback.
        if (enabled) {
            GuildClient2.startInit(callback);
        }
    }

    public static void setConnectListener(com.zenratra.auth.listener.ConnectionListener listener) {
        // When disabled, the listener is not passed on to the client by this call.
        if (enabled) {
            GuildClient2.setConnectListener(listener);
        }
    }

    public static void setMessageListener(com.zenratra.auth.listener.MessageListener listener) {
        if (enabled) {
            GuildClient2.setMessageListener(listener);
        }
    }

    public static void getAllHistoryMessages(com.zenratra.auth.listener.RequestCallback callBack) {
        if (enabled) {
            GuildClient2.getAllHistoryMessages(callBack);
        }
    }

    /**
     * Like getAllHistoryMessages, but passes ts as well.
     */
    public static void getAllHistoryMessage(long ts , com.zenratra.auth.listener.RequestCallback callBack) {
        if (enabled) {
            GuildClient2.getAllHistoryMessage(ts, callBack);
        }
    }

    public static com.zenratra.auth.connection.ConnectionState getConnectionState() {
        if (enabled) {
            // Returns null when disabled; switching on the result directly would then throw a
            // NullPointerException, so callers must check for null first.
            return GuildClient2.getConnectionState();
        }
        return null;
    }

    public static void handleApplication(MemberInfo applyInfo, boolean isAgree, com.zenratra.auth.callback.GuildCallback callback) {
        // Forwards the MemberInfo, the accept flag and the callback in the order received.
        if (enabled) {
            GuildClient2.handleApplication(applyInfo, isAgree, callback);
        }
    }

    public static void collectHelp(GuildInfo info, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.collectHelp(info, callback);
        }
    }

    public static void getUserInfo(final String userId, PlayerCallback callback) {
        if (enabled) {
            GuildClient2.getUserInfo(userId, callback);
        }
    }

    /**
     * GuildClient2.modifyGuildInfo receives geo before joinMode, the reverse of this method's own
     * parameter order.
     */
    public static void modifyGuildInfo(String guildName, String badge, String desc, int level, JoinMode joinMode , String geo, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.modifyGuildInfo(guildName, badge, desc, level, geo, joinMode, callback);
        }
    }

    public static void handleInvitation(MemberInfo invitationInfo, boolean isAgree, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.handleInvitation(invitationInfo, isAgree, callback);
        }
    }

    public static void getSystemMessagesByTime(long time, SystemMessagesCallback callback) {
        // Unlike getSystemMessages below, this takes only a time and no guild id.
        if (enabled) {
            GuildClient2.getSystemMessagesByTime(time, callback);
        }
    }

    public static void getSystemMessages(String guildId, long beginTime, SystemMessagesCallback callback) {
        if (enabled) {
            GuildClient2.getSystemMessages(guildId, beginTime, callback);
        }
    }

    public static void joinGuildActivity(String activityId, long endTime, String userId, ActivityJoinCallback callback) {
        if (enabled) {
            GuildClient2.joinGuildActivity(activityId, endTime, userId, callback);
        }
    }

    public static void checkGuildActivity(String activityId, long endTime, String userId, ActivityJoinCallback callback) {
        // Takes the same four arguments as joinGuildActivity and forwards them in the same order,
        // to a separate client method.
        if (enabled) {
            GuildClient2.checkGuildActivity(activityId, endTime, userId, callback);
        }
    }

    public static void fetchSeasonGuildInfo(String activityId, int flag, String gid, SeasonGuildInfoCallback callback) {
        if (enabled) {
            GuildClient2.fetchSeasonGuildInfo(activityId, flag, gid, callback);
        }
    }

    public static void fetchSeasonMember(String activityId, int flag, String gid, SeasonMemberCallback callback) {
        // Same argument list as fetchSeasonGuildInfo, but the result arrives through a
        // SeasonMemberCallback.
        if (enabled) {
            GuildClient2.fetchSeasonMember(activityId, flag, gid, callback);
        }
    }

    public static void fetchTeamPlayerList(String teamId, String activityId, TeamPlayerListCallback callback) {
        // teamId comes before activityId here, while most activity calls in this class put
        // activityId first.
        if (enabled) {
            GuildClient2.fetchTeamPlayerList(teamId, activityId, callback);
        }
    }

    public static void getRankingGuildList(String rankingId, String guildId, String geo, RankingGuildListCallback callback) {
        if (enabled) {
            GuildClient2.getRankingGuildList(rankingId, guildId, geo, callback);
        }
    }

    public static void updateRankingGuild(String rankingId, String guildId, String geo, UpdateRankingGuildCallback callback) {
        // Same three strings as getRankingGuildList in the same order, with an
        // UpdateRankingGuildCallback for the result.
        if (enabled) {
            GuildClient2.updateRankingGuild(rankingId, guildId, geo, callback);
        }
    }

    public static void getGuildMembers(String guildId, PlayerListCallback callback) {
        if (enabled) {
            GuildClient2.getGuildMembers(guildId, callback);
        }
    }

    public static void getRecommendedUsers(int index, int number, PlayerListCallback callback) {
        // index and number are forwarded unchecked; a zero or negative count reaches the client
        // exactly as given.
        if (enabled) {
            GuildClient2.getRecommendedUsers(index, number, callback);
        }
    }

    public static void getCurrentTreasureRule(String activityId, TreasureRuleCallback callback) {
        if (enabled) {
            GuildClient2.getCurrentTreasureRule(activityId, callback);
        }
    }

    public static void tournamentGuildFetch(String activityId, String roomId, TournamentGuildFetchCallback callback) {
        if (enabled) {
            GuildClient2.tournamentGuildFetch(activityId, roomId, callback);
        }
    }

    public static void getCurrentTreasure(String activityId, long endTime, String gid, TreasureCallback callback) {
        if (enabled) {
            GuildClient2.getCurrentTreasure(activityId, endTime, gid, callback);
        }
    }

    public static void createTeam(String activityId, long endTime, String userId, CreateTeamCallback callback) {
        if (enabled) {
            GuildClient2.createTeam(activityId, endTime, userId, callback);
        }
    }

    public static void getGuildRankList(String rankingId, int startIndex, int endIndex, String geo, RankingGuildCallback callback) {
        if (enabled) {
            GuildClient2.getGuildRankList(rankingId, startIndex, endIndex, geo, callback);
        }
    }

    public static void getRankingScoreList(String rankingId, int startIndex, int endIndex, String geo, RankingGuildCallback callback) {
        // Despite the score-list name, the result comes through the same RankingGuildCallback type
        // as getGuildRankList, with the same start and end index arguments.
        if (enabled) {
            GuildClient2.getRankingScoreList(rankingId, startIndex, endIndex, geo, callback);
        }
    }

    public static void commitContribute(String activityId, int flag, long contribute, String uid, String gid, String userExtents, String guildExtents, com.zenratra.auth.callback.GuildCallback callback) {
        // All eight arguments are forwarded in order; contribute is a long, and both extents pass
        // through as plain strings with no formatting done here.
        if (enabled) {
            GuildClient2.commitContribute(activityId, flag, contribute, uid, gid, userExtents, guildExtents, callback);
        }
    }

    public static void getRecommendedGuilds(int index, int number, GuildListCallback callback) {
        if (enabled) {
            GuildClient2.getRecommendedGuilds(index, number, callback);
        }
    }

    public static void sendOfflineSystemMessage(String userId, int mailType, String title, String contents, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.sendOfflineSystemMessage(userId, mailType, title, contents, callback);
        }
    }

    public static void seasonClaim(String activityId, String uid, int seasonFlag, String rewardId, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.seasonClaim(activityId, uid, seasonFlag, rewardId, callback);
        }
    }

    public static void seasonClaimList(String activityId, String uid, int seasonFlag, List<String> rewardIds, com.zenratra.auth.callback.GuildCallback callback) {
        // Batch form of seasonClaim: a list of reward ids replaces the single rewardId and the
        // other arguments stay the same. The list reference is handed over as is; this method
        // makes no copy.
        if (enabled) {
            GuildClient2.seasonClaimList(activityId, uid, seasonFlag, rewardIds, callback);
        }
    }

    public static void deleteMessage(String messageId, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.deleteMessage(messageId, callback);
        }
    }

    public static void updateCurrentUserInfo(int level, long score, String extendedInfo, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.updateCurrentUserInfo(level, score, extendedInfo, callback);
        }
    }

    public static void commitGuildActivity(String activityId, String userId, long score, String roomId, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.commitGuildActivity(activityId, userId, score, roomId, callback);
        }
    }

    public static void transferUser(String oldUserId, String newUserId, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.transferUser(oldUserId, newUserId, callback);
        }
    }

    public static void dismissGuild(com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.dismissGuild(callback);
        }
    }

    public static boolean isConnected() {
        if (enabled) {
            return GuildClient2.isConnected();
        }
        return false;
    }

    public static void updateRankingGeoScore(String rankingId, String userId, long score, String geo, String extend, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.updateRankingGeoScore(rankingId, userId, score, geo, extend, callback);
        }
    }

    public static void seasonClaimRecord(String activityId, String userId, int seasonFlag, SeasonClaimRecordCallback callback) {
        if (enabled) {
            GuildClient2.seasonClaimRecord(activityId, userId, seasonFlag, callback);
        }
    }

    public static void commitTeamActivity(String activityId, String userId, long score, String teamId, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.commitTeamActivity(activityId, userId, score, teamId, callback);
        }
    }

    public static void fetchPlayerActivity(String activityId, String roomId, String gid, PlayerActivityCallback callback) {
        if (enabled) {
            GuildClient2.fetchPlayerActivity(activityId, roomId, gid, callback);
        }
    }

    public static void sendEmoteMessage(EmoteMessage message) {
        // sendEmoteMessage, requestHelper, sendMessage and sendSystemMessage take no callback, so
        // when disabled the caller gets no sign that the message was dropped.
        if (enabled) {
            GuildClient2.sendEmoteMessage(message);
        }
    }

    public static void requestHelper(SupportMessage helpMessage) {
        if (enabled) {
            GuildClient2.requestHelper(helpMessage);
        }
    }

    public static void responseHelper(SupportMessage helpMessage, int helpId, com.zenratra.auth.callback.GuildCallback callback) {
        // Unlike requestHelper, this takes a helpId and a callback, so the caller can receive a
        // result.
        if (enabled) {
            GuildClient2.responseHelper(helpMessage, helpId, callback);
        }
    }

    public static void sendMessage(Message2 message) {
        if (enabled) {
            GuildClient2.sendMessage(message);
        }
    }

    public static void sendSystemMessage(SystemMessage message) {
        if (enabled) {
            GuildClient2.sendSystemMessage(message);
        }
    }

    public static void searchGuilds(String keyword, int index, int number, GuildListCallback callback) {
        if (enabled) {
            GuildClient2.searchGuilds(keyword, index, number, callback);
        }
    }

    public static void searchGuildsOfGuildId(String guildId, int index, int number, GuildListCallback callback) {
        // Same paging arguments as searchGuilds, but it passes a guild id in place of the keyword
        // to a separate client method.
        if (enabled) {
            GuildClient2.searchGuildsOfGuildId(guildId, index, number, callback);
        }
    }

    public static void searchUsers(String keyword, int index, int number, PlayerListCallback callback) {
        if (enabled) {
            GuildClient2.searchUsers(keyword, index, number, callback);
        }
    }

    public static void applyJoinGuild(Guild.GuildInfo info, com.zenratra.auth.callback.GuildCallback callback) {
        // Takes Guild.GuildInfo from com.zenratra.guild.p, not the guildchat GuildInfo that
        // collectHelp uses; the two types are not interchangeable.
        if (enabled) {
            GuildClient2.applyJoinGuild(info, callback);
        }
    }

    public static void fetchTeamListActivity(String activityId, String roomId, TeamListCallback callback) {
        if (enabled) {
            GuildClient2.fetchTeamListActivity(activityId, roomId, callback);
        }
    }

    public static void setManager(Guild.Player info, com.zenratra.auth.callback.GuildCallback callback) {
        // setManager, inviteUser, kickoffUser, transferGuild and unsetManager all identify the
        // target by a Guild.Player, not by a user id string.
        if (enabled) {
            GuildClient2.setManager(info, callback);
        }
    }

    public static void inviteUser(Guild.Player info, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.inviteUser(info, callback);
        }
    }

    public static void kickoffUser(Guild.Player info, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.kickoffUser(info, callback);
        }
    }

    public static void quitGuild(com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.quitGuild(callback);
        }
    }

    public static void close() {
        // The public name is close, but this calls GuildClient2.closeConnection; when disabled,
        // the client is not asked to close anything.
        if (enabled) {
            GuildClient2.closeConnection();
        }
    }

    public static void getRankingScore(String rankingId, String geo, long endTime, long limit, RankingScoreCallback callback) {
        if (enabled) {
            GuildClient2.getRankingScore(rankingId, geo, endTime, limit, callback);
        }
    }

    public static void getRankingScore(String rankingId, String geo, RankingScoreCallback callback) {
        // The shorter overload has no endTime or limit; it calls the matching two-argument client
        // overload rather than filling in defaults here.
        if (enabled) {
            GuildClient2.getRankingScore(rankingId, geo, callback);
        }
    }

    public static void getInvitationToJoinGuildList(InvitationListCallback callback) {
        if (enabled) {
            GuildClient2.getInvitationToJoinGuildList(callback);
        }
    }

    public static void getIncommingApplications(InvitationListCallback callback) {
        // Results use InvitationListCallback, the same type as getInvitationToJoinGuildList, so
        // one callback implementation can serve both.
        if (enabled) {
            GuildClient2.getIncommingApplications(callback);
        }
    }

    public static void fetchGuildActivity(String roomId, GuildActivityCallback callback) {
        if (enabled) {
            GuildClient2.fetchGuildActivity(roomId, callback);
        }
    }

    public static List<Message2> getLocalHistoryMessages(long time) {
        if (enabled) {
            // Returns null rather than an empty list when disabled, so iterating the result
            // without a null check would throw.
            return GuildClient2.getLocalHistoryMessages(time);
        }
        return null;
    }

    public static long getHelpMessageSendTime(long sendTime) {
        if (enabled) {
            // The disabled fallback is -1 rather than 0, which keeps it distinct from a send time
            // of 0.
            return GuildClient2.getHelpMessageSendTime(sendTime);
        }
        return -1;
    }

    public static boolean isConnecting() {
        if (enabled) {
            return GuildClient2.isConnecting();
        }
        return false;
    }

    public static boolean isPresident() {
        if (enabled) {
            return GuildClient2.isPresident();
        }
        return false;
    }

    public static boolean isTeamMember() {
        if (enabled) {
            return GuildClient2.isTeamMember();
        }
        return false;
    }

    public static boolean isRspHelpMessage(Message2 textMessage) {
        if (enabled) {
            return GuildClient2.isRspHelpMessage(textMessage);
        }
        return false;
    }

    /**
     * When disabled, both this and isConnected return false, so a disabled SDK reports itself as
     * neither connected nor disconnected.
     */
    public static boolean isDisconnected() {
        if (enabled) {
            return GuildClient2.isDisconnected();
        }
        return false;
    }

    public static void getNotInTeam(String gid, String activityId, long endTime, List<String> friendUidList, NotInTeamCallback callback) {
        if (enabled) {
            // gid comes first, then activityId and endTime; the friend uid list is forwarded
            // without a copy.
            GuildClient2.getNotInTeam(gid, activityId, endTime, friendUidList, callback);
        }
    }

    public static void transferGuild(Guild.Player info, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.transferGuild(info, callback);
        }
    }

    public static void getGuildInfo(String guildId, GuildInfoCallback callback) {
        if (enabled) {
            GuildClient2.getGuildInfo(guildId, callback);
        }
    }

    public static Guild.GuildInfo getGuildInfo() {
        // This no-argument overload returns the result directly from GuildClient2.getMyGuild and
        // gives null when disabled; the overload above delivers its result through a callback
        // instead.
        if (enabled) {
            return GuildClient2.getMyGuild();
        }
        return null;
    }

    public static void startConnect() {
        if (enabled) {
            GuildClient2.startConnect();
        }
    }

    /**
     * Maps to GuildClient.quitGuild with guildId (GuildClient2 quits only the current guild).
     */
    public static void quitGuild(String guildId, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient.quitGuild(guildId, callback);
        }
    }

    public static void syncUser(int level, String icon, String geo, String extra, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.syncUser(level, icon, geo, extra, callback);
        }
    }

    public static int getCurrentUserLevel() {
        if (enabled) {
            return GuildClient2.getCurrentUserLevel();
        }
        return 0;
    }

    public static void updateCurrentUserLevel(int level, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.updateCurrentUserLevel(level, callback);
        }
    }

    /**
     * Like modifyGuildInfo, this passes geo before joinMode, here to GuildClient2.createGuild.
     */
    public static void createGuild(String guildName, String badge, String desc, int level, JoinMode joinMode, String geo, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.createGuild(guildName, badge, desc, level, geo, joinMode, callback);
        }
    }

    public static void handleRequest(MessageScope info, String s, com.zenratra.auth.callback.GuildCallback callback) {
        // The string argument passes between the MessageScope and the callback without being read
        // here.
        if (enabled) {
            GuildClient2.handleRequest(info, s, callback);
        }
    }

    public static void unsetManager(Guild.Player info, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.unsetManager(info, callback);
        }
    }

}
