/*
 * Builds full request URLs for the guild service. Each Endpoint constant holds a path, and
 * buildApiUrl or buildUrl prefixes it with one of three base URLs chosen from GuildManager's
 * isCanManage and isInLand flags, which are read again on every call. resolveDebugCode reads
 * GuildManager's platform code the same way and falls back to 1 when the code is -1. The class is
 * abstract and has only static members, so it is used without instances. getVersion returns a
 * fixed string that neither builder adds to the URL.
 */
package com.zenratra.auth.guild;

import com.zenratra.auth.chat.GuildManager;
import com.zenratra.utils.DLog;

public abstract class  Urls {

    /**
     * Returns a constant string; the endpoint paths carry their own /v2 prefix and do not use this
     * value.
     */
    public static String getVersion() {
        return "2.0";
    }


    /**
     * Each path starts with a slash because it is joined straight onto a base URL with no
     * separator added.
     */
    public enum Endpoint {
        GRID_UPDATE("/v2/a/grid/update"),
        GRID_FINSH("/v2/a/grid/finish"),
        GRID_UNBIND("/v2/a/grid/unbind"),
        GRID_BIND("/v2/a/grid/bind"),
        GRID_FETCH("/v2/a/grid/fetch"),
        GRID_UPLOAD("/v2/a/grid/upload"),
        TOURNAMENT_GOLD("/v2/a/tournament/player/gold"),
        TOURNAMENT_ATTACK("/v2/a/tournament/guild/attack"),
        TOURNAMENT_DETAIL("/v2/a/tournament/guild/detail"),
        TOURNAMENT_FTECH("/v2/a/tournament/guild/fetch"),
        TOURNAMENT_JOIN("/v2/a/tournament/guild/join"),
        A_T_FTPLIST("/v2/a/t/team/player/list"),
        A_T_NOTJION("/v2/a/t/notInTeam"),
        A_T_CREATE("/v2/a/t/create"),
        A_T_JION("/v2/a/t/join"),
        A_T_COMIT("/v2/a/t/commit"),
        A_T_FETCH("/v2/a/t/team"),
        A_S_REWARD_LIST("/v2/a/s/reward/list"),
        A_S_REWARD_CLAIM("/v2/a/s/reward/claim"),
        A_S_MEBER_FETCH("/v2/a/s/member/fetch"),
        A_S_GUILD_FETCH("/v2/a/s/guild/fetch"),
        A_S_COMMIT("/v2/a/s/commit"),
        A_S_FLAG("/v2/a/s/flag"),
        A_TREASURE_RULE("/v2/a/treasure/rule"),
        A_TREASURE("/v2/a/treasure"),
        MEMBER_FETCH("/v2/a/member/fetch"),
        GUILD_FETCH("/v2/a/guild/fetch"),
        GUILD_CHECK("/v2/a/guild/check"),
        GUILD_COMMIT("/v2/a/guild/commit"),
        /**
         * Differs from JOIN_GUILD, whose path has no /a segment; pick the constant by its path,
         * not its name.
         */
        GUILD_JOIN("/v2/a/guild/join"),
        GUILD_RANKING("/v2/guild/ranking"),
        GUILD_R_COMMIT("/v2/r/guild/commit"),
        GUILD_R_FETCH("/v2/r/guild/fetch"),
        GUILD_R_HISTORY("/v2/r/guild/history"),
        GUILD_R_RANK("/v2/r/guild/rank"),
        /**
         * Lives under /v2/r, while MEMBER_FETCH lives under /v2/a, so the two constants are not
         * interchangeable.
         */
        GUILD_MEMBER_FETCH("/v2/r/guild/member/fetch"),



        MIGRATE_GUILD("/v2/guild/migrate"),
        CREATE_GUILD("/v2/guild/create"),
        MODIFY_GUILD("/v2/guild/update"),
        O_MODIFY_GUILD("/v2/guild/ordinary/update"),
        GET_GUILD_INFO("/v2/guild/info"),
        TRANSFER_GUILD("/v2/guild/transfer"),
        RECOMMONDED_GUILDS("/v2/guild/list"),
        SEARCH_GUILDS("/v2/guild/search"),
        QUIT_GUILD("/v2/guild/quit"),
        KICKOUT_GUILD("/v2/guild/kickout"),
        JOIN_GUILD("/v2/guild/join"),
        DISMISS_GUILD("/v2/guild/dismiss"),
        MODIFY_USER("/v2/guild/user/update"),
        MODIFY_USER_ROLE("/v2/guild/user/role"),
        GET_USER_INFO("/v2/guild/user/info"),
        SYNC_USER_INFO("/v2/guild/user/sync"),
        TRANSFER_USER_INFO("/v2/guild/user/transfer"),
        GET_GUILD_USERS("/v2/guild/members"),
        SEARCH_PLAYERS("/v2/guild/user/search"),
        SEARCH_FRIEND("/v2/guild/user/byIds"),
        RECOMMONDED_PLAYERS("/v2/guild/user/list"),
        SEND_OUTLINE_MSG("/v2/guild/message/send"),

        GET_OUTLINE_MSG("/v2/guild/message/list"),
        GET_VALID_OUTLINE_MSG("/v2/guild/message/validList"),
        SEND_SYSTEM_MSG("/v2/guild/message/system"),
        GET_SLIDE_MSG("/v2/guild/message/slide"),
        SOCKET_INFO("/v2/guild/system/socket/info"),
        EXPEND("/v2/guild/expand"),
        GET_SUB_MSG("/v2/guild/message/subMsg"),
        HANDLELIST_OUTLINE_MSG("/v2/guild/message/handleList"),
        HANDLE_OUTLINE_MSG("/v2/guild/message/handle");


