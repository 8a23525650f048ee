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

/**
 * Static front over GuildClient2. Each method checks enabled first; when it is false nothing is
 * forwarded, no callback is ever invoked, and getters return false, null, "", 0 or -1.
 */
public class GuildSdk {
    // When false, every call is skipped and the default value is returned.
    public static boolean enabled = true;

    /**
     * True only when enabled is set and GuildClient2.isManager() also reports true, so the result
     * depends on manager state, not just on the flag.
     */
    public static boolean isEnabled() {
        if (enabled) {
            return GuildClient2.isManager();
        }
        return false;
    }

    /**
     * The config is passed on as given; only GuildConfig's constructor checks for a null context.
     */
    public static void applyConfig(GuildConfig config) {
        if (enabled) {
            GuildClient2.init(config);
        }
    }

    /**
     * The argument reaches GuildClient2 as the user id.
     */
    public static void setServerUrl(String userId) {
        if (enabled) {
            GuildClient2.setUserId(userId);
        }
    }

    /**
     * The argument reaches GuildClient2 as the user name.
     */
    public static void setChannel(String userName) {
        if (enabled) {
            GuildClient2.setUserName(userName);
        }
    }

    /**
     * The argument reaches GuildClient2 as the guild level.
     */
    public static void setStatusCode(int userLevel) {
        if (enabled) {
            GuildClient2.setPlatformCode(userLevel);
        }
    }

    /**
     * Returns null when disabled, unlike getName, which returns an empty string, so callers need a
     * null check here.
     */
    public static String getUserToken() {
        if (enabled) {
            return GuildClient2.getCurrentUserExtentInfoText();
        }
        return null;
    }

    public static String getName() {
        if (enabled) {
            return GuildClient2.getCurrentUserExtentInfoText();
        }
        return "";
    }

    /**
     * Returns 0 when disabled; a text length check against it would then reject every nonempty
     * message.
     */
    public static int getCount() {
        if (enabled) {
            return GuildClient2.getTextMessageMaxLength();
        }
        return 0;
    }

    public static String getGuildId() {
        if (enabled) {
            return GuildClient2.getUserId();
        }
        return "";
    }

    /**
     * The flag goes to setInLand unchanged.
     */
    public static void setDebugMode(boolean isDebug) {
        if (enabled) {
            GuildClient2.setInLand(isDebug);
        }
    }

    /**
     * The flag goes to setGuildOnline unchanged.
     */
    public static void setSilentMode(boolean isDebug) {
        if (enabled) {
            GuildClient2.setGuildOnline(isDebug);
        }
    }

    public static void getIncommingHelp(GiftListCallback s) {
        if (enabled) {
            GuildClient2.getIncommingHelp(s);
        }
    }

    /**
     * When disabled, init never starts and the callback is never called.
     */
    public static void startGuildInit(InitCallback w) {
        if (enabled) {
            GuildClient2.startInit(w);
        }
    }

    public static void setAccountListener(com.zenratra.auth.listener.ConnectionListener listener) {
        if (enabled) {
            GuildClient2.setConnectListener(listener);
        }
    }

    public static void setMessageListener(com.zenratra.auth.listener.MessageListener listener) {
        if (enabled) {
            GuildClient2.setMessageListener(listener);
        }
    }

    /**
     * Passes the callback to getAllHistoryMessages; it is not stored here as a listener.
     */
    public static void setListener(com.zenratra.auth.listener.RequestCallback callBack) {
        if (enabled) {
            GuildClient2.getAllHistoryMessages(callBack);
        }
    }

    /**
     * Like setListener, but calls getAllHistoryMessage with the id as well.
     */
    public static void setLongListener(long id , com.zenratra.auth.listener.RequestCallback callBack) {
        if (enabled) {
            GuildClient2.getAllHistoryMessage(id, callBack);
        }
    }

    /**
     * Returns GuildClient2's connection state, or null when disabled.
     */
    public static com.zenratra.auth.connection.ConnectionState getSession() {
        if (enabled) {
            return GuildClient2.getConnectionState();
        }
        return null;
    }

