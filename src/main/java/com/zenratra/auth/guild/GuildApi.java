package com.zenratra.auth.guild;

import com.zenratra.auth.callback.GuildActivityCallback;
import com.zenratra.auth.callback.GuildUserInfoCallback;
import com.zenratra.auth.callback.GuildPlayersCallback;
import com.zenratra.auth.callback.RankingCallback;
import com.zenratra.auth.callback.SeasonClaimCallback;
import com.zenratra.auth.callback.TeamCallback;
import com.zenratra.auth.callback.TournamentDetailCallback;
import com.zenratra.auth.callback.TournamentGuildCallback;
import com.zenratra.auth.callback.ScoreCallback;
import com.zenratra.auth.callback.GuildRankingCallback;
import com.zenratra.auth.callback.ListCallback;
import com.zenratra.auth.callback.TeamPlayerListCallback;
import com.zenratra.auth.callback.SeasonGuildCallback;
import com.zenratra.auth.callback.SeasonMemberCallback;
import com.zenratra.auth.callback.TeamListCallback;
import com.zenratra.auth.callback.MessageQueryCallback;
import com.zenratra.auth.callback.RankMemberCallback;
import com.zenratra.auth.callback.GuildRankCallback;
import com.zenratra.auth.callback.PlayerListCallback;
import com.zenratra.auth.callback.UpdateAfterCallback;
import com.zenratra.auth.callback.TreasureCallback;
import com.zenratra.auth.callback.RoomCallback;
import com.zenratra.auth.callback.GuildCreateCallback;
import com.zenratra.auth.callback.GuildSearchCallback;
import com.zenratra.auth.callback.NotInTeamCallback;
import com.zenratra.auth.callback.OfflineMessageCallback;

import java.util.List;

/**
 * Every operation returns void and reports its outcome only through the callback passed as its
 * last parameter. Most calls take token first, but transferGuild, reportWeek, getRoom,
 * reportCountry, inviteFriends, treasureGuild and queryMessages take no token at all.
 */
public interface GuildApi {