        /**
         * Holds the request path that the URL builders append.
         */
        private final String name;

        Endpoint(String name) {
            this.name = name;
        }

        /**
         * Returns the path, not the constant's identifier, which name() still returns.
         */
        public String getName() {
            return name;
        }

        /**
         * Builds a new hand-written array on each call, listing the same constants in declaration
         * order as values(); a new constant must be added here too or it will be missing.
         */
        public static Endpoint[] getAll() {
            return new Endpoint[]{
                    GRID_UPDATE,
                    GRID_FINSH,
                    GRID_UNBIND,
                    GRID_BIND,
                    GRID_FETCH,
                    GRID_UPLOAD,
                    TOURNAMENT_GOLD,
                    TOURNAMENT_ATTACK,
                    TOURNAMENT_DETAIL,
                    TOURNAMENT_FTECH,
                    TOURNAMENT_JOIN,
                    A_T_FTPLIST,
                    A_T_NOTJION,
                    A_T_CREATE,
                    A_T_JION,
                    A_T_COMIT,
                    A_T_FETCH,
                    A_S_REWARD_LIST,
                    A_S_REWARD_CLAIM,
                    A_S_MEBER_FETCH,
                    A_S_GUILD_FETCH,
                    A_S_COMMIT,
                    A_S_FLAG,
                    A_TREASURE_RULE,
                    A_TREASURE,
                    MEMBER_FETCH,
                    GUILD_FETCH,
                    GUILD_CHECK,
                    GUILD_COMMIT,
                    GUILD_JOIN,
                    GUILD_RANKING,
                    GUILD_R_COMMIT,
                    GUILD_R_FETCH,
                    GUILD_R_HISTORY,
                    GUILD_R_RANK,
                    GUILD_MEMBER_FETCH,

                    MIGRATE_GUILD,
                    CREATE_GUILD,
                    MODIFY_GUILD,
                    O_MODIFY_GUILD,
                    GET_GUILD_INFO,
                    TRANSFER_GUILD,
                    RECOMMONDED_GUILDS,
                    SEARCH_GUILDS,
                    QUIT_GUILD,
                    KICKOUT_GUILD,
                    JOIN_GUILD,
                    DISMISS_GUILD,
                    MODIFY_USER,
                    MODIFY_USER_ROLE,
                    GET_USER_INFO,
                    SYNC_USER_INFO,
                    TRANSFER_USER_INFO,
                    GET_GUILD_USERS,
                    SEARCH_PLAYERS,
                    SEARCH_FRIEND,
                    RECOMMONDED_PLAYERS,
                    SEND_OUTLINE_MSG,

                    GET_OUTLINE_MSG,
                    GET_VALID_OUTLINE_MSG,
                    SEND_SYSTEM_MSG,
                    GET_SLIDE_MSG,
                    SOCKET_INFO,
                    EXPEND,
                    GET_SUB_MSG,
                    HANDLELIST_OUTLINE_MSG,
                    HANDLE_OUTLINE_MSG
            };
        }
    }

    /**
     * A platform code of -1 means unset and yields 1; any other value is returned as is. For
     * example, a code of 3 gives 3, and -1 gives 1.
     */
    public static int resolveDebugCode() {
        // Reads the platform code through the singleton, comparing it against -1 as the unset
        // marker.
        if(GuildManager.getInstance().getPlatformCode() !=-1){
            // Logs the code in effect before returning it.
            DLog.d("当前已设置code："+ GuildManager.getInstance().getPlatformCode());
            return GuildManager.getInstance().getPlatformCode();
        }else {
            // Logs that the default of 1 is being used.
            DLog.d("当前未设置code 使用默认值 1");
            return 1;
        }
    }

    /**
     * isCanManage() wins over isInLand(); the third base URL is used only when both are false.
     * For example, GRID_BIND with isCanManage() true gives the first base URL followed by
     * "/v2/a/grid/bind".
     */
    public static String buildApiUrl(Endpoint endpoint){

        // The flags are read on each call, so a change in GuildManager affects the next URL built;
        // isInLand is not consulted when this flag is true.
        if(GuildManager.getInstance().isCanManage()){
            String baseUrl = "https://web-guild.alpha.example";
            return baseUrl + endpoint.getName();
        }else {
            // Chooses between the second and third base URLs, for example GET_GUILD_INFO with this
            // flag true gives the second base URL followed by "/v2/guild/info".
            if(GuildManager.getInstance().isInLand()){
                String baseUrl = "https://web-guild.beta.example";
                return baseUrl + endpoint.getName();
            }else {
                String baseUrl = "https://web-guild.gamma.example";
                return baseUrl + endpoint.getName();
            }
        }

    }

    /**
     * Chooses the base URL exactly as buildApiUrl does, so both return the same string for the
     * same endpoint and flags; a change to one base URL needs the same change in the other.
     */
    public static String buildUrl(Endpoint endpoint) {
        if (GuildManager.getInstance().isCanManage()) {

            String baseUrl = "https://web-guild.alpha.example";

            return baseUrl + endpoint.getName();
        } else {
            if (GuildManager.getInstance().isInLand()) {
                String baseUrl = "https://web-guild.beta.example";

                return baseUrl + endpoint.getName();
            } else {
                String baseUrl = "https://web-guild.gamma.example";

                return baseUrl + endpoint.getName();
            }
        }
    }

}
