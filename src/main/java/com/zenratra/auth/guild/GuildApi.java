/*
 * Declares the operations a guild client offers, each taking its inputs plus a typed callback. It
 * also adds default methods that forward other names to those operations with the same arguments
 * in the same order, except deleteOfflineMessages, which fixes the action to MsgAction.DELETE.
 * Implementations supply only the abstract methods, and the defaults add no logic of their own, so
 * what happens on null or empty input is up to the implementation. Several defaults share a
 * target: deleteOfflineMessages and markMessages both reach handleListOfflineMsgByIds, so changing
 * that method's contract changes both.
 */
package com.zenratra.auth.guild;

import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.callback.ActivityJoinCallback;
import com.zenratra.auth.callback.CreateTeamCallback;
import com.zenratra.auth.callback.GuildActivityCallback;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildGridCallback;
import com.zenratra.auth.callback.GuildInfoCallback;
import com.zenratra.auth.callback.GuildListCallback;
import com.zenratra.auth.callback.NotInTeamCallback;
import com.zenratra.auth.callback.OfflineMessagesCallback;
import com.zenratra.auth.callback.PlayerActivityCallback;
import com.zenratra.auth.callback.PlayerCallback;
import com.zenratra.auth.callback.PlayerListCallback;
import com.zenratra.auth.callback.RankingGuildCallback;
import com.zenratra.auth.callback.RankingGuildListCallback;
import com.zenratra.auth.callback.RankingScoreCallback;
import com.zenratra.auth.callback.SeasonClaimRecordCallback;
import com.zenratra.auth.callback.SeasonFlagCallback;
import com.zenratra.auth.callback.SeasonGuildInfoCallback;
import com.zenratra.auth.callback.SeasonMemberCallback;
import com.zenratra.auth.callback.TeamListCallback;
import com.zenratra.auth.callback.TeamPlayerListCallback;
import com.zenratra.auth.callback.TournamentGuildDetailCallback;
import com.zenratra.auth.callback.TournamentGuildFetchCallback;
import com.zenratra.auth.callback.TreasureCallback;
import com.zenratra.auth.callback.TreasureRuleCallback;
import com.zenratra.auth.callback.UpdateRankingGuildCallback;
import com.zenratra.auth.callback.UsersCallback;
import com.zenratra.auth.guild2.GuildRole;
import com.zenratra.auth.guildchat.GuildGridUpdateInfo;
import com.zenratra.auth.guildchat.MidActionInfo;
import com.zenratra.auth.socket.PortCallback;
import com.zenratra.auth.types.MsgAction;

import java.util.List;

/**
 * Every operation returns void and reports its outcome only through the callback passed as its
 * last parameter.
 */