    /**
     * page and page_size are plain ints, and this interface sets no rule for zero or negative
     * values; implementations decide that.
     */
    void searchGuilds(String token, String guild_id, int page, int page_size, GuildSearchCallback guildSearchCallback);
    void fetchGrid(String token, int count, long cacheGridResVer, com.zenratra.auth.callback.GuildGridCallback guildGridCallback);
    void getGuildUsers(String token, String collectionId, int type, int page_size, GuildPlayersCallback getGuildUserCallback);
    void fetchGuildData(String token, String guild_id, int subscribe, int page, long timestamp, com.zenratra.auth.callback.GuildCallback guildCallback);
    /**
     * The excluded record types are passed as an int array. getSlideMessages, getMessages and
     * inviteGuildPlayers take the same int-array shape.
     */
    void getOfflineMessages(String token, int[] exclude_record_type, int cacheOutlineMessageVer, OfflineMessageCallback offlineMessageCallback);
    void getGuildUserInfo(String token, GuildUserInfoCallback getGuildUserInfoCallback);
    void updateGuildUser(String token, String user_id, com.zenratra.auth.callback.GuildCallback guildUpdateCallback);
    void getSeasonMembers(String token, int isDra, String isWin, SeasonMemberCallback seasonMemberCallback);
    void operateGuild(String token, String guild_id, String user_id, int page, String guildOpt, com.zenratra.auth.callback.GuildCallback guildCallback);
    void getTournamentDetail(String token, String guild_id, long start_time, TournamentDetailCallback tournamentDetailCallback);
    /**
     * fetchRoom takes token, start_time, guild_id, while getRoom takes guild_id, start_time, type
     * with no token. The order differs, so check each signature before swapping calls.
     */
    void fetchRoom(String token, long start_time, String guild_id, RoomCallback roomCallback);
    void createGuild(String token, String guild_id, String user_id, String exclude_field, int type, int level, String type_id, String jion_str, GuildCreateCallback guildCreateCallback);
    void fetchCollection(String token, String collectionId, com.zenratra.auth.callback.GuildCallback guildCallback);
    void getGuildRank(String token, String collectionId, String scoreStr, GuildRankCallback guildRankCallback);
    void getPort(String token, com.zenratra.auth.socket.PortCallback portCallback);
    void commitWeek(String token, String t_id, String afterCallback, int year, String week, com.zenratra.auth.callback.GuildCallback guildCallback);
    /**
     * guild_id is a long here, while most methods take it as a String. createTeam, reportGuild,
     * updateGuildRole and takeGuildTreasure also use long. getRankResult and searchGuildsByUser
     * take it as an int, so callers must convert to match each method.
     */
    void joinTeam(String token, long guild_id, String title, String description, com.zenratra.auth.callback.GuildCallback joinTeamCallback);
    void getTeamList(String token, String guild_id, TeamListCallback teamListCallback);
    void applyGuild(String token, String collectionId, com.zenratra.auth.callback.GuildCallback applyCallback);
    void getTeamPlayerList(String token, String collectionId, TeamPlayerListCallback guildApplyCallback);
    void getRankMembers(String token, String guild_id, String favorite, RankMemberCallback guildRankMemberCallback);
    /**
     * player is a raw List, so the compiler checks no element type. The same holds for every List
     * parameter in this interface: queryMessages, getNotInTeam, updateGuildRole,
     * inviteGuildPlayers, reportGuild, inviteFriends and treasureGuild.
     */
    void updateGuildPlayers(String token, String guild_id, int gild_id, List player, com.zenratra.auth.callback.GuildCallback guildCallback);
    void commitPower(String token, String type, String guild_id, int union_id, String betString, long power, com.zenratra.auth.callback.GuildCallback guildCallback);
    void getRecommendedGuilds(String token, int page, int page_size, int tId, GuildSearchCallback guildSearchCallback);
    void getRanking(String token, int page, int pageSize, String version, RankingCallback getGuildRankCallback);
    /**
     * setConfig is the only method here without a callback; it takes a GuildConfig and returns
     * nothing.
     */
    void setConfig(com.zenratra.auth.api3.GuildConfig guildConfig);
    void getMyGrid(String token, String country, long start_time, long guild_level, ScoreCallback myGridCallback);
    /**
     * accountId comes before token here, the reverse of the token-first order used elsewhere.
     */
    void getRecommendTeams(String accountId, String token, int size, com.zenratra.auth.callback.GuildCallback getRecommendTeamsCallback);
    void unbindGrid(String token, String selection, long end_time, String tItems, com.zenratra.auth.callback.GuildCallback unBindCallback);
    void transferGuild(String guild_id, String user_id, com.zenratra.auth.callback.GuildCallback transferGuildCallback);
    void bindGrid(String token, String user_id, String language, long season_id, com.zenratra.auth.callback.GuildCallback gridBindCallback);
    void getSlideMessages(String token, int[] exclude_record_type, long last_timestamp, int temp, OfflineMessageCallback slideOfflineMessageCallback);
    void queryMessages(List bet_data, List collectionId, MessageQueryCallback messageQueryCallback);
    void getNotInTeam(String token, String guild_id, long start_time, List player, NotInTeamCallback notInTeamCallback);
    void getKvPlayerList(String token, String room_id, PlayerListCallback kvPlayerListCallback);
    void updateGuildRole(String token, List player, int guild_role, long guild_id, com.zenratra.auth.callback.GuildCallback updateGuildRoleCallback);
    /**
     * user_id is an int here. It is a String in most methods and a long in checkGuildPower and
     * getMessages.
     */
    void getGuildPlayers(String token, int guild_other, int user_id, int temp, int type, int season_id, GuildPlayersCallback guildPlayersCallback);
    void bindTeam(String token, String collectionId, String t_id, com.zenratra.auth.callback.GuildCallback guildCallback);
    void getRecommendedPlayers(String token, GuildPlayersCallback guildPlayersCallback);
    void reportWeek(int type, String week, com.zenratra.auth.callback.GuildCallback guildCallback);
    void takeTreasure(String token, TreasureCallback takeTreasureCallback);
    void changePlayerGuild(String token, int type, String guild_id, String collectionId, String user_id, String rank_id, com.zenratra.auth.callback.GuildCallback playerGuildChangeCallback);
    void getGridDetail(String token, String user_id, long start_time, String type, com.zenratra.auth.callback.GuildCallback gridDetailCallback);
    /**
     * The parameters are positional and several share a type: six Strings and three ints in a row
     * after token. Swapping two of them still compiles, so keep call sites in this exact order.
     */
    void updateGuild(String token, String guild_id, String title, String description, String language, int logo, String binds, String fields, int collect,int tId, com.zenratra.auth.callback.GuildCallback guildUpdateCallback);
    void updateAfter(String token, long end_time, String user_id, UpdateAfterCallback updateAfterCallback);
    void getSeasonDraw(String token, String week, int tId, SeasonClaimCallback getSeasonDrawCallback);
    void finishGrid(String token, String guild_id, String user_id, int accountId, com.zenratra.auth.callback.GuildCallback gridFinishCallback);
    void getRealTimeRanking(String token, int top, int type, String title, GuildRankingCallback realTimeRanking);
    void freeApply(String token, String guild_id, long tIimestamp, String favorite, String content, com.zenratra.auth.callback.GuildCallback freeApplyCallback);
    void getRoom(String guild_id, long start_time, String type, RoomCallback roomCallback);
    void fetchChatApply(String token, String user_id, com.zenratra.auth.callback.GuildCallback guildChatFetchApplyCallback);
    void createTeam(String token, long guild_id, String tId, TeamCallback createTeamCallback);
    void countGuilds(String token,String guild_id, int page, int pageSize, long start_time, com.zenratra.auth.callback.GuildCallback searchGuildCount);
    void inviteGuildPlayers(String token,int top,int[] type,List collectionId,OfflineMessageCallback inviteGuildPlayerCallback);
    void createFromCollection(String token, String collectionId, GuildCreateCallback guildCreateCallback);
    void reportCountry(String guild_id, long start_time, String user_id, RoomCallback reportCountryCallback);
    void getTournamentRank(String token, String user_id, TournamentGuildCallback tournamentRankCallback);
    void reportGuild(String token, long guild_id, int power, List t_id, com.zenratra.auth.callback.GuildCallback reportGuildCallback);
    void getRankStatusList(String token, GuildActivityCallback rankStatusListCallback);
    void applyTeam(String token, String user_id, String t_id, com.zenratra.auth.callback.GuildCallback guildApplyCallback);
    void getRankResult(String token, String user_id, int guild_id, String union_id, com.zenratra.auth.callback.GuildCallback rankResultCallback);
    void inviteFriends(List tId, String user_id, com.zenratra.auth.callback.GuildCallback inviteFriendCallback);
    void searchGuildsByUser(String token, String user_id, int guild_other, int guild_id, GuildSearchCallback guildSearchCallback);
    /**
     * guild_ids is typed as GuildRole, not as an id value; pass a GuildRole here.
     */
    void flagRank(String token, String collectionId, String rank_id, com.zenratra.auth.guild2.GuildRole guild_ids, com.zenratra.auth.callback.GuildCallback rankFlagCallback);
    void updateGuildStatus(String token, String t_id, int power, int page, String label, int name, long favorite, com.zenratra.auth.callback.GuildCallback guildStatusCallback);
    void getSeasonGuild(String token, int guild_other, String user_id, SeasonGuildCallback seasonGuildCallback);
    void treasureGuild(List union_id, String season_id, int start_time, com.zenratra.auth.callback.GuildCallback treasureGuildCallback);
    void takeGuildTreasure(String token, int power, long guild_id, String country, String guild_active, String union_id, String password, com.zenratra.auth.callback.GuildCallback takeTreasureGuildCallback);
    void getApplyTeams(String token, String week, String country, ListCallback applyTeamCallback);
    /**
     * The two String/int pairs around name and jion_str are easy to transpose; the order is token,
     * t_id, c_value, user_id, guild_id, name, jion_str, is_power.
     */
    void checkGuildPower(String token, String t_id, int c_value, long user_id, String guild_id, String name, String jion_str, int is_power, com.zenratra.auth.callback.GuildCallback guildPowerCallback);
    void  getMessages(String token, int[] types, long user_id, OfflineMessageCallback getMsgCallback);


}