    public static void handleApplication(MemberInfo s, boolean userType, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.handleApplication(s, userType, callback);
        }
    }

    public static void collectHelp(GuildInfo info, com.zenratra.auth.callback.GuildCallback callbackFiniBoost) {
        if (enabled) {
            GuildClient2.collectHelp(info, callbackFiniBoost);
        }
    }

    public static void getUserInfo(final String id, PlayerCallback callback) {
        if (enabled) {
            GuildClient2.getUserInfo(id, callback);
        }
    }

    /**
     * modifyGuildInfo receives s before mode, the reverse of this method's own parameter order.
     */
    public static void sendOrder(String uuid, String name, String info, int type, JoinMode mode , String s, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.modifyGuildInfo(uuid, name, info, type, s, mode, callback);
        }
    }

    public static void handleInvitation(MemberInfo m, boolean userType, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.handleInvitation(m, userType, callback);
        }
    }

    public static void fetchGuildData(long uuid, SystemMessagesCallback callback) {
        if (enabled) {
            GuildClient2.getSystemMessagesByTime(uuid, callback);
        }
    }

    public static void fetchGuildDataById(String list, long number, SystemMessagesCallback callback) {
        if (enabled) {
            GuildClient2.getSystemMessages(list, number, callback);
        }
    }

    public static void getGuildMessages(String s, long name, String i, ActivityJoinCallback callback) {
        if (enabled) {
            GuildClient2.joinGuildActivity(s, name, i, callback);
        }
    }

    public static void getGuildHistory(String uuid, long name, String type, ActivityJoinCallback callback) {
        if (enabled) {
            GuildClient2.checkGuildActivity(uuid, name, type, callback);
        }
    }

    public static void getGuildLog(String s, int name, String type, SeasonGuildInfoCallback callback) {
        if (enabled) {
            GuildClient2.fetchSeasonGuildInfo(s, name, type, callback);
        }
    }

    public static void getGuildMemberInfo(String uuid, int name, String type, SeasonMemberCallback callback) {
        if (enabled) {
            GuildClient2.fetchSeasonMember(uuid, name, type, callback);
        }
    }

    public static void getGuildMemberRole(String uuid, String s, TeamPlayerListCallback callback) {
        if (enabled) {
            GuildClient2.fetchTeamPlayerList(uuid, s, callback);
        }
    }

    public static void inviteGuildMember(String s, String type, String id, RankingGuildListCallback callback) {
        if (enabled) {
            GuildClient2.getRankingGuildList(s, type, id, callback);
        }
    }

    public static void kickGuildMember(String uuid, String name, String m, UpdateRankingGuildCallback callback) {
        if (enabled) {
            GuildClient2.updateRankingGuild(uuid, name, m, callback);
        }
    }

    public static void getGuildMembers(String uuid, PlayerListCallback callback) {
        if (enabled) {
            GuildClient2.getGuildMembers(uuid, callback);
        }
    }

    public static void getRecommendedUsers(int id, int uuid, PlayerListCallback callback) {
        if (enabled) {
            GuildClient2.getRecommendedUsers(id, uuid, callback);
        }
    }

    public static void getGuildInfoCallback(String uuid, TreasureRuleCallback callback) {
        if (enabled) {
            GuildClient2.getCurrentTreasureRule(uuid, callback);
        }
    }

    public static void setGuildName(String list, String name, TournamentGuildFetchCallback callback) {
        if (enabled) {
            GuildClient2.tournamentGuildFetch(list, name, callback);
        }
    }

    public static void getGuildStatus(String listLength, long max, String name, TreasureCallback q) {
        if (enabled) {
            GuildClient2.getCurrentTreasure(listLength, max, name, q);
        }
    }

    public static void updateCurrentUser(String uuid, long time, String s, CreateTeamCallback q) {
        if (enabled) {
            GuildClient2.createTeam(uuid, time, s, q);
        }
    }

    public static void getGuildRankList(String range, int page, int pageSize, String sort, RankingGuildCallback callback) {
        if (enabled) {
            GuildClient2.getGuildRankList(range, page, pageSize, sort, callback);
        }
    }

    public static void getRankingScore(String rankType, int range, int page, String sort, RankingGuildCallback callback) {
        if (enabled) {
            GuildClient2.getRankingScoreList(rankType, range, page, sort, callback);
        }
    }

    /**
     * Passes all seven values to commitContribute in the order received.
     */
    public static void sendFull(String type, int name, long date, String s, String s1, String s2, String egoCurrency, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.commitContribute(type, name, date, s, s1, s2, egoCurrency, callback);
        }
    }

    public static void getRecommendedGuilds(int type, int pageSize, GuildListCallback callback) {
        if (enabled) {
            GuildClient2.getRecommendedGuilds(type, pageSize, callback);
        }
    }

    /**
     * Maps to sendOfflineSystemMessage, with the arguments in order.
     */
    public static void sendCoded(String uuid, int name, String date, String s, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.sendOfflineSystemMessage(uuid, name, date, s, callback);
        }
    }

    /**
     * Maps to seasonClaim, with the arguments in order.
     */
    public static void sendTyped(String uuid, String name, int date, String s, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.seasonClaim(uuid, name, date, s, callback);
        }
    }

    /**
     * Maps to seasonClaimList; the list is passed on as given.
     */
    public static void sendList(String uuid, String date, int type, List<String> list, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.seasonClaimList(uuid, date, type, list, callback);
        }
    }

    /**
     * Maps to deleteMessage with s as its only value.
     */
    public static void sendSingle(String s, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.deleteMessage(s, callback);
        }
    }

    /**
     * Maps to updateCurrentUserInfo.
     */
    public static void sendTimedRequest(int uuid, long date, String text, com.zenratra.auth.callback.GuildCallback q) {
        if (enabled) {
            GuildClient2.updateCurrentUserInfo(uuid, date, text, q);
        }
    }

    /**
     * Maps to commitGuildActivity.
     */
    public static void sendKeyed(String uuid, String date, long type, String text, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.commitGuildActivity(uuid, date, type, text, callback);
        }
    }

    /**
     * Maps to transferUser.
     */
    public static void sendPair(String uuid, String date, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.transferUser(uuid, date, callback);
        }
    }

    /**
     * Maps to dismissGuild; only the callback is passed.
     */
    public static void sendDefault(com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.dismissGuild(callback);
        }
    }

    /**
     * Reports isConnected; false when disabled.
     */
    public static boolean isReady() {
        if (enabled) {
            return GuildClient2.isConnected();
        }
        return false;
    }

    /**
     * Maps to updateRankingGeoScore.
     */
    public static void sendMulti(String uuid, String date, long type, String text, String number, com.zenratra.auth.callback.GuildCallback i) {
        if (enabled) {
            GuildClient2.updateRankingGeoScore(uuid, date, type, text, number, i);
        }
    }

    public static void changeGuildRole(String rankType, String range, int page, SeasonClaimRecordCallback i) {
        if (enabled) {
            GuildClient2.seasonClaimRecord(rankType, range, page, i);
        }
    }

    /**
     * Maps to commitTeamActivity.
     */
    public static void sendOther(String rankName, String date, long type, String text, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.commitTeamActivity(rankName, date, type, text, callback);
        }
    }

    public static void getGuildSetting(String text, String s, String m, PlayerActivityCallback callback) {
        if (enabled) {
            GuildClient2.fetchPlayerActivity(text, s, m, callback);
        }
    }

    public static void sendEmoteMessage(EmoteMessage helpMessage) {
        if (enabled) {
            GuildClient2.sendEmoteMessage(helpMessage);
        }
    }

    public static void requestHelper(SupportMessage helpMessage) {
        if (enabled) {
            GuildClient2.requestHelper(helpMessage);
        }
    }

    public static void responseHelper(SupportMessage helpMessage, int helpId, com.zenratra.auth.callback.GuildCallback callback) {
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

    public static void searchGuilds(String range, int page, int pageSize, GuildListCallback callback) {
        if (enabled) {
            GuildClient2.searchGuilds(range, page, pageSize, callback);
        }
    }

    public static void searchGuildsOfGuildId(String h, int text, int s, GuildListCallback callback) {
        if (enabled) {
            GuildClient2.searchGuildsOfGuildId(h, text, s, callback);
        }
    }

    public static void searchUsers(String searchText, int page, int pageSize, PlayerListCallback callback) {
        if (enabled) {
            GuildClient2.searchUsers(searchText, page, pageSize, callback);
        }
    }

    public static void applyJoinGuild(Guild.GuildInfo info, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.applyJoinGuild(info, callback);
        }
    }

    public static void getGuildOwner(String code, String name, TeamListCallback callback) {
        if (enabled) {
            GuildClient2.fetchTeamListActivity(code, name, callback);
        }
    }

    /**
     * Maps to setManager with the given player.
     */
    public static void leavePlayer(Guild.Player info, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.setManager(info, callback);
        }
    }

    public static void invitePlayer(Guild.Player info, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.inviteUser(info, callback);
        }
    }

    public static void kickPlayer(Guild.Player info, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.kickoffUser(info, callback);
        }
    }

    /**
     * Maps to quitGuild.
     */
    public static void requestDefault(com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.quitGuild(callback);
        }
    }

    /**
     * closeConnection is skipped when disabled, so a connection opened before enabled was cleared
     * stays open.
     */
    public static void close() {
        if (enabled) {
            GuildClient2.closeConnection();
        }
    }

    /**
     * Maps to getRankingScore.
     */
    public static void postRecord(String name, String time, long number, long s, RankingScoreCallback s2) {
        if (enabled) {
            GuildClient2.getRankingScore(name, time, number, s, s2);
        }
    }

    /**
     * Maps to getRankingScore.
     */
    public static void postSimple(String name, String time, RankingScoreCallback s) {
        if (enabled) {
            GuildClient2.getRankingScore(name, time, s);
        }
    }

    public static void getInvitationToJoinGuildList(InvitationListCallback invitation) {
        if (enabled) {
            GuildClient2.getInvitationToJoinGuildList(invitation);
        }
    }

    public static void getIncommingApplications(InvitationListCallback application1) {
        if (enabled) {
            GuildClient2.getIncommingApplications(application1);
        }
    }

    public static void getGuildCreateApplications(String s, GuildActivityCallback application1) {
        if (enabled) {
            GuildClient2.fetchGuildActivity(s, application1);
        }
    }

    /**
     * Returns null, not an empty list, when disabled.
     */
    public static List<Message2> listMessages(long helpIdList) {
        if (enabled) {
            return GuildClient2.getLocalHistoryMessages(helpIdList);
        }
        return null;
    }

    /**
     * Returns -1 when disabled, the only negative default in this class.
     */
    public static long getLongValue(long l) {
        if (enabled) {
            return GuildClient2.getHelpMessageSendTime(l);
        }
        return -1;
    }

    /**
     * Reports isConnecting.
     */
    public static boolean isActive() {
        if (enabled) {
            return GuildClient2.isConnecting();
        }
        return false;
    }

    /**
     * Reports isPresident.
     */
    public static boolean isPaused() {
        if (enabled) {
            return GuildClient2.isPresident();
        }
        return false;
    }

    /**
     * Reports isTeamMember.
     */
    public static boolean isLoggedIn() {
        if (enabled) {
            return GuildClient2.isTeamMember();
        }
        return false;
    }

    /**
     * Reports isRspHelpMessage for the given message.
     */
    public static boolean isMatched(Message2 textMessage) {
        if (enabled) {
            return GuildClient2.isRspHelpMessage(textMessage);
        }
        return false;
    }

    /**
     * When disabled, both this and isReady return false, so a disabled SDK reports itself as
     * neither connected nor disconnected.
     */
    public static boolean isDisconnected() {
        if (enabled) {
            return GuildClient2.isDisconnected();
        }
        return false;
    }

    /**
     * Maps to getNotInTeam, with the arguments in order.
     */
    public static void createGuild(String type, String uuid, long list, List<String> name, NotInTeamCallback callback) {
        if (enabled) {
            GuildClient2.getNotInTeam(type, uuid, list, name, callback);
        }
    }

    public static void updatePlayer(Guild.Player info, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.transferGuild(info, callback);
        }
    }

    /**
     * This overload answers through the callback; the no-argument overload returns getMyGuild
     * directly.
     */
    public static void getGuildInfo(String name, GuildInfoCallback callback) {
        if (enabled) {
            GuildClient2.getGuildInfo(name, callback);
        }
    }

    /**
     * Returns null when disabled.
     */
    public static Guild.GuildInfo getGuildInfo() {
        if (enabled) {
            return GuildClient2.getMyGuild();
        }
        return null;
    }

    /**
     * Maps to startConnect; close() maps to closeConnection.
     */
    public static void refresh() {
        if (enabled) {
            GuildClient2.startConnect();
        }
    }

    /**
     * Maps to GuildClient.quitGuild with s (GuildClient2 quits only the current guild).
     */
    public static void requestString(String s, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient.quitGuild(s, callback);
        }
    }

    /**
     * Maps to syncUser, with the arguments in order.
     */
    public static void sendRequest(int type, String interactionName, String text, String jsonString, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.syncUser(type, interactionName, text, jsonString, callback);
        }
    }

    /**
     * Reads getCurrentUserLevel, while setStatusCode writes through setPlatformCode, so a value set
     * there need not come back here. Returns 0 when disabled.
     */
    public static int getStatusCode() {
        if (enabled) {
            return GuildClient2.getCurrentUserLevel();
        }
        return 0;
    }

    public static void updateLevel(int level, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.updateCurrentUserLevel(level, callback);
        }
    }

    /**
     * Like sendOrder, this passes s before mode, here to createGuild.
     */
    public static void submitGuildInfo(String uuid, String name, String info, int type, JoinMode mode, String s, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.createGuild(uuid, name, info, type, s, mode, callback);
        }
    }

    public static void sendRequestInfo(MessageScope info, String s, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.handleRequest(info, s, callback);
        }
    }

    public static void updateMember(Guild.Player info, com.zenratra.auth.callback.GuildCallback callback) {
        if (enabled) {
            GuildClient2.unsetManager(info, callback);
        }
    }

}