public interface GuildApi {
    /**
     * Searches by keyword with an index and number pair; searchGuildsOfGuildId takes the same pair
     * with a guild id in place of the keyword, and both report through GuildListCallback.
     */
    void searchGuilds(String userId, String keyword, int index, int number, GuildListCallback callback);
    /**
     * The grid calls (fetch, bind, unbind, finish, upload, update) each take a round and an
     * endTime; only this one reports through GuildGridCallback, and the rest use GuildCallback.
     */
    void fetchGuildGrid(String gid, int round, long endTime, GuildGridCallback callback);
    /**
     * The searchPlayers default forwards here with its arguments in the same order.
     */
    void searchUsers(String gid, String keyword, int index, int number, PlayerListCallback callback);
    /**
     * Has the same parameter list as finishGuildGrid, so swapping one call for the other compiles
     * without any warning.
     */
    void unbindGuildGrid(String gid, String uid, int round, int gridId, long endTime, GuildCallback callback);
    /**
     * This is one of four offline-message reads that report through OfflineMessagesCallback; it
     * takes a count and, unlike getOfflineSlideMsgs, no ctime.
     */
    void getOfflineValidMsgs(String gid, int[] types, int count, OfflineMessagesCallback callback);
    /**
     * The getPlayerInfo default forwards here.
     */
    void getUserInfo(String userID, PlayerCallback listener);
    /**
     * Takes the guild id before the user id, the reverse of dismissGuild's userId, guildId order;
     * both are Strings, so a swap compiles.
     */
    void quitGuild(String guild_id, String user_id, GuildCallback listener);
    /**
     * Has the same activity id, int flag and guild id shape as fetchSeasonGuildInfo but reports
     * through SeasonMemberCallback.
     */
    void fetchSeasonMember(String activityId, int flag, String gid, SeasonMemberCallback listener);
    /**
     * Has the same parameter list as sendOfflineMsg; sendGuildMessage forwards here and
     * sendOfflineMessage forwards to sendOfflineMsg, so the default a caller picks decides which
     * abstract method runs.
     */
    void sendOfflineSystemMsg(String fid, String tid, String guild_id, int type, String content, GuildCallback listener);
    void tournamentGuildDetail(String activity_id, String gid, long end_time, TournamentGuildDetailCallback listener);
    /**
     * Has the same activity id, end time and user id shape as joinGuildActivity and
     * checkGuildActivity, and all three report through ActivityJoinCallback.
     */
    void tournamentGuildJoin(String activity_id, long end_time, String user_id, ActivityJoinCallback listener);
    /**
     * needJoin and level are ints placed between the description and geo strings; the result comes
     * back through GuildInfoCallback, the same type getGuildInfo uses.
     */
    void createGuild(String userId, String guildName, String badge, String description, int needJoin, int level, String geo, String extendedInfo, GuildInfoCallback callback);
    void dismissGuild(String userId, String guildId, GuildCallback callback);
    /**
     * The getRankingGuildList default forwards here; getGuildRankMember takes the same arguments
     * but reports through UpdateRankingGuildCallback.
     */
    void getGuildRankInfo(String rankingId, String guildId, String geo, RankingGuildListCallback callback);
    /**
     * Reports through PortCallback from the socket package; the getGuildMsgInfo default forwards
     * here.
     */
    void getGuildSocketInfo(String guildId, PortCallback callback);
    void sendOfflineMsg(String fid, String tid, String guildId, int type, String msg, GuildCallback callback);
    /**
     * Needs a team id on top of the activity, end time and user; createTeam takes those same three
     * without a team id.
     */
    void joinTeamActivity(String activity_id, long end_time, String team_id, String user_id, GuildCallback callback);
    void fetchTeamListActivity(String activityId, String roomId, TeamListCallback callback);
    void joinGuild(String guild_id, String user_id, GuildCallback callback);
    /**
     * Takes teamId before activityId, whereas joinTeamActivity and commitTeamActivity put the
     * activity first.
     */
    void fetchTeamPlayerList(String teamId, String activityId, TeamPlayerListCallback callback);
    void getGuildRankMember(String rankingId, String guildId, String geo, UpdateRankingGuildCallback callback);
    /**
     * Takes a raw List of reward ids where claimSeasonReward takes a single rewardId String;
     * seasonClaimList forwards here with uid passed through.
     */
    void claimSeasonRewardWithoutUid(String activityId, String uid, int seasonFlag, List rewardIds, GuildCallback callback);
    /**
     * attack_damage is an int, while updateTournamentGuildGold takes its gold as a long.
     */
    void tournamentGuildAttack(String activity_id, String room_id, String attack_uid, int attack_damage, String attack_gid, long end_time, GuildCallback callback);
    /**
     * Implementations must keep this exact spelling, because the getRecommendedGuilds default
     * forwards to it by this name.
     */
    void getRecommondedGuilds(String userId, int level, int index, int number, GuildListCallback callback);
    /**
     * Has the same parameter list and callback as fetchGuildRanking; getRankingScoreList forwards
     * here, while fetchRankingGuild forwards to fetchGuildRanking.
     */
    void getGuildRanking(String rankingId, int startIndex, int endIndex, String geo, RankingGuildCallback callback);
    /**
     * Takes only the GuildConfig and, unlike the other abstract methods, no callback.
     */
    void init(GuildConfig config);
    /**
     * limit is a long here, while getOfflineSlideMsgs takes its limit as an int; the
     * getRankingScore default forwards here.
     */
    void fetchGuildRankHistory(String rankingId, String geo, long endTime, long limit, RankingScoreCallback callback);
    /**
     * Acts on one message id with an int action; handleMessage forwards here, and
     * handleListOfflineMsgByIds does the same for a list of ids.
     */
    void handleOfflineMsg(String messageId, String userId, int action, GuildCallback callback);
    /**
     * score is a long, as it is in commitTeamActivity and commitGuildRanking.
     */
    void commitGuildActivity(String activityId, String userId, long score, String roomId, GuildCallback callback);
    void migrateGuild(String targetGid, String uid, GuildCallback callback);
    /**
     * The tournamentGuildGoldUpdate default forwards here.
     */
    void updateTournamentGuildGold(String activityId, String roomId, String userId, long gold, GuildCallback callback);
    /**
     * The fetchHistoryMessages default forwards here, with ctime and limit passed through
     * unchanged.
     */
    void getOfflineSlideMsgs(String gid, int[] msgTypes, long ctime, int limit, OfflineMessagesCallback callback);
    /**
     * Both lists are raw, so their element types are not checked at compile time; the findUsers
     * default forwards here.
     */
    void findUserByUid(List idList, List userIdList, UsersCallback callback);
    /**
     * friendUidList is also a raw List; the getNotInTeam default forwards here.
     */
    void getNotInTeamPlayerList(String gid, String activityId, long endTime, List friendUidList, NotInTeamCallback callback);
    void getSeasonFlag(String activityId, String userId, SeasonFlagCallback callback);
    /**
     * gridExtendList is a raw List, while updateGuildGrid takes a typed List of
     * GuildGridUpdateInfo.
     */
    void uploadGuildGrid(String gid, List gridExtendList, int round, long endTime, GuildCallback callback);
    /**
     * The getRecommendedPlayers default forwards all six values here in the same order, including
     * guildType and maxLevel.
     */
    void getRecommendedUsers(String guildId, int level, int index, int number, int guildType, int maxLevel, PlayerListCallback callback);
    void transferGuild(String guildId, String userId, String targetUserId, GuildCallback callback);
    /**
     * The getAllMembersWithGuild default forwards here.
     */
    void getGuildMembers(String guildId, PlayerListCallback callback);
    /**
     * Takes the int maxNumber before the guild id; the updateGuildMaxCount default forwards here
     * in that order.
     */
    void expandGuild(int maxNumber, String guildId, GuildCallback callback);
    void getTreasureRules(String activeId, TreasureRuleCallback callback);
    /**
     * The syncPlayerInfo default forwards here.
     */
    void syncUser(String userId, int level, String name, String icon, String geo, String extend, GuildCallback callback);
    void commitTeamActivity(String activity_id, String user_id, long score, String team_id, GuildCallback callback);
    /**
     * This is the eleven-argument form that updateGuildInfo forwards to; the five-argument default
     * overload with the same name goes to ordinaryUpdateGuildInfo instead.
     */
    void modifyGuildInfo(String user_id, String guild_id, String guild_name, String badge, String desc, int level, String geo, String extended_info, int recommend_index, int type, GuildCallback callback);
    /**
     * request_end_time is a long; getTreasureRules, by contrast, needs only an activity id.
     */
    void getCurrentTreasure(String activityId, long request_end_time, String belonged_guild_id, TreasureCallback callback);
    void getSeasonClaimRecord(String activityId, String user_id, int season_flag, SeasonClaimRecordCallback callback);
    /**
     * Reached from the five-argument modifyGuildInfo default, which passes on only the user,
     * guild, extended info and recommend index.
     */
    void ordinaryUpdateGuildInfo(String user_id, String guild_id, String extended_info, int recommend_index, GuildCallback callback);
    void fetchGuildRanking(String ranking_id, int index_start, int index_end, String geo, RankingGuildCallback callback);
    /**
     * The updateRankingGeoScore default forwards here.
     */
    void commitGuildRanking(String rankingId, String userId, long score, String geo, String extend, GuildCallback callback);
    void joinGuildActivity(String activityId, long endTime, String userId, ActivityJoinCallback callback);
    /**
     * The userTransfer default forwards here.
     */
    void transferUser(String oldUserId, String newUserId, GuildCallback callback);
    void createTeam(String activityId, long endTime, String userId, CreateTeamCallback callback);
    void finishGuildGrid(String gid, String uid, int round, int gridId, long endTime, GuildCallback callback);
    /**
     * mainMessageIds is a raw List; the getOfflineMsgListByTypes default forwards here.
     */
    void getOfflineSubMsgs(String gid, int mainType, int[] subTypes, List mainMessageIds, OfflineMessagesCallback callback);
    void getGuildInfo(String guildId, String scoreRankId, GuildInfoCallback callback);
    void checkGuildActivity(String activityId, long endTime, String userId, ActivityJoinCallback callback);
    void tournamentGuildFetch(String activityId, String roomId, TournamentGuildFetchCallback callback);
    /**
     * Takes endTime before round, the reverse of the other grid calls, so two adjacent numeric
     * arguments must not be swapped.
     */
    void updateGuildGrid(String gid, long endTime, int round, List<GuildGridUpdateInfo> list, GuildCallback callback);
    void fetchGuildActivity(String roomId, GuildActivityCallback callback);
    /**
     * The kickoutFromGuild default forwards here; the from and to ids are both Strings, so
     * swapping them compiles.
     */
    void kickoffUser(String guildId, String fromId, String toId, GuildCallback callback);
    /**
     * The seasonClaim default forwards here.
     */
    void claimSeasonReward(String activityId, String uid, int seasonFlag, String rewardId, GuildCallback callback);
    /**
     * Takes a raw list and no action argument, unlike handleListOfflineMsgByIds, and no default
     * forwards here.
     */
    void handleListOfflineMsg(List list, String userId, GuildCallback callback);
    void searchGuildsOfGuildId(String userId, String guildId, int index, int number, GuildListCallback callback);
    /**
     * The setGuildRole default forwards here with the GuildRole unchanged.
     */
    void modifyUserRole(String guildId, String fromId, String toId, GuildRole role, GuildCallback callback);
    /**
     * bindTime is an int while endTime is a long; userExtends sits between gridId and bindTime.
     */
    void bindGuildGrid(String guildId, String userId, int round, int gridId, String userExtends, int bindTime, long endTime, GuildCallback callback);
    void fetchSeasonGuildInfo(String activityId, int flag, String guildId, SeasonGuildInfoCallback callback);
    /**
     * deleteOfflineMessages calls this with MsgAction.DELETE as the action, while markMessages
     * passes the caller's action through.
     */
    void handleListOfflineMsgByIds(List ids, String userId, int action, GuildCallback callback);
    /**
     * contribute is a long; userExtents and guildExtents are both Strings, in that order.
     */
    void commitContribute(String activityId, int flag, long contribute, String uid, String gid, String userExtents, String guildExtents, GuildCallback callback);
    void fetchPlayerActivity(String activityId, String roomId, String guildId, PlayerActivityCallback callback);
    /**
     * No default forwards here; syncPlayerInfo reaches syncUser instead.
     */
    void updatePlayerInfo(String guildId, String userId, int level, long score, String extendedInfo, String name, String icon, int activeIndex, GuildCallback callback);
    /**
     * The getOfflineMsgList default forwards here.
     */
    void getOfflineMsgs(String targetId, int[] msgTypes, long localLastCTime, OfflineMessagesCallback callback);

    // The names chat.GuildManager calls, joined to the client's methods above.
    default void deleteOfflineMessages(List<String> ids, String userId, GuildCallback callback) { handleListOfflineMsgByIds(ids, userId, MsgAction.DELETE, callback); }
    default void fetchHistoryMessages(String gid, int[] msgTypes, long ctime, int limit, OfflineMessagesCallback callback) { getOfflineSlideMsgs(gid, msgTypes, ctime, limit, callback); }
    default void fetchRankingGuild(String rankingId, int indexStart, int indexEnd, String geo, RankingGuildCallback callback) { fetchGuildRanking(rankingId, indexStart, indexEnd, geo, callback); }
    default void findUsers(List idList, List userIdList, UsersCallback callback) { findUserByUid(idList, userIdList, callback); }
    default void getAllMembersWithGuild(String guildId, PlayerListCallback callback) { getGuildMembers(guildId, callback); }
    default void getCurrentTreasureRule(String activityId, TreasureRuleCallback callback) { getTreasureRules(activityId, callback); }
    default void getGuildMsgInfo(String guildId, PortCallback callback) { getGuildSocketInfo(guildId, callback); }
    default void getNotInTeam(String gid, String activityId, long endTime, List friendUidList, NotInTeamCallback callback) { getNotInTeamPlayerList(gid, activityId, endTime, friendUidList, callback); }
    default void getOfflineMsgList(String targetId, int[] msgTypes, long localLastCTime, OfflineMessagesCallback callback) { getOfflineMsgs(targetId, msgTypes, localLastCTime, callback); }
    default void getOfflineMsgListByTypes(String gid, int mainType, int[] subTypes, List mainMessageIds, OfflineMessagesCallback callback) { getOfflineSubMsgs(gid, mainType, subTypes, mainMessageIds, callback); }
    default void getPlayerInfo(String userId, PlayerCallback callback) { getUserInfo(userId, callback); }
    default void getRankingGuildList(String rankingId, String guildId, String geo, RankingGuildListCallback callback) { getGuildRankInfo(rankingId, guildId, geo, callback); }
    default void getRankingScore(String rankingId, String geo, long endTime, long limit, RankingScoreCallback callback) { fetchGuildRankHistory(rankingId, geo, endTime, limit, callback); }
    default void getRankingScoreList(String rankingId, int startIndex, int endIndex, String geo, RankingGuildCallback callback) { getGuildRanking(rankingId, startIndex, endIndex, geo, callback); }
    /**
     * The name differs from its target only in spelling; renaming either one breaks this forward.
     */
    default void getRecommendedGuilds(String userId, int level, int index, int number, GuildListCallback callback) { getRecommondedGuilds(userId, level, index, number, callback); }
    default void getRecommendedPlayers(String guildId, int level, int index, int number, int guildType, int maxLevel, PlayerListCallback callback) { getRecommendedUsers(guildId, level, index, number, guildType, maxLevel, callback); }
    default void handleMessage(String messageId, String userId, int action, GuildCallback callback) { handleOfflineMsg(messageId, userId, action, callback); }
    default void kickoutFromGuild(String guildId, String fromId, String toId, GuildCallback callback) { kickoffUser(guildId, fromId, toId, callback); }
    /**
     * Unlike deleteOfflineMessages, passes the caller's action through instead of fixing it.
     */
    default void markMessages(List ids, String userId, int action, GuildCallback callback) { handleListOfflineMsgByIds(ids, userId, action, callback); }
    /**
     * Overloads the eleven-argument modifyGuildInfo but calls ordinaryUpdateGuildInfo, so the
     * argument count a caller uses decides which update runs.
     */
    default void modifyGuildInfo(String userId, String guildId, String extendedInfo, int recommendIndex, GuildCallback callback) { ordinaryUpdateGuildInfo(userId, guildId, extendedInfo, recommendIndex, callback); }
    default void searchPlayers(String gid, String keyword, int index, int number, PlayerListCallback callback) { searchUsers(gid, keyword, index, number, callback); }
    default void seasonClaim(String activityId, String uid, int seasonFlag, String rewardId, GuildCallback callback) { claimSeasonReward(activityId, uid, seasonFlag, rewardId, callback); }
    /**
     * Forwards a list of reward ids, while seasonClaim forwards a single rewardId.
     */
    default void seasonClaimList(String activityId, String uid, int seasonFlag, List rewardIds, GuildCallback callback) { claimSeasonRewardWithoutUid(activityId, uid, seasonFlag, rewardIds, callback); }
    default void seasonClaimRecord(String activityId, String userId, int seasonFlag, SeasonClaimRecordCallback callback) { getSeasonClaimRecord(activityId, userId, seasonFlag, callback); }
    default void sendGuildMessage(String fid, String tid, String guildId, int type, String content, GuildCallback callback) { sendOfflineSystemMsg(fid, tid, guildId, type, content, callback); }
    default void sendOfflineMessage(String fid, String tid, String guildId, int type, String msg, GuildCallback callback) { sendOfflineMsg(fid, tid, guildId, type, msg, callback); }
    default void setGuildRole(String guildId, String fromId, String toId, GuildRole role, GuildCallback callback) { modifyUserRole(guildId, fromId, toId, role, callback); }
    default void syncPlayerInfo(String userId, int level, String name, String icon, String geo, String extend, GuildCallback callback) { syncUser(userId, level, name, icon, geo, extend, callback); }
    default void tournamentGuildGoldUpdate(String activityId, String roomId, String userId, long gold, GuildCallback callback) { updateTournamentGuildGold(activityId, roomId, userId, gold, callback); }
    /**
     * Java picks the eleven-argument abstract modifyGuildInfo here by argument count, not the
     * five-argument default.
     */
    default void updateGuildInfo(String userId, String guildId, String guildName, String badge, String desc, int level, String geo, String extendedInfo, int recommendIndex, int type, GuildCallback callback) { modifyGuildInfo(userId, guildId, guildName, badge, desc, level, geo, extendedInfo, recommendIndex, type, callback); }
    default void updateGuildMaxCount(int maxNumber, String guildId, GuildCallback callback) { expandGuild(maxNumber, guildId, callback); }
    default void updateRankingGeoScore(String rankingId, String userId, long score, String geo, String extend, GuildCallback callback) { commitGuildRanking(rankingId, userId, score, geo, extend, callback); }
    /**
     * Reaches getGuildRankMember, whereas getRankingGuildList with the same arguments reaches
     * getGuildRankInfo.
     */
    default void updateRankingGuild(String rankingId, String guildId, String geo, UpdateRankingGuildCallback callback) { getGuildRankMember(rankingId, guildId, geo, callback); }
    default void userTransfer(String oldUserId, String newUserId, GuildCallback callback) { transferUser(oldUserId, newUserId, callback); }
}
