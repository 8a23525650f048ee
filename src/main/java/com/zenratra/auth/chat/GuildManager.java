/*
 * Keeps one shared record of the signed-in player and their guild, and routes guild, message,
 * activity, season, ranking and grid requests to a GuildApi client. Most methods first check the
 * input and cached state and report an error code through the callback instead of throwing. On
 * success, many of them copy the server's answer into the cached fields (guildInfo, playerInfo,
 * guildRole, guildJoinTime, level, extendedInfo), so later checks such as isManagerOrPresident see
 * the new state. init must run before anything that touches request, and initMyInfo must run
 * before anything that reads playerInfo. Offline messages pass through convertMessages, which
 * attaches sender details from playerCache and fetches any unknown senders in one batch.
 */
package com.zenratra.auth.chat;

import android.text.TextUtils;

import com.zenratra.auth.cache.MessageCache;
import com.zenratra.auth.callback.ActivityJoinCallback;
import com.zenratra.auth.callback.InvitationListCallback;
import com.zenratra.auth.callback.CreateTeamCallback;
import com.zenratra.auth.callback.GiftListCallback;
import com.zenratra.auth.callback.GuildActivityCallback;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildGridCallback;
import com.zenratra.auth.callback.GuildInfoCallback;
import com.zenratra.auth.callback.GuildListCallback;
import com.zenratra.auth.callback.InitCallback;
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
import com.zenratra.auth.callback.SystemMessagesCallback;
import com.zenratra.auth.callback.TeamListCallback;
import com.zenratra.auth.callback.TeamPlayerListCallback;
import com.zenratra.auth.callback.TournamentGuildDetailCallback;
import com.zenratra.auth.callback.TournamentGuildFetchCallback;
import com.zenratra.auth.callback.TreasureCallback;
import com.zenratra.auth.callback.TreasureRuleCallback;
import com.zenratra.auth.callback.UpdateRankingGuildCallback;
import com.zenratra.auth.callback.UsersCallback;
import com.zenratra.auth.api3.GuildClient;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.constants.ChatConstants;
import com.zenratra.auth.convert.GuildConverter;
import com.zenratra.auth.guildchat.GuildInfo;
import com.zenratra.auth.guildchat.JoinMode;
import com.zenratra.auth.guildchat.MemberInfo;
import com.zenratra.auth.guildchat.Message2;
import com.zenratra.auth.guildchat.MessageType;
import com.zenratra.auth.guildchat.MidActionInfo;
import com.zenratra.auth.guildchat.SupportMessage;
import com.zenratra.auth.guildchat.SystemMessage;
import com.zenratra.auth.listener.RequestCallback;
import com.zenratra.auth.socket.PortCallback;
import com.zenratra.auth.listener.MessageListCallback;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.message.MessagePlayer;
import com.zenratra.auth.guild.GuildApi;
import com.zenratra.auth.guild.GuildApiClient;
import com.zenratra.auth.guild2.GuildRole;
import com.zenratra.auth.types.MessageScope;
import com.zenratra.auth.types.MsgAction;
import com.zenratra.guild.p.Guild;
import com.zenratra.guild.p.OfflineMessage;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.NetworkUtils;
import com.zenratra.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state lives in public mutable fields, and success callbacks write them as answers arrive.
 * Only playerCache is a concurrent map; the other fields have no synchronization. Guild.GuildInfo
 * and Guild.Player values are never edited in place: each change builds a new object with
 * newBuilder and copies every field that should survive.
 */
public class GuildManager {
    /**
     * Null until init assigns the shared GuildApiClient. Most methods report 9992 while it is
     * null. handleJoinMsg, markMessages, delOfflineMsg, processBatch, modifyGuildSettings and the
     * ranking methods that check geo call it without that check, so they need init to have run
     * first.
     */
    public GuildApi request;
    /**
     * Set by init. sendMessage and responseHelper read its Context for the network check, so both
     * need init to have run first.
     */
    public GuildConfig sdkConfig;
    /**
     * An empty or null value counts as not signed in. Most methods then stop with error 104 or 204
     * before any request is made.
     */
    public String userId;
    /**
     * Copied into outgoing message content: the apply text, the fname of a help response and the
     * extents of invitation messages. Nothing checks it for empty.
     */
    public String userName;

    /**
     * Null means the current user has no guild; hasGuild, getGuildId and the permission checks all
     * read it. Success callbacks replace it with a newly built object and never change it in
     * place.
     */
    public Guild.GuildInfo guildInfo = null;
    /**
     * Filled by initMyInfo or by getPlayerInfoByUid for the user's own id, then rebuilt by
     * updateMyPlayerInfo after guild changes. The ...ByRole and ...ById methods, createGuild,
     * quitGuild and transferGuildToPresident refuse with 204 while it is null.
     */
    public Guild.Player playerInfo = null;
    /**
     * Sender records keyed by userId. convertMessages fills it from findUsersByUids and reads it
     * for later messages from the same sender. Nothing in this class ever removes an entry.
     */
    public ConcurrentHashMap<String, Guild.Player> playerCache = new ConcurrentHashMap<>();

    /**
     * Kept in step with the role code through getRoleByCode. isManagerOrPresident and isPresident
     * read it, so it must be updated together with guildInfo whenever membership changes.
     */
    public GuildRole guildRole = GuildRole.NO_GUILD;

    /**
     * Milliseconds. Set from guild ctime on creation and from the local clock on join, and reset
     * to 0 whenever guild state is cleared.
     */
    public long guildJoinTime = 0L;

    /**
     * The player's own level. apply2JoinGuild and both migrate methods compare it with a guild's
     * minimum level. It stays 0 until initMyInfo or a successful level update writes it.
     */
    public int level = 0;
    /**
     * Written by initMyInfo and by a successful updateCurrentUser. No other method writes it.
     */
    public String extendedInfo = "";

    /**
     * -1 until setPlatformCode is called. This class only stores platformCode, inLand and canManage
     * for callers.
     */
    public int platformCode = -1;
    public boolean inLand = false;
    public boolean canManage = false;

    public GuildManager() {
    }

    /**
     * Holder idiom: the JVM creates instance the first time getInstance touches this class. Class
     * initialization runs once, so concurrent first calls still see a single object. The class is
     * abstract only so that no holder object can be created.
     */
    public abstract static class InstanceHolder {
        public static GuildManager instance = new GuildManager();
    }

    public static GuildManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * SDK初始化
     *
     * @param config
     */
    public void init(GuildConfig config) {
        // Fails fast with an unchecked exception rather than a callback, because no callback
        // exists yet and every later request depends on this config.
        if (config == null || config.getContext() == null) {
            throw new RuntimeException("Context is null!");
        }
        sdkConfig = config;
        // request is assigned first and then configured with the same config. From here on, the
        // request null checks in the other methods pass.
        request = GuildApiClient.getInstance();
        request.init(config);
        // The local message cache needs the application Context. apply2JoinGuild later writes the
        // joined guild id through it.
        MessageCache.init(config.getContext());
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public int getLevel() {
        return level;
    }

    public String getExtendedInfo() {
        return extendedInfo;
    }

    public void setPlatformCode(int value) {
        platformCode = value;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    public void setInLand(boolean value) {
        inLand = value;
    }

    public boolean isInLand() {
        return inLand;
    }

    public boolean isCanManage() {
        return canManage;
    }

    public void setCanManage(boolean canManage) {
        this.canManage = canManage;
    }

    /**
     * 公会id
     *
     * @return
     */
    public String getGuildId() {
        // Returns an empty string, never null, when there is no guild, so callers can pass the
        // result straight into requests.
        if (guildInfo != null) {
            return guildInfo.getId();
        }
        return "";
    }

    public Guild.GuildInfo getGuildInfo() {
        return guildInfo;
    }

    /**
     * 本地缓存用户信息列表
     *
     * @return
     */
    public ConcurrentHashMap<String, Guild.Player> getPlayerCache() {
        return playerCache;
    }

    /**
     * 用户信息
     *
     * @return
     */
    public Guild.Player getPlayerInfo() {
        return playerInfo;
    }

    /**
     * 是否是会长或管理员
     *
     * @return
     */
    public boolean isManagerOrPresident() {
        // Reads only the cached role. Until initMyInfo or a create, join or transfer callback has
        // set guildRole, this reports false even for a real manager.
        return guildRole == GuildRole.GUILD_PRESIDENT || guildRole == GuildRole.GUILD_MANAGER;
    }

    /**
     * 是否有公会
     *
     * @return
     */
    public boolean hasGuild() {
        // Looks at guildInfo, not guildRole. The two can briefly disagree: apply2JoinGuildById
        // sets the role before the guild fetch returns, and initMyInfo sets it before
        // InitGuildInfoCallback stores the guild.
        return guildInfo != null;
    }

    /**
     * 是否是会长
     *
     * @return
     */
    public boolean isPresident() {
        return guildRole == GuildRole.GUILD_PRESIDENT;
    }

    /**
     * 清空公会状态
     */
    public void clearGuildState() {
        // playerInfo is left alone. The quit callbacks call updateMyPlayerInfo(1, "0", 0L) just
        // before this so the player record also shows no guild.
        guildRole = GuildRole.NO_GUILD;
        guildInfo = null;
        guildJoinTime = 0L;
    }

    /**
     * 根据code 返回role
     */
    public GuildRole getRoleByCode(int code) {
        // The same codes appear as plain ints elsewhere in this class: updateMyPlayerInfo is
        // called with 1 after leaving, 2 after creating and 4 after joining, and the ByRole checks
        // compare against 2 and 3. Any code outside 1 to 4 falls back to NO_GUILD. For example, 3
        // gives GUILD_MANAGER and 7 gives NO_GUILD.
        switch (code) {
            case 1:
                return GuildRole.NO_GUILD;
            case 2:
                return GuildRole.GUILD_PRESIDENT;
            case 3:
                return GuildRole.GUILD_MANAGER;
            case 4:
                return GuildRole.GUILD_MEMBER;
            default:
                return GuildRole.NO_GUILD;
        }
    }

    /**
     * 用新的角色、公会id和加入时间重建自己的玩家信息
     */
    public void updateMyPlayerInfo(int role, String guildId, long guildTime) {
        // Only role, guildId and guildTime change; every other field is copied from the current
        // playerInfo. A field added to Guild.Player must also be copied in this chain, or it
        // resets to its default on every guild change.
        Logger.debug("updateMyPlayerInfo role:" + role + " guildId:" + guildId + " guildTime:" + guildTime);
        try {
            // When playerInfo is null, the first getter throws inside the try, the catch swallows
            // it and playerInfo stays null. Callers still update guildInfo and guildRole, so guild
            // state can change while playerInfo has not been loaded.
            playerInfo = Guild.Player.newBuilder().setUserId(playerInfo.getUserId()).setUserName(playerInfo.getUserName())
                    .setUserIcon(playerInfo.getUserIcon()).setCountryCode(playerInfo.getCountryCode()).setRole(role).setGuildId(guildId)
                    .setGuildTime(guildTime).setLevel(playerInfo.getLevel()).setHelp(playerInfo.getHelp()).setLoginTime(playerInfo.getLoginTime())
                    .setExtendedInfo(playerInfo.getExtendedInfo()).setScore(playerInfo.getScore()).setHelpsMade(playerInfo.getHelpsMade())
                    .setHelpsReceived(playerInfo.getHelpsReceived()).setId(playerInfo.getId()).setGuildName(playerInfo.getGuildName())
                    .setGuildBadge(playerInfo.getGuildBadge()).setActiveIndex(playerInfo.getActiveIndex()).setLikes(playerInfo.getLikes()).build();
            Logger.debug("更新自己的玩家信息:" + playerInfo.toString());
        } catch (Exception ex) {
        }
    }

    /**
     * 更新自己的等级和扩展信息
     */
    public void updateCurrentUserLevel(final int level, String extended_info, long score, String name, String icon, int activeIndex, final GuildCallback callback) {
        // Level must be positive here, unlike updateCurrentUser, which accepts 0. On success only
        // the cached level changes. The score, extended info, name, icon and activeIndex sent to
        // the server are not stored locally.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "currentUser is empty!");
            }
            return;
        }
        if (level <= 0) {
            if (callback != null) {
                callback.onError(204, "level <= 0!");
            }
            return;
        }

        if (request != null) {
            // Every updatePlayerInfo call in this class sends an empty first argument and names
            // the player through the second.
            request.updatePlayerInfo("", userId, level, score, extended_info, name, icon, activeIndex, new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    if (level > 0) {
                        GuildManager.this.level = level;
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "updateCurrentUser iHttpsRequest is null");
            }
        }
    }

    /**
     * Requires a non-empty extendedInfo and accepts level 0. For example, level 0 with "abc"
     * passes the checks and is sent, and on success extendedInfo becomes "abc" while the cached
     * level keeps its old value, because only positive levels are stored.
     */
    public void updateCurrentUser(final int level, long score, final String extendedInfo, final GuildCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "currentUser is empty!");
            }
            return;
        }
        if (TextUtils.isEmpty(extendedInfo)) {
            if (callback != null) {
                callback.onError(204, "extended_info is empty!");
            }
            return;
        }
        if (level < 0) {
            if (callback != null) {
                callback.onError(204, "level < 0!");
            }
            return;
        }

        if (request != null) {
            // Name and icon go out empty and activeIndex as 0.
            request.updatePlayerInfo("", userId, level, score, extendedInfo, "", "", 0, new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    GuildManager.this.extendedInfo = extendedInfo;
                    if (level > 0) {
                        GuildManager.this.level = level;
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "updateCurrentUser iHttpsRequest is null");
            }
        }
    }

    /**
     * Sends only the level: score goes out as -1L and the text fields empty. The cached level is
     * replaced only after the server accepts it.
     */
    public void updatePlayerLevel(final int level, final GuildCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "currentUser is empty!");
            }
            return;
        }
        if (level <= 0) {
            if (callback != null) {
                callback.onError(204, "level <= 0!");
            }
            return;
        }

        if (request != null) {
            // The empty strings for extended info, name and icon are the same placeholders that
            // updateCurrentUser uses for the fields it does not send.
            request.updatePlayerInfo("", userId, level, -1L, "", "", "", 0, new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    GuildManager.this.level = level;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "updatePlayerLevel iHttpsRequest is null");
            }
        }
    }

    /**
     * Works on any uid and needs no signed-in user. Nothing is cached on success, because the
     * target need not be the current player.
     */
    public void updateGuildMemberInfo(String uid, int level, long score, String extendedInfo, final GuildCallback callback) {
        if (request == null) {
            if (callback != null) {
                callback.onError(9992, "updateGuildMemberInfo iHttpsRequest is null");
            }
            return;
        }
        request.updatePlayerInfo("", uid, level, score, extendedInfo, "", "", 0, new GuildCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * @param msg      messageId
     * @param type
     * @param callback
     * @pppp 处理消息
     */
    public void handleJoinMsg(String msg, int type, GuildCallback callback) {
        // Calls request without checking it, so init must have run. The callback is handed
        // straight to the request, so its result comes from the server call alone.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        request.handleMessage(msg, userId, type, callback);
    }

    /**
     * @param guildName 公会名称
     * @param iconName  公会Icon名
     * @param desc      公会描述
     * @pppp 创建一个公会
     */
    public void createGuild(String guildName, final String iconName, String desc, final int level,
                            String geo, final JoinMode joinModle, String extendedInfo, final GuildCallback callback) {
        // The creator id comes from playerInfo, not userId, so initMyInfo must have completed
        // first. Unlike createGuildDirect, this does not refuse a user who already has a guild.
        if (TextUtils.isEmpty(guildName) || joinModle == null) {
            if (callback != null) {
                callback.onError(104, "guildName or joinModle is null!");
            }
            return;
        }
        if (playerInfo == null) {
            if (callback != null) callback.onError(204, "createGuild playerInfo is null");
            return;
        }

        if (request != null) {
            request.createGuild(playerInfo.getUserId(), guildName, iconName, desc, joinModle.getType(), level,
                    geo, extendedInfo, new GuildInfoCallback() {
                        @Override
                        public void onError(int code, String message) {
                            if (callback != null) {
                                callback.onError(code, message);
                            }
                        }

                        @Override
                        public void onSuccess(Guild.GuildInfo gInfo) {
                            // Role code 2 maps to GUILD_PRESIDENT in getRoleByCode. The guild's
                            // ctime becomes both the player's guildTime and guildJoinTime.
                            updateMyPlayerInfo(2, gInfo.getId(), gInfo.getCtime());
                            guildInfo = gInfo;
                            guildJoinTime = gInfo.getCtime();
                            guildRole = GuildRole.GUILD_PRESIDENT;
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    }
            );
        } else {
            if (callback != null) {
                callback.onError(9992, "createGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 以当前用户创建一个公会 加入模式直接传入
     */
    public void createGuildByType(String guildName, String iconName, String desc, int type, int level,
                                  String geo, String extendedInfo, final GuildCallback callback) {
        // The join mode arrives as a raw int and is sent unchecked. Only userId is needed, so this
        // works before initMyInfo has loaded playerInfo.
        if (TextUtils.isEmpty(guildName)) {
            if (callback != null) {
                callback.onError(104, "guildName is null!");
            }
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(204, "Please login first!");
            }
            return;
        }

        if (request != null) {
            // On success the local state changes exactly as in createGuild: role code 2, the
            // returned guild stored, and its ctime used as the join time.
            request.createGuild(userId, guildName, iconName, desc, type, level, geo, extendedInfo, new GuildInfoCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess(Guild.GuildInfo gInfo) {
                    updateMyPlayerInfo(2, gInfo.getId(), gInfo.getCtime());
                    guildInfo = gInfo;
                    guildJoinTime = gInfo.getCtime();
                    guildRole = GuildRole.GUILD_PRESIDENT;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "createGuild iHttpsRequest is null");
            }
        }
    }

    public void createGuildDirect(String guildName, String iconName, String desc, final int level,
                                  String geo, final JoinMode joinModle, final GuildCallback callback) {
        // The strictest create variant: it needs a name, a join mode and a signed-in user, and
        // refuses with 304 when a guild is already cached. Extended info goes out empty.
        if (TextUtils.isEmpty(guildName) || joinModle == null) {
            if (callback != null) {
                callback.onError(104, "guildName or joinModle is null!");
            }
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(204, "Please login first!");
            }
            return;
        }
        if (guildInfo != null) {
            if (callback != null) {
                callback.onError(304, "current user has join a guild!");
            }
            return;
        }

        if (request != null) {
            request.createGuild(userId, guildName, iconName, desc, joinModle.getType(), level,
                    geo, "", new GuildInfoCallback() {
                        @Override
                        public void onError(int code, String message) {
                            if (callback != null) {
                                callback.onError(code, message);
                            }
                        }

                        @Override
                        public void onSuccess(Guild.GuildInfo gInfo) {
                            // The guild fields are stored before updateMyPlayerInfo here. The
                            // order does not matter, because updateMyPlayerInfo touches only
                            // playerInfo.
                            guildInfo = gInfo;
                            guildJoinTime = gInfo.getCtime();
                            guildRole = GuildRole.GUILD_PRESIDENT;
                            updateMyPlayerInfo(2, gInfo.getId(), gInfo.getCtime());
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    }
            );
        } else {
            if (callback != null) {
                callback.onError(9992, "createGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * @param guildId   公会id
     * @param guildName 公会名称
     * @param iconName  公会Icon名
     * @param desc      公会描述
     * @param type      公会加入模式
     * @param level     等级
     * @pppp 更新公会信息
     */
    public void updateGuildInfo(String guildId, final String guildName, final String iconName, final String desc,
                                final int type, final int level, final String geo, final String extendedInfo, final int recommendIndex,
                                final GuildCallback callback) {
        // Only a manager or president of the cached guild passes these checks. The guildId
        // argument is what the server receives, but the rebuilt cache below keeps the cached
        // guild's own id.
        if (TextUtils.isEmpty(guildName)) {
            if (callback != null) {
                callback.onError(104, "guildName or joinModle is null!");
            }
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(204, "Please login first!");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(304, "Guild SDK init failed, please try to init again!");
            }
            return;
        }
        if (!isManagerOrPresident()) {
            if (callback != null) {
                callback.onError(504, "Current user is not the manager!");
            }
            return;
        }

        if (request != null) {
            request.updateGuildInfo(userId, guildId, guildName, iconName, desc, level, geo, extendedInfo, recommendIndex, type, new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    // Fields the caller supplied replace the cached ones. Owner, count, ctime,
                    // help, guildLevel, activityTime and activityType are carried over from the
                    // old object. A new Guild.GuildInfo field must be added here too, or it resets
                    // to its default on every update.
                    Guild.GuildInfo gInfo = Guild.GuildInfo.newBuilder()
                            .setId(guildInfo.getId())
                            .setName(guildName)
                            .setBadge(iconName)
                            .setDescription(desc)
                            .setType(type)
                            .setOwnerId(guildInfo.getOwnerId())
                            .setCount(guildInfo.getCount())
                            .setCtime(guildInfo.getCtime())
                            .setLevel(level)
                            .setHelp(guildInfo.getHelp())
                            .setGuildLevel(guildInfo.getGuildLevel())
                            .setGeo(geo)
                            .setActivityTime(guildInfo.getActivityTime())
                            .setRecommendIndex(recommendIndex)
                            .setExtendedInfo(extendedInfo)
                            .setActivityType(guildInfo.getActivityType()).build();
                    guildInfo = gInfo;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "updateGuildInfo iHttpsRequest is null");
            }
        }
    }

    /**
     * @param guildName 公会名称
     * @param iconName  公会Icon名
     * @param desc      公会描述
     * @param level     等级
     * @pppp 更新当前公会信息
     */
    public void updateGuildInfoByPlayer(final String guildName, final String iconName, final String desc, final int level, final String geo, final JoinMode joinModle,
                                        final GuildCallback callback) {
        // Like updateGuildInfo, but the guild id comes from the cache and the join mode from a
        // JoinMode value, so a caller cannot aim it at another guild.
        if (TextUtils.isEmpty(guildName) || joinModle == null) {
            if (callback != null) {
                callback.onError(104, "guildName or joinModle is null!");
            }
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(204, "Please login first!");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(304, "Guild SDK init failed, please try to init again!");
            }
            return;
        }
        if (!isManagerOrPresident()) {
            if (callback != null) {
                callback.onError(504, "Current user is not the manager!");
            }
            return;
        }

        if (request != null) {
            // Empty extended info and recommend index 0 are sent, while the
            // cached copy below keeps its previous values of both.
            request.updateGuildInfo(userId, guildInfo.getId(), guildName, iconName, desc, level, geo, "", 0, joinModle.getType(), new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    // The mode stored locally is joinModle.getType(), the same value that was
                    // sent.
                    Guild.GuildInfo gInfo = Guild.GuildInfo.newBuilder()
                            .setId(guildInfo.getId())
                            .setName(guildName)
                            .setBadge(iconName)
                            .setDescription(desc)
                            .setType(joinModle.getType())
                            .setOwnerId(guildInfo.getOwnerId())
                            .setCount(guildInfo.getCount())
                            .setCtime(guildInfo.getCtime())
                            .setLevel(level)
                            .setHelp(guildInfo.getHelp())
                            .setGuildLevel(guildInfo.getGuildLevel())
                            .setGeo(geo)
                            .setActivityTime(guildInfo.getActivityTime())
                            .setRecommendIndex(guildInfo.getRecommendIndex())
                            .setExtendedInfo(guildInfo.getExtendedInfo())
                            .setActivityType(guildInfo.getActivityType()).build();
                    guildInfo = gInfo;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "updateGuildInfo iHttpsRequest is null");
            }
        }
    }

    /**
     * @param mss
     * @pppp 领取礼物消息
     */
    public void collectGifts(GuildInfo mss, final GuildCallback callback) {
        // Expects a GuildInfo built by getSystemMsgs, where enabled means the gift was already
        // collected. The object itself is not changed on success.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        if (mss == null) {
            if (callback != null) {
                callback.onError(204, "this msg is null!");
            }
            return;
        }
        if (mss.enabled) {
            if (callback != null) {
                callback.onError(304, "has Collected!");
            }
            return;
        }

        if (request != null) {
            // guildId on a GuildInfo holds the message mid, so this collects that message.
            request.handleMessage(mss.guildId, userId, MsgAction.COLLECT, new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "collectGifts iHttpsRequest is null");
            }
        }
    }

    /**
     * @param msg
     * @param result
     * @param callback
     * @pppp 处理加入公会邀请
     */
    public void handleInvitation2JoinMsg(final MemberInfo msg, final int result, final GuildCallback callback) {
        // Expects a MemberInfo built by getInvitation2JoinGuildList, so msg.userId is the message
        // id sent back here. result is passed through as the action, and only MsgAction.AGREE
        // changes local state.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        if (msg == null) {
            if (callback != null) {
                callback.onError(204, "this msg is null!");
            }
            return;
        }

        if (request != null) {
            request.handleMessage(msg.userId, userId, result, new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    //如果同意，需要进入对应组
                    if (result == MsgAction.AGREE) {
                        // The invitation record carries the guild id in guildId and the guild name
                        // in nickname, so the first cached guild has only those two fields.
                        guildRole = GuildRole.GUILD_MEMBER;
                        guildInfo = Guild.GuildInfo.newBuilder().setName(msg.nickname)
                                .setId(msg.guildId).build();
                        // Reloads the player with a null callback. When the server reports the new
                        // guild, InitGuildInfoCallback replaces the stub above with the full guild
                        // record.
                        initMyInfo(userId, null);
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "handleInvitation2JoinMsg iHttpsRequest is null");
            }
        }
    }

    /**
     * @param mss
     * @param result
     * @param callback
     * @pppp 处理加入公会申请
     */
    public void handleApply2JoinMsgWithType(final MemberInfo mss, int result, final GuildCallback callback) {
        // Expects a MemberInfo built by getApply2JoinUserList, where nickname holds the apply
        // message's id and is what gets sent. Only managers and presidents of a cached guild may
        // answer. No local state changes, since the applicant is another user.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        if (mss == null) {
            if (callback != null) {
                callback.onError(204, "this msg is null!");
            }
            return;
        }
        if (guildInfo == null || !isManagerOrPresident()) {
            //权限检查
            if (callback != null) {
                callback.onError(304, "current user has not power!");
            }
            return;
        }

        if (request != null) {
            // The caller's callback goes straight to the request, so no success hook runs here.
            request.handleMessage(mss.nickname, userId, result, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "handleApply2JoinMsg iHttpsRequest is null");
            }
        }
    }

    /**
     * @param msg      messageId
     * @param result
     * @pppp 处理加入公会申请
     */
    public void handleApply2JoinMsg(String msg, int result, final GuildCallback callback) {
        // Same permission rule as handleApply2JoinMsgWithType, but takes the message id directly
        // and refuses an empty one with 204.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            if (callback != null) {
                callback.onError(204, "this messageId is null!");
            }
            return;
        }
        if (guildInfo == null || !isManagerOrPresident()) {
            //权限检查
            if (callback != null) {
                callback.onError(304, "current user has not power!");
            }
            return;
        }

        if (request != null) {
            request.handleMessage(msg, userId, result, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "handleApply2JoinMsg iHttpsRequest is null");
            }
        }
    }

    /**
     * Deletes one message for the current user through the generic handleMessage call with the
     * DELETE action. The message id is passed on without an empty check.
     */
    public void delMsg(String msg, final GuildCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }

        if (request != null) {
            request.handleMessage(msg, userId, MsgAction.DELETE, new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "delMsg iHttpsRequest is null");
            }
        }
    }

    /**
     * @param gid
     * @pppp 申请加入公会 开放或邀请模式直接加入 否则发送申请消息
     */
    public void apply2JoinGuild(final Guild.GuildInfo gid, final GuildCallback callback) {
        // Checks in order: signed in, guild given with an id, no guild cached, then level.
        // gid.getLevel() is the guild's minimum level. For example, a guild at 10 and a player at
        // 8 gives 305 with both numbers in the message.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        if (gid == null || TextUtils.isEmpty(gid.getId())) {
            if (callback != null) {
                callback.onError(204, "guild is null!");
            }
            return;
        }
        if (guildInfo != null) {
            //已有公会
            if (callback != null) {
                callback.onError(304, "current has joined a guild!");
            }
            return;
        }
        if (gid.getLevel() > level) {
            //等级不足
            if (callback != null) {
                callback.onError(305, "This guild's minLevel is " + gid.getLevel() + ", your level is " + level);
            }
            return;
        }
        if (request != null) {
            // Open and invite-only guilds join at once; any other mode sends an apply message that
            // a manager must answer.
            if (gid.getType() == JoinMode.OPEN.getType() || gid.getType() == JoinMode.INVITE.getType()) {
                //不需要对方手动同意
                MessageCache.saveJoinedGuild(userId, gid.getId());
                request.joinGuild(gid.getId(), userId, new GuildCallback() {
                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // Uses the local clock as the join time and role code 4, which
                        // getRoleByCode maps to GUILD_MEMBER. gid itself becomes the cached guild,
                        // so it should be a full guild record.
                        guildJoinTime = System.currentTimeMillis();
                        updateMyPlayerInfo(4, gid.getId(), guildJoinTime);
                        guildInfo = gid;
                        guildRole = GuildRole.GUILD_MEMBER;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            } else {
                //需要对方手动同意
                request.sendOfflineMessage(userId, gid.getId(), gid.getId(), ChatConstants.APPLY_JOIN,
                        userName, callback);
            }
        } else {
            if (callback != null) {
                callback.onError(9992, "apply2JoinGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * @param guildId
     * @param type     公会加入模式
     * @pppp 按公会id申请加入公会
     */
    public void apply2JoinGuildById(final String guildId, int type, final GuildCallback callback) {
        // The caller supplies the join mode, so no guild fetch happens first. Unlike
        // apply2JoinGuild, there is no level check and no check for an existing guild, and the
        // sender id comes from playerInfo.
        if (playerInfo == null) {
            if (callback != null) callback.onError(204, "apply2JoinGuild playerInfo is null");
            return;
        }
        if (TextUtils.isEmpty(guildId)) {
            if (callback != null) {
                callback.onError(204, "guild is null!");
            }
            return;
        }
        if (request == null) {
            if (callback != null) {
                callback.onError(9992, "apply2JoinGuild iHttpsRequest is null");
            }
            return;
        }
        if (type != JoinMode.OPEN.getType() && type != JoinMode.INVITE.getType()) {
            //需要对方手动同意
            String content;
            // org.json's put and putOpt declare JSONException, so building the content can fail in
            // theory. Any failure becomes error 201 and nothing is sent.
            try {
                JSONObject obj = new JSONObject();
                obj.put("userName", userName);
                JSONObject jsonkey = new JSONObject();
                jsonkey.putOpt("setUserId", playerInfo.getUserId());
                // The resulting content has the form {"setUserId": id, "showText": userName
                // followed by the apply text, "type": APPLY_JOIN, "extents": {"userName":
                // userName}}, the same layout sendOfflineSystemMsgInvite builds.
                jsonkey.putOpt("showText", userName + "申请加入公会");
                jsonkey.putOpt("type", ChatConstants.APPLY_JOIN);
                jsonkey.putOpt("extents", obj);
                content = jsonkey.toString();
                Logger.debug(content);
            } catch (Exception ex) {
                if (callback != null) {
                    callback.onError(201, "content josn to string error" + ex);
                }
                return;
            }
            request.sendOfflineMessage(playerInfo.getUserId(), guildId, guildId, ChatConstants.APPLY_JOIN, content, callback);
            return;
        }
        request.joinGuild(guildId, playerInfo.getUserId(), new GuildCallback() {
            @Override
            public void onSuccess() {
                // The role is set before the guild fetch returns. For that short time hasGuild is
                // still false while guildRole already reports membership.
                guildRole = GuildRole.GUILD_MEMBER;
                guildJoinTime = System.currentTimeMillis();
                updateMyPlayerInfo(4, guildId, guildJoinTime);
                request.getGuildInfo(guildId, "", new GuildInfoCallback() {
                    @Override
                    public void onError(int code, String message) {
                        // When the guild fetch fails, the join itself has already succeeded. The
                        // cache then gets a stub holding only the id, and the caller is still told
                        // the join worked.
                        guildInfo = Guild.GuildInfo.newBuilder().setId(guildId).build();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onSuccess(Guild.GuildInfo gInfo) {
                        guildInfo = gInfo;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * @param gid
     * @pppp 邀请成员加入公会
     */
    public void invitation2JoinGuild(final Guild.Player gid, final GuildCallback callback) {
        // Needs a signed-in manager or president of a cached guild. The guild's minimum level is
        // compared with the invitee's level. For example, guild level 5 and player level 3 gives
        // 305.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        if (gid == null || TextUtils.isEmpty(gid.getUserId())) {
            if (callback != null) {
                callback.onError(204, "player is null ");
            }
            return;
        }
        if (guildInfo != null && isManagerOrPresident()) {
            //权限检查
            if (guildInfo.getLevel() > gid.getLevel()) {
                //等级不足
                if (callback != null) {
                    callback.onError(305, "This guild's minLevel is " + guildInfo.getLevel() + ", player's level is " + gid.getLevel());
                }
                return;
            }

            if (request != null) {
                // Sent to the invitee's own id with the guild name as content.
                // getInvitation2JoinGuildList later reads that content back as the guild name.
                request.sendOfflineMessage(userId, gid.getUserId(), guildInfo.getId(),
                        ChatConstants.INVITE_JOIN, guildInfo.getName(), callback);
            } else {
                if (callback != null) {
                    callback.onError(9992, "invitation2JoinGuild iHttpsRequest is null");
                }
            }
        } else {
            if (callback != null) {
                callback.onError(304, "current user has not power to invitation!");
            }
        }
    }

    /**
     * @pppp 解散当前公会
     */
    public void dismissGuild(final GuildCallback callback) {
        // Ownership is judged by comparing the guild's ownerId with userId, not by guildRole.
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(204, "Guild SDK init failed, please try to init again!");
            }
            return;
        }

        if (!guildInfo.getOwnerId().equals(userId)) {
            if (callback != null) {
                callback.onError(104, "current user is not president of guild!");
            }
            return;
        }
        if (request != null) {
            request.dismissGuild(userId, guildInfo.getId(), new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    // The player record is marked first (role 1, guild "0", time 0), and then the
                    // same three fields clearGuildState resets are cleared by hand.
                    updateMyPlayerInfo(1, "0", 0L);
                    guildRole = GuildRole.NO_GUILD;
                    guildInfo = null;
                    guildJoinTime = 0L;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "dismissGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * @param guildID
     * @pppp 会长解散一个公会
     */
    public void dismissGuildByRole(String guildID, final GuildCallback callback) {
        // Permission comes from playerInfo: role code 2 and a guild id equal to the argument. The
        // cached guildInfo is not consulted before the request.
        if (playerInfo == null) {
            if (callback != null) callback.onError(204, "dismissGuild playerInfo is null");
            return;
        }
        if (playerInfo.getRole() != 2 || !guildID.equals(playerInfo.getGuildId())) {
            if (callback != null) {
                callback.onError(804, "公会操作错误：您不是该公会会长，无权解散该公会");
            }
            return;
        }
        if (request != null) {
            request.dismissGuild(playerInfo.getUserId(), guildID, new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    // Clears local guild state exactly as dismissGuild does. The id check above
                    // guarantees that the dismissed guild was the player's own.
                    updateMyPlayerInfo(1, "0", 0L);
                    guildRole = GuildRole.NO_GUILD;
                    guildInfo = null;
                    guildJoinTime = 0L;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "dismissGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * @param guildId 公会id
     * @pppp 会长或管理员踢人出公会
     */
    public void kickoutFromGuild(String guildId, String targetUserId, final GuildCallback callback) {
        // Only the ids in playerInfo are used. A role outside 2 and 3 sets flag1; a role of 2 or 3
        // with a different guild id sets flag2. For example, role 4 fails through flag1 and role 3
        // with another guild fails through flag2, both with 804.
        if (playerInfo == null) {
            if (callback != null) callback.onError(204, "kickoutFromGuild playerInfo is null");
            return;
        }
        int role = playerInfo.getRole();
        boolean flag1 = role != 2 && role != 3;
        boolean flag2 = (role == 2 || role == 3) && !guildId.equals(playerInfo.getGuildId());

        if (flag1 || flag2) {
            if (callback != null) {
                callback.onError(804, "公会操作错误：您不是该公会会长或管理员，无权把成员踢出公会");
            }
        } else {
            if (request != null) {
                // No local state changes on success; any cached member list has to be fetched
                // again to drop the removed player.
                request.kickoutFromGuild(guildId, playerInfo.getUserId(), targetUserId, new GuildCallback() {
                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onError(9992, "kickoutFromGuild iHttpsRequest is null");
                }
            }
        }
    }

    /**
     * @pppp 踢人出当前公会
     */
    public void kickoutGuildMember(Guild.Player gid, final GuildCallback callback) {
        // Checks in order: a target is given, a guild is cached, the caller is a manager or
        // president, the target is not the owner or president, and a manager is not removing
        // another manager. A president may remove managers.
        if (gid == null) {
            if (callback != null) {
                callback.onError(104, "player is null!");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(204, "Guild SDK init failed, please try to init again!");
            }
            return;
        }

        // 如果不是会长和管理员就不能踢人
        if (!isManagerOrPresident()) {
            if (callback != null) {
                callback.onError(304, "current user is not the manager!");
            }
            return;
        }

        if (gid.getUserId().equals(guildInfo.getOwnerId()) || gid.getRole() == GuildRole.GUILD_PRESIDENT.getRole()) {
            //是会长
            if (callback != null) {
                callback.onError(504, "the user is president, can not kickout!");
            }
            return;
        }

        if (gid.getRole() == GuildRole.GUILD_MANAGER.getRole() && guildRole == GuildRole.GUILD_MANAGER) {
            //管理员不能踢管理员
            if (callback != null) {
                callback.onError(604, "current user no power!");
            }
            return;
        }

        if (request != null) {
            // The cached guild id and userId are sent, so this always acts on the current guild.
            request.kickoutFromGuild(guildInfo.getId(), userId, gid.getUserId(), new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "kickoutFromGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * @param guildID
     * @param callback
     * @pppp 主动退出公会
     */
    public void quitGuild(String guildID, final GuildCallback callback) {
        // Sends the request without local checks on ownership or guild id. Whether a president may
        // leave is up to the server's answer.
        if (playerInfo == null) {
            if (callback != null) callback.onError(204, "quitGuild playerInfo is null");
            return;
        }
        if (request != null) {
            request.quitGuild(guildID, playerInfo.getUserId(), new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    // After a successful quit the player record shows role 1 and guild "0", and
                    // clearGuildState resets the guild fields.
                    updateMyPlayerInfo(1, "0", 0L);
                    clearGuildState();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "quitGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * @param callback
     * @pppp 当前用户退出当前公会
     */
    public void quitCurrentGuild(final GuildCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "current user is null!");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(204, "Guild SDK init failed, please try to init again!");
            }
            return;
        }
        // The owner must transfer or dismiss the guild before leaving; this refuses with 304
        // locally instead of asking the server.
        if (userId.equals(guildInfo.getOwnerId())) {
            if (callback != null) {
                callback.onError(304, "the user is president, can not quite!");
            }
            return;
        }
        if (request != null) {
            request.quitGuild(guildInfo.getId(), userId, new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    updateMyPlayerInfo(1, "0", 0L);
                    clearGuildState();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "quitGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * @param gid
     * @param callback
     * @pppp 主动转让会长身份
     */
    public void transferGuild(final Guild.Player gid, final GuildCallback callback) {
        // Only the cached owner may transfer. The target player must have a user id, but nothing
        // checks that the target is in this guild.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(204, "Guild SDK init failed, please try to init again!");
            }
            return;
        }

        if (!userId.equals(guildInfo.getOwnerId())) {
            if (callback != null) {
                callback.onError(304, "current user is not the president of the guild!");
            }
            return;
        }

        if (gid == null || TextUtils.isEmpty(gid.getUserId())) {
            if (callback != null) {
                callback.onError(504, "player is null!");
            }
            return;
        }

        if (request != null) {
            request.transferGuild(guildInfo.getId(), userId, gid.getUserId(), new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    // The current user keeps their original join time: playerInfo's guildTime when
                    // loaded, otherwise guildJoinTime. Role code 4 makes them a plain member.
                    updateMyPlayerInfo(4, guildInfo.getId(), playerInfo != null ? playerInfo.getGuildTime() : guildJoinTime);
                    guildRole = GuildRole.GUILD_MEMBER;
                    //更新公会信息
                    guildInfo = Guild.GuildInfo.newBuilder()
                            .setId(guildInfo.getId())
                            .setName(guildInfo.getName())
                            .setBadge(guildInfo.getBadge())
                            .setDescription(guildInfo.getDescription())
                            .setType(guildInfo.getType())
                            .setOwnerId(gid.getUserId())
                            .setCount(guildInfo.getCount())
                            .setCtime(guildInfo.getCtime())
                            .setGuildLevel(guildInfo.getGuildLevel())
                            .setActivityTime(guildInfo.getActivityTime())
                            .setGeo(guildInfo.getGeo())
                            .setLevel(guildInfo.getLevel())
                            .setHelp(guildInfo.getHelp())
                            .setRecommendIndex(guildInfo.getRecommendIndex())
                            .setExtendedInfo(guildInfo.getExtendedInfo())
                            .setActivityType(guildInfo.getActivityType()).build();

                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "transferGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * Same transfer as transferGuild, but permission comes from playerInfo's role code and guild
     * id instead of the cached guild.
     */
    public void transferGuildToPresident(final String guildID, final String tid, final GuildCallback callback) {
        if (playerInfo == null) {
            if (callback != null) callback.onError(204, "transferGuild playerInfo is null");
            return;
        }
        if (playerInfo.getRole() != 2 || !guildID.equals(playerInfo.getGuildId())) {
            if (callback != null) {
                callback.onError(804, "公会操作错误：您不是该公会会长，无权转让会长身份");
            }
            return;
        }
        if (request != null) {
            request.transferGuild(guildID, playerInfo.getUserId(), tid, new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    guildRole = GuildRole.GUILD_MEMBER;
                    //更新自己里面的role信息
                    updateMyPlayerInfo(4, guildID, playerInfo.getGuildTime());
                    //更新公会信息
                    try {
                        // guildInfo is not checked in this method. When it is null, the first
                        // getter throws, the catch swallows it and guildInfo stays null, while the
                        // role change above has already been made.
                        guildInfo = Guild.GuildInfo.newBuilder()
                                .setId(guildInfo.getId())
                                .setName(guildInfo.getName())
                                .setBadge(guildInfo.getBadge())
                                .setDescription(guildInfo.getDescription())
                                .setType(guildInfo.getType())
                                .setOwnerId(tid)
                                .setCount(guildInfo.getCount())
                                .setCtime(guildInfo.getCtime())
                                .setGuildLevel(guildInfo.getGuildLevel())
                                .setActivityTime(guildInfo.getActivityTime())
                                .setGeo(guildInfo.getGeo())
                                .setLevel(guildInfo.getLevel())
                                .setHelp(guildInfo.getHelp())
                                .setRecommendIndex(guildInfo.getRecommendIndex())
                                .setExtendedInfo(guildInfo.getExtendedInfo())
                                .setActivityType(guildInfo.getActivityType()).build();
                    } catch (Exception ex) {
                    }

                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "transferGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * @param gid
     * @param callback
     * @pppp 增加一个公会管理员 如果不是会长 没有权限
     */
    public void addGuildManager(final Guild.Player gid, final GuildCallback callback) {
        // Only the president may promote, and only a member of the same guild who is not the
        // caller and not the president. The callback goes straight to the request, so neither
        // cache nor target object is updated.
        if (gid == null || TextUtils.isEmpty(gid.getUserId())) {
            if (callback != null) {
                callback.onError(104, "player is empty!");
            }
            return;
        }
        if (guildInfo == null || !isPresident()) {
            if (callback != null) {
                callback.onError(204, "current user have no power, guild is null or is not the president!");
            }
            return;
        }

        if (!guildInfo.getId().equals(gid.getGuildId())) {
            if (callback != null) {
                callback.onError(304, "no power, you are not a same guile!");
            }
            return;
        }

        if (gid.getUserId().equals(userId)) {
            if (callback != null) {
                callback.onError(504, "can not set for your self!");
            }
            return;
        }

        if (gid.getRole() == GuildRole.GUILD_PRESIDENT.getRole()) {
            //是会长
            if (callback != null) {
                callback.onError(604, "the play is the guild president!");
            }
            return;
        }

        if (request != null) {
            request.setGuildRole(guildInfo.getId(), userId, gid.getUserId(), GuildRole.GUILD_MANAGER, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "addGuildManager iHttpsRequest is null");
            }
        }
    }

    /**
     * @param gid
     * @param callback
     * @pppp 删除一个公会管理员
     */
    public void delGuildManager(Guild.Player gid, final GuildCallback callback) {
        // Demotion uses the same checks as addGuildManager and sets the target to GUILD_MEMBER.
        if (gid == null || TextUtils.isEmpty(gid.getUserId())) {
            if (callback != null) {
                callback.onError(104, "player is empty!");
            }
            return;
        }
        if (guildInfo == null || !isPresident()) {
            if (callback != null) {
                callback.onError(204, "current user have no power, guild is null or is not the president!");
            }
            return;
        }

        if (!guildInfo.getId().equals(gid.getGuildId())) {
            if (callback != null) {
                callback.onError(304, "no power, you are not a same guile!");
            }
            return;
        }

        if (gid.getUserId().equals(userId)) {
            if (callback != null) {
                callback.onError(504, "can not set for your self!");
            }
            return;
        }

        if (gid.getRole() == GuildRole.GUILD_PRESIDENT.getRole()) {
            //是会长
            if (callback != null) {
                callback.onError(604, "the player is the guild president!");
            }
            return;
        }

        if (request != null) {
            request.setGuildRole(guildInfo.getId(), userId, gid.getUserId(), GuildRole.GUILD_MEMBER, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "delGuildManager iHttpsRequest is null");
            }
        }
    }

    /**
     * @param toId
     * @param callback
     * @pppp 会长增加一个公会管理员
     */
    public void addGuildManagerByRole(String guildID, String toId, final GuildCallback callback) {
        // Permission rests on playerInfo holding role code 2 for guildID. toId is passed on
        // without being checked.
        if (playerInfo == null) {
            if (callback != null) callback.onError(204, "addGuildManager playerInfo is null");
            return;
        }
        if (playerInfo.getRole() != 2 || !guildID.equals(playerInfo.getGuildId())) {
            if (callback != null) {
                callback.onError(804, "公会操作错误：您不是该公会会长，无权修改成员身份");
            }
            return;
        }
        if (request != null) {
            request.setGuildRole(guildID, playerInfo.getUserId(), toId, GuildRole.GUILD_MANAGER, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "addGuildManager iHttpsRequest is null");
            }
        }
    }

    /**
     * @param toId
     * @param callback
     * @pppp 会长删除一个公会管理员
     */
    public void delGuildManagerByRole(String guildID, String toId, final GuildCallback callback) {
        // Mirror of addGuildManagerByRole that sets GUILD_MEMBER instead of GUILD_MANAGER.
        if (playerInfo == null) {
            if (callback != null) callback.onError(204, "delGuildManager playerInfo is null");
            return;
        }
        if (playerInfo.getRole() != 2 || !guildID.equals(playerInfo.getGuildId())) {
            if (callback != null) {
                callback.onError(804, "公会操作错误：您不是该公会会长，无权修改成员身份");
            }
            return;
        }
        if (request != null) {
            request.setGuildRole(guildID, playerInfo.getUserId(), toId, GuildRole.GUILD_MEMBER, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "delGuildManager iHttpsRequest is null");
            }
        }
    }

    /**
     * @param guildName
     * @param pageNum
     * @param pageSize
     * @param callback
     * @pppp 通过公会名称查找公会列表
     */
    public void searchGuilds(String guildName, int pageNum, int pageSize, final GuildListCallback callback) {
        // Searches by name keyword; the page values are passed on as given.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        if (TextUtils.isEmpty(guildName)) {
            if (callback != null) {
                callback.onError(204, "keyword is null!");
            }
            return;
        }
        if (request != null) {
            request.searchGuilds(userId, guildName, pageNum, pageSize, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "searchGuilds iHttpsRequest is null");
            }
        }
    }

    /**
     * @param guildId
     * @param callback
     * @pppp 向服务器请求一个公会信息
     */
    public void getGuildInfoRemote(final String guildId, String scoreRankId, final GuildInfoCallback callback) {
        // Reads a guild from the server without touching the cache. scoreRankId is passed through;
        // every other caller in this class sends an empty string.
        if (TextUtils.isEmpty(guildId)) {
            if (callback != null) callback.onError(104, "guildId is empty!");
            return;
        }
        if (request != null) {
            request.getGuildInfo(guildId, scoreRankId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "getGuildInfo iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 修改当前公会的扩展信息和推荐值
     */
    public void modifyGuildSettings(final String extendedInfo, final int recommendIndex, final GuildCallback callback) {
        // Calls request without a null check, so init must have run. Only extendedInfo and
        // recommendIndex change in the cache; all other fields are copied from the previous
        // object.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(204, "Please login first!");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(304, "Guild SDK init failed, please try to init again!");
            }
            return;
        }

        request.modifyGuildInfo(userId, guildInfo.getId(), extendedInfo, recommendIndex, new GuildCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess() {
                guildInfo = Guild.GuildInfo.newBuilder()
                        .setId(guildInfo.getId())
                        .setName(guildInfo.getName())
                        .setBadge(guildInfo.getBadge())
                        .setDescription(guildInfo.getDescription())
                        .setType(guildInfo.getType())
                        .setOwnerId(guildInfo.getOwnerId())
                        .setCount(guildInfo.getCount())
                        .setCtime(guildInfo.getCtime())
                        .setLevel(guildInfo.getLevel())
                        .setHelp(guildInfo.getHelp())
                        .setGeo(guildInfo.getGeo())
                        .setGuildLevel(guildInfo.getGuildLevel())
                        .setActivityTime(guildInfo.getActivityTime()).setRecommendIndex(recommendIndex)
                        .setExtendedInfo(extendedInfo)
                        .setActivityType(guildInfo.getActivityType()).build();

                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Works on any guild id and leaves the cache alone even when the id is the current guild's;
     * use modifyGuildSettings to keep the cache in step.
     */
    public void modifyGuildInfo(String guildId, String extendedInfo, int recommendIndex, final GuildCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(204, "Please login first!");
            }
            return;
        }
        if (request != null) {
            request.modifyGuildInfo(userId, guildId, extendedInfo, recommendIndex, new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "modifyGuildInfo iHttpsRequest is null");
            }
        }
    }

    /**
     * @param guildId
     * @param callback
     * @pppp 搜索玩家
     */
    public void searchPlayers(String guildId, int pageNum, int pageSize, final PlayerListCallback callback) {
        // Sends an empty keyword with the given guild id.
        if (request != null) {
            request.searchPlayers(guildId, "", pageNum, pageSize, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "searchPlayers iHttpsRequest is null");
            }
        }
    }

    /**
     * @param keyword    uId / 昵称
     * @param callback
     * @pppp 群内搜索玩家
     */
    public void searchPlayersInGuild(String keyword, int pageNum, int pageSize, final PlayerListCallback callback) {
        // Outside a guild the search is sent with an empty guild id rather than refused.
        if (TextUtils.isEmpty(keyword)) {
            if (callback != null) {
                callback.onError(204, "keyword is null!");
            }
            return;
        }
        String guildId = "";
        if (guildInfo != null)
            guildId = guildInfo.getId();
        if (request != null) {
            request.searchPlayers(guildId, keyword, pageNum, pageSize, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "searchPlayers iHttpsRequest is null");
            }
        }
    }

    /**
     * @param pageNum
     * @param pageSize
     * @param callback
     * @pppp 与自己level相近的推荐公会
     */
    public void getRecommondedGuilds(int pageNum, int pageSize, final GuildListCallback callback) {
        // Sends the cached level, which is still 0 until initMyInfo or a level update has run.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        if (request != null) {
            request.getRecommendedGuilds(userId, level, pageNum, pageSize, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "getRecommondedGuilds iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 推荐玩家
     */
    public void getRecommondedPlayers(int pageNum, int pageSize, final int searchFlag, final int compareLevel, PlayerListCallback callback) {
        // Outside a guild, an empty id and level 0 are sent. Inside one, the guild's minimum level
        // is sent along with the caller's searchFlag and compareLevel.
        String guildId = "";
        int lvl = 0;
        if (guildInfo != null) {
            guildId = guildInfo.getId();
            lvl = guildInfo.getLevel();
        }
        if (request != null) {
            request.getRecommendedPlayers(guildId, lvl, pageNum, pageSize, searchFlag, compareLevel, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "getRecommondedPlayers iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 推荐玩家
     */
    public void getRecommondedPlayersByLevel(int pageNum, int pageSize, PlayerListCallback callback) {
        // Same as getRecommondedPlayers with searchFlag fixed at 1 and compareLevel at 0.
        String guildId = "";
        int lvl = 0;
        if (guildInfo != null) {
            guildId = guildInfo.getId();
            lvl = guildInfo.getLevel();
        }
        if (request != null) {
            request.getRecommendedPlayers(guildId, lvl, pageNum, pageSize, 1, 0, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "getRecommondedPlayers iHttpsRequest is null");
            }
        }
    }

    /**
     * @param guildId  公会id
     * @param pageNum
     * @param pageSize
     * @param callback
     * @pppp 按公会id搜索公会
     */
    public void searchGuildsOfGuildId(String guildId, int pageNum, int pageSize, final GuildListCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        if (TextUtils.isEmpty(guildId)) {
            if (callback != null) {
                callback.onError(204, "guildId is null!");
            }
            return;
        }
        if (request != null) {
            request.searchGuildsOfGuildId(userId, guildId, pageNum, pageSize, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "searchGuildsOfGuildId iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 同步自己的玩家信息
     */
    public void syncPlayerInfo(int level, String icon, String geo, String extendedInfo, final GuildCallback callback) {
        // Sends the cached userName together with the given values. Nothing is stored locally on
        // success.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(204, "userId is null!");
            }
            return;
        }
        if (request != null) {
            request.syncPlayerInfo(userId, level, userName, icon, geo, extendedInfo, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "syncPlayerInfo iHttpsRequest is null");
            }
        }
    }

    /**
     * @param userIds  ids
     * @param callback
     * @pppp 批量去后台获取用户信息
     */
    public void findUsersByIds(List<Long> userIds, final UsersCallback callback) {
        // Both entry points refuse with 103 when no user is signed in or the list is null or
        // empty. Each then calls findUserByUid with exactly one of its two lists.
        if (StringUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(103, "userId is null!当前用户未登录");
            }
            return;
        }
        if (userIds == null || userIds.size() == 0) {
            if (callback != null) {
                callback.onError(103, "ids is null!");
            }
            return;
        }
        findUserByUid(userIds, null, callback);
    }

    /**
     * @param uids     uId
     * @param callback
     * @pppp 批量去后台获取用户信息
     */
    public void findUsersByUids(List<String> uids, final UsersCallback callback) {
        if (StringUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(103, "userId is null!当前用户未登录");
            }
            return;
        }
        if (uids == null || uids.size() == 0) {
            if (callback != null) {
                callback.onError(103, "uids is null!");
            }
            return;
        }
        findUserByUid(null, uids, callback);
    }

    /**
     * @pppp 去后台获取用户信息
     */
    public final void findUserByUid(List<Long> ids, List<String> uids, final UsersCallback callback) {
        // Passes whichever lists it gets; findUsersByIds and findUsersByUids each leave one of
        // them null.
        if (request != null) {
            request.findUsers(ids, uids, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "findUserByUid iHttpsRequest is null");
            }
        }
    }

    /**
     * @param fId      消息发送id
     * @param tId      消息接受id
     * @param type     消息类型
     * @param callback
     * @pppp 发送公会消息 类型2的帮助请求补全帮助字段 类型110的帮助消息成功后再给请求者发一条离线消息
     */
    public void sendGuildMsg(String fId, String tId, final int type, String content, final GuildCallback callback) {
        // Checks in order: receiver, sender, signed-in user, cached guild, request. The current
        // guild's id is attached to every message.
        Logger.debug("消息类型:" + type + " fid:" + fId + " 接收消息的ID:" + tId + " \nsendGuildMsg content:" + content);
        if (StringUtils.isEmpty(tId)) {
            if (callback != null) {
                callback.onError(104, "tid is null");
            }
            return;
        }
        if (StringUtils.isEmpty(fId)) {
            if (callback != null) {
                callback.onError(104, "fid is null");
            }
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(204, "Please login first!");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(304, "Guild SDK init failed, please try to init again!");
            }
            return;
        }
        if (request == null) {
            if (callback != null) {
                callback.onError(9992, "sendOfflineSystemMsg iHttpsRequest is null");
            }
            return;
        }

        // For type 2, helpsReceived is set to 0 and helpsUsers to [] when either key is missing or
        // null. Existing values are kept, so {"helpsTarget":5} is sent as
        // {"helpsTarget":5,"helpsReceived":0,"helpsUsers":[]}. getOfflineSlideMsgs only rewrites
        // these keys when they already exist.
        if (type == 2) {
            try {
                JSONObject obj = new JSONObject(content);

                if (!obj.has("helpsReceived") || obj.isNull("helpsReceived")) {
                    obj.put("helpsReceived", 0);
                }

                if (!obj.has("helpsUsers") || obj.isNull("helpsUsers")) {
                    obj.put("helpsUsers", new JSONArray());
                }
                content = obj.toString();
            } catch (Exception ex) {
                Logger.error("sendGuildMsg error:" + ex.getLocalizedMessage());
            }
        }
        final String finalContent = content;
        Logger.debug("消息内容体:" + finalContent);

        request.sendGuildMessage(fId, tId, guildInfo.getId(), type, finalContent, new GuildCallback() {
            @Override
            public void onSuccess() {
                // After a response message of type SUPPORT_RESPONSE is stored, the "tid" field of
                // its content names the user who asked. A HELP_GIFT offline message is then sent
                // to that user, and the caller's callback receives that second request's result
                // instead of this one's.
                if (type == ChatConstants.SUPPORT_RESPONSE) {
                    try {
                        Logger.debug("需要给帮助的人发一条111离线消息 110消息内容体:" + finalContent);
                        JSONObject obj = new JSONObject(finalContent);
                        String trgeId = obj.optString("tid");
                        Logger.debug("当前是帮助他人的消息110 需要发送一条111离线消息给 trgeId:" + trgeId + " messageId:" + obj.optString("messageId"));
                        sendOfflineSystemMsgInvite(trgeId, guildInfo.getId(), ChatConstants.HELP_GIFT, new JSONObject().toString(), callback);
                        return;
                    } catch (Exception ex) {
                        Logger.error("sendOfflineSystemMsg error:" + ex.getLocalizedMessage());
                        return;
                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * @pppp 发送消息前检查与服务器的连接
     */
    public void sendMessage(MessageScope scope, String content, final GuildCallback callback) {
        if (NetworkUtils.isConnected(sdkConfig.getContext()) && ChatManager.getInstance().isReady()) {
            if (callback != null) {
                callback.onError(304, "message is null!");
            }
        } else {
            if (callback != null) {
                callback.onError(204, "The connection with server had desconnected!");
            }
        }
    }

    /**
     * @param guildId  所属公会id
     * @param types    消息类型
     * @param time     上一条消息时间
     * @param callback 回调
     * @pppp 获取离线消息并补充玩家信息
     */
    public void getOfflineMsgList(String guildId, int[] types, long time, final MessageListCallback callback) {
        // Offline messages for the given owner id, converted by convertMessages so that each
        // carries its sender's player record.
        if (request == null) {
            if (callback != null) {
                callback.onError(9992, "getOfflineMsgList iHttpsRequest is null");
            }
            return;
        }
        request.getOfflineMsgList(guildId, types, time, new OfflineMessagesCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(List<OfflineMessage.Message> messages) {
                convertMessages(messages, callback);
            }
        });
    }

    /**
     * Same fetch without conversion. The apply, invitation, gift and system list builders below
     * use it.
     */
    public void getOfflineMsgListRaw(final String gid, int[] types, long time, final OfflineMessagesCallback callback) {
        if (request == null) {
            if (callback != null) {
                callback.onError(9992, "getOfflineMsgList iHttpsRequest is null");
            }
            return;
        }
        request.getOfflineMsgList(gid, types, time, callback);
    }

    public void getOfflineValidMsgs(String guildId, int[] types, int size, final OfflineMessagesCallback callback) {
        if (request == null) {
            if (callback != null) {
                callback.onError(9992, "getOfflineValidMsgs iHttpsRequest is null");
            }
            return;
        }
        request.getOfflineValidMsgs(guildId, types, size, callback);
    }

    /**
     * 把离线消息转换为带玩家信息的消息 缓存中没有的玩家先去后台获取
     */
    public void convertMessages(List<OfflineMessage.Message> list, final MessageListCallback callback) {
        // Empty or null input yields an empty list right away. Otherwise every message becomes a
        // MessagePlayer. Messages of type 100 and those with no sender skip the player lookup;
        // sendOfflineSystemMsg posts with type 100.
        final List<MessagePlayer> resultList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            Logger.debug("需要处理的消息为空，直接返回空对象列表");
            if (callback != null) {
                callback.onSuccess(resultList);
            }
            return;
        }
        final List<MessagePlayer> items = new ArrayList<>();
        Set<String> temp = new HashSet<>();
        for (OfflineMessage.Message p : list) {
            MessagePlayer messagePlayer = new MessagePlayer(p.getBundleId(), p.getPlatform(), p.getMid(), p.getFid(), p.getTid(), p.getType(),
                    p.getContent(), p.getCtime(), p.getStatus(), p.getGuildId());
            // For example, with A from cached u1, B of type 100 and C from uncached u2: A and B go
            // straight into resultList, and C waits in items until one lookup of [u2] returns.
            if (messagePlayer.getType() != 100 && messagePlayer.getFid() != null) {
                //用户消息需要处理用户信息 先去用户缓存中取
                Guild.Player player = playerCache.get(messagePlayer.getFid());
                if (player != null) {
                    messagePlayer.setPlayer(player);
                    resultList.add(messagePlayer);
                    Logger.debug("OfflineMessage.Message messagePlayer:" + messagePlayer.toString());
                    continue;
                }
                Logger.debug("内存中没用对应的玩家信息 存起来后续获取:" + messagePlayer.getFid());
                items.add(messagePlayer);
                // The set keeps each unknown sender once, so ten messages from one new sender cost
                // a single id in the batch request.
                temp.add(messagePlayer.getFid());
                continue;
            }
            //系统消息和空消息直接添加不处理用户信息
            resultList.add(messagePlayer);
        }
        if (!items.isEmpty()) {
            final List<String> ids = new ArrayList<>(temp);
            Logger.debug("为获取到用户信息的uid数量:" + ids.size());
            // Uses findUsersByUids, which refuses with 103 when no user is signed in. That error
            // fails the whole conversion, including messages already resolved from the cache.
            findUsersByUids(ids, new UsersCallback() {
                @Override
                public void onSuccess(List<GuildGa.GPlayer> users) {
                    Logger.debug("获取用户信息成功_数量:" + users.size());
                    for (GuildGa.GPlayer obj : users) {
                        Guild.Player player = GuildConverter.toPlayer(obj);
                        playerCache.put(player.getUserId(), player);
                    }

                    Logger.debug("开始对剩余消息进行用户信息补充 数量:" + items.size());
                    for (MessagePlayer messagePlayer : items) {
                        // A sender the server did not return gets a null player, since the cache
                        // has no entry for it.
                        messagePlayer.setPlayer(playerCache.get(messagePlayer.getFid()));
                        resultList.add(messagePlayer);
                        Logger.debug("MessagePlayer items messagePlayer:" + messagePlayer.toString());
                    }

                    Logger.debug("结束对剩余消息进行用户信息补充并开始msg列表排序");
                    // Sorting happens only after the deferred messages are added, so the final
                    // order follows MessagePlayer's natural ordering and not arrival order.
                    Collections.sort(resultList);
                    Logger.debug("msg列表排序结束");
                    if (callback != null) {
                        callback.onSuccess(resultList);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            });
            return;
        }
        Collections.sort(resultList);
        if (callback != null) {
            callback.onSuccess(resultList);
        }
    }

    /**
     * @param messageIds 消息id集合
     * @param type       消息类型
     * @param callback   回调
     * @pppp 标记消息
     */
    public void markMessages(List<String> messageIds, int type, final GuildCallback callback) {
        // Calls request without a null check, so init must have run. The ids and type are passed
        // on unchecked.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        request.markMessages(messageIds, userId, type, callback);
    }

    /**
     * 删除离线消息
     */
    public void delOfflineMsg(List<String> messageIds, GuildCallback callback) {
        // Same precondition as markMessages: request must already be set by init.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        request.deleteOfflineMessages(messageIds, userId, callback);
    }

    /**
     * @pppp 抓取当前公会的历史消息
     */
    public void fetchHistoryMessages(int[] type, long mMinid,
                                     int pageSize, final RequestCallback callback) {
        // Errors go through onFailed, since RequestCallback has no onError. Messages are turned
        // into Message2 objects with no sender lookup.
        if (request == null) {
            if (callback != null) {
                callback.onFailed(9992, "fetchHistoryMessages iHttpsRequest is null");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onFailed(304, "Guild SDK init failed, please try to init again!");
            }
            return;
        }

        request.fetchHistoryMessages(guildInfo.getId(), type, mMinid, pageSize, new OfflineMessagesCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onFailed(code, message);
                }
            }

            @Override
            public void onSuccess(List<OfflineMessage.Message> messages) {
                if (messages != null && messages.size() > 0) {
                    List<Message2> tempList = new ArrayList<>();
                    for (OfflineMessage.Message message : messages) {
                        LogUtils.d("当前的消息类型:" + message.getType() + message.getContent());
                        // Types not matched below fall back to TEXT. SUPPORT_RESPONSE is tested
                        // first, then the MessageType values for support request, system and
                        // emote.
                        MessageType messageType = MessageType.TEXT;
                        if (message.getType() == ChatConstants.SUPPORT_RESPONSE)
                            messageType = MessageType.SUPPORT_RESPONSE;
                        else if (message.getType() == MessageType.SUPPORT_REQUEST.getType())
                            messageType = MessageType.SUPPORT_REQUEST;
                        else if (message.getType() == MessageType.SYSTEM.getType())
                            messageType = MessageType.SYSTEM;
                        else if (message.getType() == MessageType.EMOTE.getType())
                            messageType = MessageType.EMOTE;
                        Message2 m2 = new Message2(message.getContent());
                        m2.messageId = message.getMid();
                        m2.senderId = message.getFid();
                        m2.receiverId = message.getTid();
                        // extraInfo carries the message's guild id.
                        m2.extraInfo = message.getGuildId();
                        LogUtils.d("当前保存到数据库的公会id:" + message.getGuildId());
                        m2.messageType = messageType;
                        LogUtils.d("当前保存到数据库的消息类型:" + m2.messageType);
                        m2.unreadCount = 3;
                        m2.sendTime = message.getCtime();
                        tempList.add(m2);
                    }
                    if (callback != null) {
                        callback.onSuccess(tempList);
                    }
                } else if (callback != null) {
                    // An empty or null page yields an empty list, never null.
                    callback.onSuccess(new ArrayList<Message2>());
                }
            }
        });
    }

    public void fetchHistoryMessagesRaw(int[] types, long time, int size, final OfflineMessagesCallback callback) {
        if (request == null) {
            if (callback != null) {
                callback.onError(9992, "fetchHistoryMessages iHttpsRequest is null");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(304, "Guild SDK init failed, please try to init again!");
            }
            return;
        }
        // Same checks as fetchHistoryMessages but hands back the raw messages.
        request.fetchHistoryMessages(guildInfo.getId(), types, time, size, callback);
    }

    /**
     * 批量处理离线消息，每条消息带有各自的处理方式
     */
    public void processBatch(List<MidActionInfo> list, GuildCallback callback) {
        // Each MidActionInfo brings its own action, so one request can handle a mixed batch. Like
        // markMessages, this needs init to have run.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        request.handleListOfflineMsg(list, userId, callback);
    }

    public void fetchGuildMsgInfo(final PortCallback callback) {
        if (request == null) {
            if (callback != null) {
                callback.onError(9992, "getOfflineMsgList iHttpsRequest is null");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(304, "Guild SDK init failed, please try to init again!");
            }
            return;
        }
        // Needs a cached guild; the result goes to a PortCallback unchanged.
        request.getGuildMsgInfo(guildInfo.getId(), callback);
    }

    /**
     * @pppp 获取当前公会的离线消息
     */
    public void getOfflineMsgListOfGuild(int[] types, long time, final MessageListCallback callback) {
        // Same as getOfflineMsgList with the id taken from the cached guild.
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(304, "Guild SDK init failed, please try to init again!");
            }
            return;
        }
        if (request != null) {
            request.getOfflineMsgList(guildInfo.getId(), types, time, new OfflineMessagesCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess(List<OfflineMessage.Message> messages) {
                    convertMessages(messages, callback);
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "getOfflineMsgList iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 根据不同的离线消息类型 加载不同数量的有效离线消息 默认50条
     */
    public void getOfflineValidMsg(int[] types, int size, final MessageListCallback callback) {
        if (request == null) {
            if (callback != null) {
                callback.onError(9992, "getOfflineValidMsg iHttpsRequest is null");
            }
            return;
        }
        // A null type list falls back to the fixed default set and a size of 0 or less becomes 50.
        // For example, (null, 0) asks for those types, up to 50 messages.
        if (types == null) {
            types = new int[]{1, 2, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 150};
        }
        if (size <= 0) {
            size = 50;
        }
        // The guild id comes from GuildClient.getMyGuildId rather than guildInfo, so this method
        // has no cached-guild check.
        request.getOfflineValidMsgs(GuildClient.getMyGuildId(), types, size, new OfflineMessagesCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(List<OfflineMessage.Message> messages) {
                convertMessages(messages, callback);
            }
        });
    }

    /**
     * @pppp 加载历史消息 并对帮助消息(type=2 110)进行特殊处理 基于 getOfflineValidMsg
     */
    public void getOfflineSlideMsgs(int[] types, long maxTime, int size, final MessageListCallback callback) {
        // Loads a history page and corrects the help-request messages in it against the currently
        // valid help messages. A size of 0 or less becomes 100, and a maxTime of 0 or less becomes
        // the current time.
        if (request == null) {
            if (callback != null) {
                callback.onError(9992, "fetchHistoryMessages iHttpsRequest is null");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(304, "Guild SDK init failed, please try to init again!");
            }
            return;
        }
        int pageSize = size <= 0 ? 100 : size;
        long time = maxTime <= 0L ? System.currentTimeMillis() : maxTime;

        request.fetchHistoryMessages(guildInfo.getId(), types, time, pageSize, new OfflineMessagesCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(final List<OfflineMessage.Message> messages) {
                // An empty page skips the second fetch and yields an empty list.
                if (!messages.isEmpty()) {
                    Logger.debug("getOfflineSlideMsgs onSuccess size:" + messages.size());
                    int[] validMsgTypes = {2, 110};
                    // Fetches up to 200 valid messages of types 2 and 110 for the counting below,
                    // independent of the history page size.
                    getOfflineValidMsg(validMsgTypes, 200, new MessageListCallback() {
                        @Override
                        public void onError(int i, String s) {
                            if (callback != null) {
                                callback.onError(i, s);
                            }
                        }

                        @Override
                        public void onSuccess(List<MessagePlayer> list) {
                            if (list != null) {
                                Logger.debug("getOfflineValidMsg onSuccess size:" + list.size());
                            }

                            //请求帮助消息(2) 按mid缓存; 帮助消息(110) 按对应的messageId记录帮助者
                            final Map<String, MessagePlayer> temp = new HashMap<>();
                            final Map<String, List<String>> senders = new HashMap<>();
                            for (MessagePlayer player : list) {
                                if (player.getType() == 2) {
                                    // Each request gets an empty helper list at once, so a request
                                    // nobody answered still gets helpsReceived 0 below.
                                    if (!senders.containsKey(player.getMid())) {
                                        senders.put(player.getMid(), new ArrayList<String>());
                                    }
                                    if (player.getContent() != null) {
                                        try {
                                            JSONObject json = new JSONObject(player.getContent());
                                            if (json.has("helpsEndTime") && !json.isNull("helpsEndTime")) {
                                                long helpsEndTime = json.getLong("helpsEndTime");
                                                Logger.debug("计算是否过期 helpsEndTime:" + helpsEndTime);
                                                // A request whose helpsEndTime in milliseconds is
                                                // already past is hidden, whatever its count.
                                                if (helpsEndTime < System.currentTimeMillis()) {
                                                    //表示已经过期
                                                    player.setHidden(true);
                                                }
                                            }
                                        } catch (Exception ex) {
                                            Logger.error("如果帮助请求已过期，则标记为隐藏 error:" + ex.getLocalizedMessage());
                                        }
                                    }
                                    Logger.debug("缓存为离线有效的帮助主消息 item:" + player.toString());
                                    temp.put(player.getMid(), player);
                                    continue;
                                }
                                // A response names its request through the messageId in its
                                // content. A response whose request is not among the valid
                                // messages still adds a helper list, but the loop below skips it
                                // because temp has no entry.
                                if (player.getType() == ChatConstants.SUPPORT_RESPONSE && player.getContent() != null) {
                                    try {
                                        JSONObject json = new JSONObject(player.getContent());
                                        if (json.has("messageId") && !json.isNull("messageId")) {
                                            String helpMid = json.getString("messageId");
                                            if (!senders.containsKey(helpMid)) {
                                                Logger.debug("初始化该帮助请求对应的帮助用户列表 messageId:" + helpMid);
                                                senders.put(helpMid, new ArrayList<String>());
                                            }
                                            List<String> items = senders.get(helpMid);
                                            if (items != null) {
                                                items.add(player.getFid());
                                            }
                                        }
                                    } catch (Exception ex) {
                                        Logger.error("记录帮助该请求的用户 fid error:" + ex.getLocalizedMessage());
                                    }
                                }
                            }
                            // For example, request m1 with helpsTarget 3 and responses from u1 and
                            // u2 gets helpsReceived 2 and helpsUsers ["u1","u2"] and stays
                            // visible. A third response makes it 3, which meets the target and
                            // hides it.
                            for (Map.Entry<String, List<String>> entry : senders.entrySet()) {
                                List<String> ids = entry.getValue();
                                MessagePlayer current = temp.get(entry.getKey());
                                if (current != null && current.getContent() != null) {
                                    try {
                                        JSONObject json = new JSONObject(current.getContent());
                                        // Counts are written only into keys that already exist.
                                        // sendGuildMsg adds both keys to type 2 content, so
                                        // requests sent through it always get updated.
                                        if (json.has("helpsReceived")) {
                                            Logger.debug("设置得到的帮助数量 helpsReceived:" + ids.size());
                                            json.put("helpsReceived", ids.size());
                                        }
                                        if (json.has("helpsUsers")) {
                                            Logger.debug("设置帮助的用户id列表 helpsUsers:" + ids);
                                            json.put("helpsUsers", ids);
                                        }
                                        // A non-numeric helpsReceived or helpsTarget makes getInt
                                        // throw. The empty catch then leaves the hidden flag as it
                                        // was and still writes the content below.
                                        try {
                                            if (json.has("helpsReceived") && json.has("helpsTarget")) {
                                                int received = json.getInt("helpsReceived");
                                                int target = json.getInt("helpsTarget");
                                                Logger.debug("计算当前帮助数量是否已满 得到的帮助数:" + received + " 请求的帮助数:" + target);
                                                if (received >= target) {
                                                    current.setHidden(true);
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                        String rr = json.toString();
                                        Logger.debug("处理完之后的请求帮助消息的content" + rr);
                                        current.setContent(rr);
                                        Logger.debug("处理完之后的请求帮助消息:" + current.toString());
                                    } catch (Exception ex) {
                                        Logger.error("设置帮组数量和帮助的用户id列表 error:" + ex.getLocalizedMessage());
                                    }
                                }
                            }

                            // The history page goes through the normal conversion, and each type 2
                            // message takes the corrected content and hidden flag of the matching
                            // valid request.
                            convertMessages(messages, new MessageListCallback() {
                                @Override
                                public void onError(int code, String message) {
                                    if (callback != null) {
                                        callback.onError(code, message);
                                    }
                                }

                                @Override
                                public void onSuccess(List<MessagePlayer> list) {
                                    for (MessagePlayer player : list) {
                                        if (player.getType() == 2) {
                                            Logger.debug("原始请求帮助消息【2】：" + player.toString());
                                            MessagePlayer items = temp.get(player.getMid());
                                            if (items != null) {
                                                Logger.debug("处理过的请求帮助消息【2】：" + items.toString());
                                                player.setContent(items.getContent());
                                                player.setHidden(items.isHidden());
                                            } else {
                                                //不在有效消息中 标记为隐藏
                                                player.setHidden(true);
                                            }
                                            Logger.debug("完全处理结束后的请求帮助消息【2】：" + player.toString());
                                        }
                                    }
                                    if (callback != null) {
                                        callback.onSuccess(list);
                                    }
                                }
                            });
                        }
                    });
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(new ArrayList<MessagePlayer>());
                }
            }
        });
    }

    /**
     * @pppp 按类型获取离线消息 并把其它消息按messageId归到对应的主消息下
     */
    public void getOfflineMsgListByTypes(final int mainType, final int[] subTypes, final List<String> mainMessageIds, final MessageListCallback callback) {
        // subTypes and mainMessageIds must be non-null. An empty mainMessageIds list means every
        // main message is returned.
        if (request == null) {
            if (callback != null) {
                callback.onError(9992, "getOfflineMsgList iHttpsRequest is null");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(304, "Guild SDK init failed, please try to init again!");
            }
            return;
        }
        request.getOfflineMsgListByTypes(guildInfo.getId(), mainType, subTypes, mainMessageIds, new OfflineMessagesCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(List<OfflineMessage.Message> messages) {
                convertMessages(messages, new MessageListCallback() {
                    @Override
                    public void onError(int i, String s) {
                        if (callback != null) {
                            callback.onError(i, s);
                        }
                    }

                    @Override
                    public void onSuccess(List<MessagePlayer> messages) {
                        final Map<String, MessagePlayer> temp = new HashMap<>();
                        final Map<String, Map<Integer, List<MessagePlayer>>> groups = new HashMap<>();
                        // Each requested id starts with an empty list for every sub-type, so a
                        // main message with no sub-messages still gets a full set of empty lists.
                        for (String cid : mainMessageIds) {
                            Map<Integer, List<MessagePlayer>> groupCache = new HashMap<>();
                            for (int tt : subTypes) {
                                groupCache.put(tt, new ArrayList<MessagePlayer>());
                            }
                            groups.put(cid, groupCache);
                        }
                        for (MessagePlayer player : messages) {
                            // Messages whose type equals mainType are the main messages. Every other
                            // message must name its main message through messageId in its content.
                            if (player.getType() == mainType) {
                                // A later message of mainType with the same mid replaces the
                                // earlier one in temp.
                                temp.put(player.getMid(), player);
                                continue;
                            }
                            try {
                                String mid = new JSONObject(player.getContent()).getString("messageId");

                                // Sub-messages pointing at an id not in mainMessageIds get a fresh
                                // group. Only the empty-list mode reads such groups.
                                if (!groups.containsKey(mid)) {
                                    Map<Integer, List<MessagePlayer>> groupCache = new HashMap<>();
                                    for (int tt : subTypes) {
                                        groupCache.put(tt, new ArrayList<MessagePlayer>());
                                    }
                                    groups.put(mid, groupCache);
                                }

                                // Only the types in subTypes have a list. A message of any other type
                                // is dropped, and so is one whose content is not JSON or lacks
                                // messageId.
                                List<MessagePlayer> item = groups.get(mid).get(player.getType());
                                if (item != null) {
                                    item.add(player);
                                }
                            } catch (Exception ex) {
                            }
                        }
                        if (!mainMessageIds.isEmpty()) {
                            List<MessagePlayer> list = new ArrayList<>();
                            for (String cid : mainMessageIds) {
                                MessagePlayer player = temp.get(cid);
                                if (player == null) continue;
                                Map<Integer, List<MessagePlayer>> items = groups.get(cid);
                                if (items == null) {
                                    items = new HashMap<>();
                                    for (int type : subTypes) {
                                        items.put(type, new ArrayList<MessagePlayer>());
                                    }
                                }
                                player.setGroups(items);
                                list.add(player);
                            }
                            if (callback != null) {
                                callback.onSuccess(list);
                            }
                        } else {
                            List<MessagePlayer> list = new ArrayList<>();
                            for (MessagePlayer player : temp.values()) {
                                Map<Integer, List<MessagePlayer>> items = groups.get(player.getMid());
                                if (items == null) {
                                    items = new HashMap<>();
                                    for (int type : subTypes) {
                                        items.put(type, new ArrayList<MessagePlayer>());
                                    }
                                }
                                player.setGroups(items);
                                list.add(player);
                            }

                            if (callback != null) {
                                callback.onSuccess(list);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Raw form of getOfflineMsgListByTypes: same checks, no conversion and no grouping.
     */
    public void getOfflineMsgListByTypesRaw(int mainType, int[] subTypes, List<String> mainMessageIds, final OfflineMessagesCallback callback) {
        if (request == null) {
            if (callback != null) {
                callback.onError(9992, "getOfflineMsgList iHttpsRequest is null");
            }
            return;
        }
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(304, "Guild SDK init failed, please try to init again!");
            }
            return;
        }
        request.getOfflineMsgListByTypes(guildInfo.getId(), mainType, subTypes, mainMessageIds, callback);
    }

    /**
     * Reads the apply messages addressed to the cached guild id from time 0. Only a manager or
     * president may list them.
     */
    public void getApply2JoinUserList(final InvitationListCallback callback) {
        if (guildInfo == null || !isManagerOrPresident()) {
            //权限检查
            if (callback != null) {
                callback.onError(204, "current user has not power!");
            }
            return;
        }

        if (request != null) {
            getOfflineMsgListRaw(guildInfo.getId(), new int[]{ChatConstants.APPLY_JOIN}, 0L, new OfflineMessagesCallback() {
                @Override
                public void onError(int i, String s) {
                    if (callback != null) {
                        callback.onError(i, s);
                    }
                }

                @Override
                public void onSuccess(List<OfflineMessage.Message> messages) {
                    List<MemberInfo> users = null;
                    if (messages != null && messages.size() > 0) {
                        users = new ArrayList<>(messages.size());
                        for (OfflineMessage.Message message : messages) {
                            // MemberInfo fields carry message data here. nickname holds the
                            // message id that handleApply2JoinMsgWithType sends back, userId the
                            // applicant, avatarUrl the message content and lastActiveTime its
                            // ctime.
                            MemberInfo u = new MemberInfo();
                            u.nickname = message.getMid();
                            u.userId = message.getFid();
                            u.avatarUrl = message.getContent();
                            u.lastActiveTime = message.getCtime();
                            // Duplicates are found through MemberInfo.equals. Only the newest is
                            // kept, and a replaced record moves to the end of the list.
                            int pos = users.indexOf(u);
                            if (pos > -1) {
                                //相同用户筛选时间最近的一条
                                if (u.lastActiveTime > users.get(pos).lastActiveTime) {
                                    users.remove(pos);
                                    users.add(u);
                                }
                            } else {
                                users.add(u);
                            }
                        }
                    }
                    // With no messages, users stays null and the callback receives null rather
                    // than an empty list.
                    if (callback != null) {
                        callback.onSuccess(users);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "getApply2JoinUserList iHttpsRequest is null");
            }
        }
    }

    /**
     * Invitations are addressed to the user's own id. A user who already has a guild gets an empty
     * list at once without a request.
     */
    public void getInvitation2JoinGuildList(final InvitationListCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        if (guildInfo != null && !TextUtils.isEmpty(guildInfo.getId())) {
            //已有公会
            if (callback != null) {
                callback.onSuccess(new ArrayList<MemberInfo>());
            }
            return;
        }

        if (request != null) {
            getOfflineMsgListRaw(userId, new int[]{ChatConstants.INVITE_JOIN}, 0L, new OfflineMessagesCallback() {
                @Override
                public void onError(int i, String s) {
                    if (callback != null) {
                        callback.onError(i, s);
                    }
                }

                @Override
                public void onSuccess(List<OfflineMessage.Message> messages) {
                    List<MemberInfo> records = null;
                    if (messages != null && messages.size() > 0) {
                        records = new ArrayList<>(messages.size());
                        for (OfflineMessage.Message message : messages) {
                            // MemberInfo fields carry message data here. userId holds the
                            // message mid, which handleInvitation2JoinMsg sends back as the
                            // message id. guildId holds the sender fid and nickname the content;
                            // on agreement these become the joined guild's id and name.
                            MemberInfo r = new MemberInfo();
                            r.userId = message.getMid();
                            r.guildId = message.getFid();
                            r.nickname = message.getContent();
                            r.time = message.getCtime();
                            int pos = records.indexOf(r);
                            if (pos > -1) {
                                // Like the other lists, only the newest record of each match under
                                // MemberInfo.equals is kept, and a replaced record moves to the
                                // end.
                                if (r.time > records.get(pos).time) {
                                    records.remove(pos);
                                    records.add(r);
                                }
                            } else {
                                records.add(r);
                            }
                        }
                    }
                    // As in getApply2JoinUserList, no messages means records stays null and the
                    // callback receives null.
                    if (callback != null) {
                        callback.onSuccess(records);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "getInvitation2JoinGuildList iHttpsRequest is null");
            }
        }
    }

    /**
     * Gift messages addressed to the current user, read from time 0. No messages means the
     * callback receives null.
     */
    public void getSystemMsgs(final GiftListCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        getOfflineMsgListRaw(userId, new int[]{ChatConstants.HELP_GIFT}, 0L, new OfflineMessagesCallback() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess(List<OfflineMessage.Message> messages) {
                List<GuildInfo> gifts = null;
                if (messages != null && messages.size() > 0) {
                    gifts = new ArrayList<>(messages.size());
                    for (OfflineMessage.Message message : messages) {
                        // GuildInfo fields carry message data here. guildId holds the message
                        // mid, which collectGifts sends back as the message id. description holds
                        // the sender fid and timestamp the ctime. A non-zero status marks the gift
                        // as collected.
                        GuildInfo gi = new GuildInfo();
                        gi.guildId = message.getMid();
                        gi.description = message.getFid();
                        gi.timestamp = message.getCtime();
                        gi.enabled = message.getStatus() != 0;
                        gi.parseJson(message.getContent());
                        // Duplicates are found through GuildInfo.equals. The newest is kept and
                        // a replaced gift moves to the end.
                        int p = gifts.indexOf(gi);
                        if (p > -1) {
                            if (gi.timestamp > gifts.get(p).timestamp) {
                                gifts.remove(p);
                                gifts.add(gi);
                            }
                        } else {
                            gifts.add(gi);
                        }
                    }
                }

                if (callback != null) {
                    callback.onSuccess(gifts);
                }
            }
        });
    }

    /**
     * System messages stored under a guild id, from beginTime on.
     */
    public void getSystemMessages(String gid, long beginTime, final SystemMessagesCallback callback) {
        if (TextUtils.isEmpty(gid)) {
            if (callback != null) {
                callback.onError(104, "guildId is null");
            }
            return;
        }

        getOfflineMsgListRaw(gid, new int[]{MessageType.SYSTEM.getType()}, beginTime, new OfflineMessagesCallback() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess(List<OfflineMessage.Message> messages) {
                callback(callback, toSystemMessages(messages));
            }
        });
    }

    /**
     * Same as getSystemMessages, but reads the messages stored under the current user's id.
     */
    public void getSystemMessagesByTime(long beginTime, final SystemMessagesCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }

        int[] types = {MessageType.SYSTEM.getType()};
        getOfflineMsgListRaw(userId, types, beginTime, new OfflineMessagesCallback() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess(List<OfflineMessage.Message> messages) {
                callback(callback, toSystemMessages(messages));
            }
        });
    }

    /**
     * Shared success path for both system-message readers; a null callback is ignored.
     */
    private static void callback(SystemMessagesCallback callback, List<SystemMessage> m2s) {
        if (callback != null) {
            callback.onSuccess(m2s);
        }
    }

    /**
     * 只保留系统消息类型
     */
    private static List<SystemMessage> toSystemMessages(List<OfflineMessage.Message> messages) {
        // Only messages whose type matches MessageType.SYSTEM are kept, and no messages gives
        // null. The parsed text comes from SystemMessage.parseJson applied to the raw content.
        List<SystemMessage> m2s = null;
        if (messages != null && messages.size() > 0) {
            m2s = new ArrayList<>(messages.size());
            for (OfflineMessage.Message message : messages) {
                if (message.getType() == MessageType.SYSTEM.getType()) {
                    SystemMessage m2 = new SystemMessage();
                    m2.messageId = message.getMid();
                    m2.senderId = message.getFid();
                    m2.receiverId = message.getTid();
                    m2.extraInfo = message.getGuildId();
                    m2.messageType = MessageType.SYSTEM;
                    m2.unreadCount = 3;
                    m2.sendTime = message.getCtime();
                    m2.parseJson(message.getContent());
                    Logger.debug("当前拉取的系统消息:" + m2.content);
                    m2s.add(m2);
                }
            }
        }
        return m2s;
    }

    /**
     * @pppp 发送系统离线消息到当前公会
     */
    public void sendOfflineSystemMsg(String tid, int type, String txt, String extents, GuildCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        // Outside a guild the message goes out with an empty receiver and guild id instead of
        // being refused.
        String cId = "";
        if (guildInfo != null) {
            cId = guildInfo.getId();
        }
        String content;
        try {
            JSONObject obj = new JSONObject();
            obj.putOpt("setUserId", tid);
            obj.putOpt("showText", txt);
            obj.putOpt("type", type);
            obj.putOpt("extents", extents);
            content = obj.toString();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onError(201, "content josn to string error" + ex);
            }
            return;
        }

        if (request != null) {
            // Posted as a guild message of type 100 from the current user to the guild.
            // convertMessages later treats type 100 as carrying no sender record.
            request.sendGuildMessage(userId, cId, cId, 100, content, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "sendOfflineSystemMsg iHttpsRequest is null");
            }
        }
    }

    /**
     * Wraps txt in the same layout sendOfflineSystemMsg uses, but with the sender's id in
     * setUserId and an extents object holding userName. It then sends an offline message to tid
     * under the given guild. No signed-in check runs here; sendGuildMsg reaches it with the
     * content "{}".
     */
    public void sendOfflineSystemMsgInvite(String tid, String guildId, int type, String txt, GuildCallback callback) {
        String content;
        try {
            JSONObject obj = new JSONObject();
            obj.put("userName", userName);
            JSONObject jsonkey = new JSONObject();
            jsonkey.putOpt("setUserId", userId);
            jsonkey.putOpt("showText", txt);
            jsonkey.putOpt("type", type);
            jsonkey.putOpt("extents", obj);
            content = jsonkey.toString();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onError(201, "content josn to string error" + ex);
            }
            return;
        }

        if (request != null) {
            request.sendOfflineMessage(userId, tid, guildId, type, content, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "sendOfflineSystemMsg iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 响应他人的帮助请求
     */
    public void responseHelper(final SupportMessage msg, final int color, final GuildCallback callback) {
        // Checks in order: signed in, network up and chat ready (sdkConfig must be set), a message
        // with a sender, then a help that is not yet complete. A help counts as complete only when
        // received equals target exactly.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(104, "Please login first!");
            }
            return;
        }
        if (!NetworkUtils.isConnected(sdkConfig.getContext()) || !ChatManager.getInstance().isReady()) {
            //网络没有连上
            if (callback != null) {
                callback.onError(204, "The connection with server had desconnected!");
            }
            return;
        }

        if (msg == null || TextUtils.isEmpty(msg.senderId)) {
            if (callback != null) {
                callback.onError(304, "message is null!");
            }
            return;
        }
        if (msg.received == msg.target) {
            if (callback != null) {
                callback.onError(305, "this help is completed");
            }
            return;
        }

        if (request != null) {
            try {
                // The gift content is {"type": msg.type, "count": color, "fname": userName}, sent
                // as a HELP_GIFT offline message to the asker under the current guild.
                JSONObject object = new JSONObject();
                object.put("type", msg.type);
                object.put("count", color);
                object.put("fname", userName);

                request.sendOfflineMessage(userId, msg.senderId, guildInfo.getId(), ChatConstants.HELP_GIFT, object.toString(), new GuildCallback() {
                    @Override
                    public void onSuccess() {
                        // The chat-side records are updated only after the server accepts the
                        // gift: first the assist count, then the assisted mark, then the caller's
                        // callback.
                        ChatManager.getInstance().assistMessage(msg, color);
                        ChatManager.getInstance().markAssisted(msg);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                });
            } catch (Exception ex) {
                Logger.error(ex.getMessage());
                if (callback != null) {
                    callback.onError(504, ex.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onError(9992, "responseHelper iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 获取我的玩家信息
     */
    public void initMyInfo(final InitCallback callback) {
        // Shorthand for the current user. An empty userId reports 104 through initError.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.initError(104, "Please login first!");
            }
            return;
        }
        initMyInfo(userId, callback);
    }

    /**
     * @param userId
     * @param callback
     * @pppp 获取我的玩家信息 有公会时再拉取公会信息
     */
    public final void initMyInfo(final String userId, final InitCallback callback) {
        // The userId parameter shadows the field. The field itself is not changed here, but the
        // loaded record becomes playerInfo whichever id was asked for.
        if (request == null) {
            if (callback != null) {
                callback.initError(9992, "initMyInfo iHttpsRequest is null");
            }
            return;
        }
        request.getPlayerInfo(userId, new PlayerCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.initError(code, message);
                }
            }

            @Override
            public void onSuccess(Guild.Player gameInfo) {
                // Player, role, level and extended info are stored before any guild fetch. If the
                // guild fetch then fails, these stay updated while guildInfo keeps its old value.
                playerInfo = gameInfo;
                guildRole = getRoleByCode(gameInfo.getRole());
                level = gameInfo.getLevel();
                extendedInfo = gameInfo.getExtendedInfo();
                Logger.debug("myLevel: " + level + " extentInfo:" + extendedInfo);

                String guildid = gameInfo.getGuildId();
                // A guild is fetched only when the record has a non-empty guild id and a role
                // other than NO_GUILD. For example, role 4 with guild g1 fetches g1, while role 1
                // with guild "0" (as written after leaving) clears guild state.
                if (!TextUtils.isEmpty(guildid) && guildRole != GuildRole.NO_GUILD) {
                    guildJoinTime = gameInfo.getGuildTime();
                    initMyGuildInfo(guildid, gameInfo, callback);
                    return;
                }
                guildRole = GuildRole.NO_GUILD;
                guildInfo = null;
                guildJoinTime = 0L;
                if (callback != null) {
                    callback.initSuccess(gameInfo, null);
                }
            }
        });
    }

    /**
     * @pppp 如果有公会需要拉取一次公会全量属性
     */
    public final void initMyGuildInfo(final String gid, final Guild.Player gameInfo, final InitCallback callback) {
        // Fetches with an empty scoreRankId. InitGuildInfoCallback stores the result and finishes
        // the callback.
        if (request == null) {
            if (callback != null) {
                callback.initError(9992, "initMyGuildInfo iHttpsRequest is null");
            }
            return;
        }
        request.getGuildInfo(gid, "", new InitGuildInfoCallback(this, callback, gameInfo));
    }

    /**
     * @param OpenId   用户id
     * @param callback 回调
     */
    public void getPlayerInfoByUid(final String OpenId, final PlayerCallback callback) {
        // Reads any player's record. Only when the id matches the loaded playerInfo are playerInfo
        // and guildRole refreshed; level, extendedInfo and guildInfo are not touched.
        if (TextUtils.isEmpty(OpenId)) {
            if (callback != null) callback.onError(204, "userId is null!");
            return;
        }

        if (request != null) {
            request.getPlayerInfo(OpenId, new PlayerCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) callback.onError(code, message);
                }

                @Override
                public void onSuccess(Guild.Player gameInfo) {
                    //如果是用户自己 更新本地信息
                    if (playerInfo != null && OpenId.equals(playerInfo.getUserId())) {
                        Logger.debug("getPlayerInfo 设置自己的用户信息" + gameInfo);
                        playerInfo = gameInfo;
                        guildRole = getRoleByCode(gameInfo.getRole());
                    }

                    if (callback != null) callback.onSuccess(gameInfo);
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "getPlayerInfo iHttpsRequest is null");
            }
        }
    }

    /**
     * Fetches the target guild first, then moves the current user only when their cached level
     * meets its minimum and it is open or invite-only. A closed guild gets 306, and a level too
     * low gets 304 here rather than 305.
     */
    public void migrateGuildTo(final String gid, final GuildCallback callback) {
        if (StringUtils.isEmpty(userId)) {
            if (callback != null) callback.onError(104, "Please login first!");
            return;
        }
        if (StringUtils.isEmpty(gid)) {
            if (callback != null) callback.onError(204, "guilId is null!");
            return;
        }
        if (request != null) {
            getGuildInfoRemote(gid, "", new GuildInfoCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess(final Guild.GuildInfo gInfo) {
                    if (gInfo.getLevel() > level) {
                        //等级不足
                        if (callback != null) {
                            callback.onError(304, "This guild's minLevel is " + gInfo.getLevel() + ", your level is " + level);
                        }
                        return;
                    }

                    if (gInfo.getType() == JoinMode.OPEN.getType() || gInfo.getType() == JoinMode.INVITE.getType()) {
                        //不需要对方手动同意
                        request.migrateGuild(gid, userId, new GuildCallback() {
                            @Override
                            public void onError(int code, String message) {
                                if (callback != null) {
                                    callback.onError(code, message);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                // The cache takes the fetched guild. guildJoinTime gets the local
                                // clock, while the player record gets the guild's ctime as its
                                // guildTime.
                                guildRole = GuildRole.GUILD_MEMBER;
                                guildJoinTime = System.currentTimeMillis();
                                guildInfo = gInfo;
                                updateMyPlayerInfo(4, gInfo.getId(), gInfo.getCtime());
                                Logger.debug(" 公会不需要审核直接转移公会成功");
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        });
                        return;
                    }
                    //不能申请
                    if (callback != null) {
                        callback.onError(306, "You can't apply to a closed team While you are in another team ");
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "migrateGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * @param uid
     * @param newGuildId
     * @param callback
     * @pppp 把用户转移到新公会
     */
    public void migrateGuild(final String uid, final String newGuildId, final GuildCallback callback) {
        // Same flow as migrateGuildTo with uid sent to the server. The level check and the state
        // written on success use this object's own cached fields.
        if (StringUtils.isEmpty(uid)) {
            if (callback != null) callback.onError(104, "uid is null");
            return;
        }

        if (StringUtils.isEmpty(newGuildId)) {
            if (callback != null) callback.onError(204, "guilId is null!");
            return;
        }

        if (request != null) {
            getGuildInfoRemote(newGuildId, "", new GuildInfoCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess(final Guild.GuildInfo gInfo) {
                    if (gInfo.getLevel() > level) {
                        //等级不足
                        if (callback != null) {
                            callback.onError(304, "This guild's minLevel is " + gInfo.getLevel() + ", your level is " + level);
                        }
                        return;
                    }

                    if (gInfo.getType() == JoinMode.OPEN.getType() || gInfo.getType() == JoinMode.INVITE.getType()) {
                        //不需要对方手动同意
                        request.migrateGuild(newGuildId, uid, new GuildCallback() {
                            @Override
                            public void onError(int code, String message) {
                                if (callback != null) {
                                    callback.onError(code, message);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                guildRole = GuildRole.GUILD_MEMBER;
                                guildJoinTime = System.currentTimeMillis();
                                guildInfo = gInfo;
                                updateMyPlayerInfo(4, gInfo.getId(), gInfo.getCtime());
                                Logger.debug(" 公会不需要审核直接转移公会成功");
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        });
                        return;
                    }
                    //不能申请
                    if (callback != null) {
                        callback.onError(306, "You can't apply to a closed team While you are in another team ");
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "migrateGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * The new maximum goes to the server for the cached guild; guildInfo is not rebuilt.
     */
    public void updateGuildMaxCount(int count, GuildCallback callback) {
        if (guildInfo == null) {
            if (callback != null) {
                callback.onError(204, "guild is null!");
            }
            return;
        }
        if (request != null) {
            request.updateGuildMaxCount(count, guildInfo.getId(), callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "updateGuildMaxCount iHttpsRequest is null");
            }
        }
    }

    /**
     * Both ids must be non-empty; each missing one reports 204.
     */
    public void userTransfer(String oldUser, String newUser, final GuildCallback callback) {
        if (TextUtils.isEmpty(oldUser)) {
            if (callback != null) {
                callback.onError(204, "old_user_id is null!");
            }
            return;
        }
        if (TextUtils.isEmpty(newUser)) {
            if (callback != null) {
                callback.onError(204, "new_user_id is null!");
            }
            return;
        }
        if (request != null) {
            request.userTransfer(oldUser, newUser, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "userTransfer iHttpsRequest is null");
            }
        }
    }

    /**
     * Reads every member of any guild by id. Nothing is cached.
     */
    public void getAllMembersWithGuild(final String gid, final PlayerListCallback callback) {
        if (TextUtils.isEmpty(gid)) {
            if (callback != null) callback.onError(204, "guildId is null!");
            return;
        }
        if (request != null) {
            request.getAllMembersWithGuild(gid, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "getAllMembersWithGuild iHttpsRequest is null");
            }
        }
    }

    /**
     * The userId parameter shadows the field, so the caller's id is checked and sent, not the
     * signed-in user. The activity and team methods below follow this pattern.
     */
    public void joinGuildActivity(String activityId, long time, String userId, final ActivityJoinCallback callback) {
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            if (callback != null)
                callback.onError(105, "user_id is null!");
            return;
        }
        if (request != null) {
            request.joinGuildActivity(activityId, time, userId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "JoinGuildActivity iHttpsRequest is null");
            }
        }
    }

    /**
     * Same checks as joinGuildActivity; activity id is checked first, then user id.
     */
    public void CheckGuildActivity(final String activityId, final long time, final String userId, final ActivityJoinCallback callback) {
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            if (callback != null)
                callback.onError(105, "user_id is null!");
            return;
        }
        if (request != null) {
            request.checkGuildActivity(activityId, time, userId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "CheckGuildActivity iHttpsRequest is null");
            }
        }
    }

    /**
     * roomId and score are passed on without checks.
     */
    public void CommitGuildActivity(String activityId, String userId, long score, String roomId, GuildCallback callback) {
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            if (callback != null)
                callback.onError(105, "user_id is null!");
            return;
        }
        if (request != null) {
            request.commitGuildActivity(activityId, userId, score, roomId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "CommitGuildActivity iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 创建团
     */
    public void CreateTeam(final String activityId, final long time, final String userId, final CreateTeamCallback callback) {
        // Validates the activity and creator ids, then passes time through unchecked.
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            if (callback != null)
                callback.onError(105, "user_id is null!");
            return;
        }
        if (request != null) {
            request.createTeam(activityId, time, userId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "CreateTeam iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 获取所有没有队伍的用户列表
     */
    public void getNotInTeam(String gid, String activityId, long time, List<String> fids, NotInTeamCallback callback) {
        // Checks in order: friend ids, guild id, activity id, then time. Negative times are
        // refused with 202, while 0 is allowed.
        if (fids == null || fids.isEmpty()) {
            if (callback != null)
                callback.onError(107, "friendIds is null!");
            return;
        }
        if (StringUtils.isEmpty(gid)) {
            if (callback != null)
                callback.onError(107, "guild_id is null!");
            return;
        }
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (time < 0L) {
            if (callback != null)
                callback.onError(202, "end_time error!");
            return;
        }
        if (request != null) {
            request.getNotInTeam(gid, activityId, time, fids, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "GetNotInTeam iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 提交团活动
     */
    public void CommitTeamActivity(final String activityId, final String userId, final long score, String teamId, final GuildCallback callback) {
        // Three ids are required, each with its own code: 104 activity, 105 user and 106 team.
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            if (callback != null)
                callback.onError(105, "user_id is null!");
            return;
        }
        if (StringUtils.isEmpty(teamId)) {
            if (callback != null)
                callback.onError(106, "team_id is null!");
            return;
        }
        if (request != null) {
            request.commitTeamActivity(activityId, userId, score, teamId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "CommitTeamActivity iHttpsRequest is null");
            }
        }
    }

    /**
     * Checks the team id first, with code 109, then the activity and user ids. The wrapper
     * callback only forwards the result.
     */
    public void JoinTeamActivity(final String activityId, final String teamId, final long time, String userId, final GuildCallback callback) {
        if (StringUtils.isEmpty(teamId)) {
            if (callback != null)
                callback.onError(109, "team_id is null!");
            return;
        }
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            if (callback != null)
                callback.onError(105, "user_id is null!");
            return;
        }
        if (request != null) {
            request.joinTeamActivity(activityId, time, teamId, userId, new GuildCallback() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(9992, "JoinTeamActivity iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 获取该团所有成员
     */
    public void FetchTeamPlayerList(final String teamId, final String activityId, final TeamPlayerListCallback callback) {
        // Team id is checked before activity id here, both with their own codes.
        if (StringUtils.isEmpty(teamId)) {
            if (callback != null)
                callback.onError(106, "team_id is null!");
            return;
        }
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (request != null) {
            request.fetchTeamPlayerList(teamId, activityId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "FetchTeamPlayerList iHttpsRequest is null");
            }
        }
    }

    /**
     * Both ids are required; roomId reports 105 here, while FetchGuildActivity uses 106 for it.
     */
    public void FetchTeamListActivity(String activityId, String roomId, TeamListCallback callback) {
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(roomId)) {
            if (callback != null)
                callback.onError(105, "room_id is null!");
            return;
        }
        if (request != null) {
            request.fetchTeamListActivity(activityId, roomId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "FetchTeamListActivity iHttpsRequest is null");
            }
        }
    }

    public void FetchGuildActivity(final String roomId, final GuildActivityCallback callback) {
        if (StringUtils.isEmpty(roomId)) {
            if (callback != null)
                callback.onError(106, "room_id is null!");
            return;
        }
        if (request != null) {
            request.fetchGuildActivity(roomId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "FetchGuildActivity iHttpsRequest is null");
            }
        }
    }

    /**
     * Checks activity, then guild, then room, each with its own code.
     */
    public void FetchPlayerActivity(final String activityId, final String roomId, final String guildId, final PlayerActivityCallback callback) {
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(guildId)) {
            if (callback != null)
                callback.onError(107, "guildId is null!");
            return;
        }
        if (StringUtils.isEmpty(roomId)) {
            if (callback != null)
                callback.onError(106, "room_id is null!");
            return;
        }
        if (request != null) {
            request.fetchPlayerActivity(activityId, roomId, guildId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "FetchPlayerActivity iHttpsRequest is null");
            }
        }
    }

    public void SACommitContribute(final String activityId, final int flag, long contribute, final String callerId, final String guildId, String userExtents, String guildExtents, final GuildCallback callback) {
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(callerId)) {
            if (callback != null)
                callback.onError(105, "user_id is null!");
            return;
        }
        if (StringUtils.isEmpty(guildId)) {
            if (callback != null)
                callback.onError(107, "guildId is null!");
            return;
        }
        // A flag of zero is accepted; negative values are refused with 202.
        if (flag < 0) {
            if (callback != null)
                callback.onError(202, "flag error!");
            return;
        }

        if (request != null) {
            request.commitContribute(activityId, flag, contribute, callerId, guildId, userExtents, guildExtents, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "SACommitContribute iHttpsRequest is null");
            }
        }
    }

    /**
     * Same checks as SACommitContribute without the caller id: activity, guild, then a
     * non-negative flag.
     */
    public void SAFetchSeasonGuildInfo(final String activityId, final int flag, final String gid, final SeasonGuildInfoCallback callback) {
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(gid)) {
            if (callback != null)
                callback.onError(107, "guildId is null!");
            return;
        }
        if (flag < 0) {
            if (callback != null)
                callback.onError(202, "flag error!");
            return;
        }

        if (request != null) {
            request.fetchSeasonGuildInfo(activityId, flag, gid, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "SAFetchSeasonGuildInfo iHttpsRequest is null");
            }
        }
    }

    /**
     * Mirrors SAFetchSeasonGuildInfo and reads members instead of guild totals.
     */
    public void SAFetchSeasonMemberInfo(final String activityId, final int flag, final String gid, final SeasonMemberCallback callback) {
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(gid)) {
            if (callback != null)
                callback.onError(107, "guildId is null!");
            return;
        }
        if (flag < 0) {
            if (callback != null)
                callback.onError(202, "flag error!");
            return;
        }

        if (request != null) {
            request.fetchSeasonMember(activityId, flag, gid, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "SAFetchSeasonMember iHttpsRequest is null");
            }
        }
    }

    /**
     * Only the activity id is required.
     */
    public void SAGetCurrentTreasureRule(final String activityId, final TreasureRuleCallback callback) {
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }

        if (request != null) {
            request.getCurrentTreasureRule(activityId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "SAGetCurrentTreasureRule iHttpsRequest is null");
            }
        }
    }

    /**
     * Requires activity and guild ids; time is passed on as given.
     */
    public void SAGetCurrentTreasure(final String activityId, final long time, final String gid, final TreasureCallback callback) {
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(gid)) {
            if (callback != null)
                callback.onError(107, "gid is null!");
            return;
        }
        if (request != null) {
            request.getCurrentTreasure(activityId, time, gid, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "SAGetCurrentTreasure iHttpsRequest is null");
            }
        }
    }

    /**
     * A season flag of 0 is accepted; only negative values get 202.
     */
    public void SASeasonClaimRecord(final String activityId, final String callerId, final int seasonFlag, final SeasonClaimRecordCallback callback) {
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(callerId)) {
            if (callback != null)
                callback.onError(105, "user_id is null!");
            return;
        }
        if (seasonFlag < 0) {
            if (callback != null)
                callback.onError(202, "season_flag error!");
            return;
        }

        if (request != null) {
            request.seasonClaimRecord(activityId, callerId, seasonFlag, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "SASeasonClaimRecord iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 领取奖励
     */
    public void SASeasonClaim(final String activityId, final String callerId, final int season_flag, final String rewardid, final GuildCallback callback) {
        // Checks activity, caller, reward id, then the season flag.
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(callerId)) {
            if (callback != null)
                callback.onError(105, "user_id is null!");
            return;
        }
        if (StringUtils.isEmpty(rewardid)) {
            if (callback != null)
                callback.onError(108, "reward_id is null!");
            return;
        }
        if (season_flag < 0) {
            if (callback != null)
                callback.onError(202, "season_flag error!");
            return;
        }
        if (request != null) {
            request.seasonClaim(activityId, callerId, season_flag, rewardid, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "SASeasonClaim iHttpsRequest is null");
            }
        }
    }

    /**
     * @pppp 批量领取奖励
     */
    public void SASeasonClaimList(final String activityId, final String callerId, final int season_flag, final List rewardIds, final GuildCallback callback) {
        // rewardIds is a raw List and is only checked for null or empty before being passed on.
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(callerId)) {
            if (callback != null)
                callback.onError(105, "user_id is null!");
            return;
        }
        if (rewardIds == null || rewardIds.size() == 0) {
            if (callback != null)
                callback.onError(108, "rewardid_list is null!");
            return;
        }
        if (season_flag < 0) {
            if (callback != null)
                callback.onError(202, "season_flag error!");
            return;
        }
        if (request != null) {
            request.seasonClaimList(activityId, callerId, season_flag, rewardIds, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "SASeasonClaim iHttpsRequest is null");
            }
        }
    }

    /**
     * Needs the activity and caller ids.
     */
    public void SASeasonFlag(final String activityId, final String callerId, final SeasonFlagCallback callback) {
        if (StringUtils.isEmpty(activityId)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(callerId)) {
            if (callback != null)
                callback.onError(105, "user_id is null!");
            return;
        }
        if (request != null) {
            request.getSeasonFlag(activityId, callerId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "SAGetSeasonFlag iHttpsRequest is null");
            }
        }
    }

    /**
     * Sends 0 for both endtime and limit. request is called without a null check once geo is
     * non-empty, so init must have run.
     */
    public void getRankingScoreDefault(String ranking_id, String geo, final RankingScoreCallback callback) {
        if (StringUtils.isEmpty(ranking_id)) {
            if (callback != null)
                callback.onError(104, "ranking_id is null!");
            return;
        }
        if (!StringUtils.isEmpty(geo)) {
            request.getRankingScore(ranking_id, geo, 0L, 0L, callback);
        } else {
            if (callback != null) {
                callback.onError(105, "geo is null!");
            }
        }
    }

    /**
     * Same as getRankingScoreDefault with caller-chosen endtime and limit.
     */
    public void getRankingScore(String ranking_id, String geo, long endtime, long limit, final RankingScoreCallback callback) {
        if (StringUtils.isEmpty(ranking_id)) {
            if (callback != null)
                callback.onError(104, "ranking_id is null!");
            return;
        }
        if (!StringUtils.isEmpty(geo)) {
            request.getRankingScore(ranking_id, geo, endtime, limit, callback);
        } else {
            if (callback != null) {
                callback.onError(105, "geo is null!");
            }
        }
    }

    /**
     * Unlike its neighbours, this checks request for null and passes geo on without checking it.
     */
    public void getRankingSorce(String ranking_id, int page, int pageSize, String geo, final RankingGuildCallback callback) {
        if (StringUtils.isEmpty(ranking_id)) {
            if (callback != null)
                callback.onError(104, "ranking_id is null!");
            return;
        }
        if (request != null) {
            request.getRankingScoreList(ranking_id, page, pageSize, geo, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "getRankingSorce iHttpsRequest is null");
            }
        }
    }

    /**
     * Checks ranking, guild, then geo; request must already be set.
     */
    public void getRankingGuildList(String ranking_id, String guild_id, String geo, final RankingGuildListCallback callback) {
        if (StringUtils.isEmpty(ranking_id)) {
            if (callback != null)
                callback.onError(104, "ranking_id is null!");
            return;
        }
        if (StringUtils.isEmpty(guild_id)) {
            if (callback != null)
                callback.onError(105, "guildId is null!");
            return;
        }
        if (!StringUtils.isEmpty(geo)) {
            request.getRankingGuildList(ranking_id, guild_id, geo, callback);
        } else {
            if (callback != null) {
                callback.onError(106, "geo is null!");
            }
        }
    }

    /**
     * No request null check: geo being set is the last condition before the call.
     */
    public void fetchRankingGuild(String ranking_id, int page, int pageSize, String geo, final RankingGuildCallback callback) {
        if (StringUtils.isEmpty(ranking_id)) {
            if (callback != null)
                callback.onError(104, "ranking_id is null!");
            return;
        }
        if (!StringUtils.isEmpty(geo)) {
            request.fetchRankingGuild(ranking_id, page, pageSize, geo, callback);
        } else {
            if (callback != null) {
                callback.onError(105, "geo is null!");
            }
        }
    }

    /**
     * Same order of checks as getRankingGuildList.
     */
    public void updateRankingGuild(String ranking_id, String guild_id, String geo, final UpdateRankingGuildCallback callback) {
        if (StringUtils.isEmpty(ranking_id)) {
            if (callback != null)
                callback.onError(104, "ranking_id is null!");
            return;
        }
        if (StringUtils.isEmpty(guild_id)) {
            if (callback != null)
                callback.onError(105, "guildId is null!");
            return;
        }
        if (!StringUtils.isEmpty(geo)) {
            request.updateRankingGuild(ranking_id, guild_id, geo, callback);
        } else {
            if (callback != null) {
                callback.onError(106, "geo is null!");
            }
        }
    }

    /**
     * Checks ranking id, then geo, then user id. A missing geo and a missing user id both report
     * 105.
     */
    public void updateRankingGeoScore(String ranking_id, String uid, long score, String geo, String memo, GuildCallback callback) {
        if (StringUtils.isEmpty(ranking_id)) {
            if (callback != null)
                callback.onError(104, "ranking_id is null!");
            return;
        }
        if (StringUtils.isEmpty(geo)) {
            if (callback != null)
                callback.onError(105, "geo is null!");
            return;
        }
        if (!StringUtils.isEmpty(uid)) {
            request.updateRankingGeoScore(ranking_id, uid, score, geo, memo, callback);
        } else {
            if (callback != null) {
                callback.onError(105, "user_id is null!");
            }
        }
    }

    /**
     * Requires activity and guild ids; time is passed through.
     */
    public void tournamentGuildInfo(String activity_id, String gid, long time, TournamentGuildDetailCallback callback) {
        if (StringUtils.isEmpty(activity_id)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(gid)) {
            if (callback != null)
                callback.onError(105, "gid is null!");
            return;
        }
        if (request != null) {
            request.tournamentGuildDetail(activity_id, gid, time, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "tournamentGuildDetail iHttpsRequest is null");
            }
        }
    }

    /**
     * callerId is the participant sent to the server, not the signed-in userId.
     */
    public void tournamentGuildJoin(String activity_id, long time, String callerId, ActivityJoinCallback callback) {
        if (StringUtils.isEmpty(activity_id)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(callerId)) {
            if (callback != null)
                callback.onError(105, "user_id is null!");
            return;
        }
        if (request != null) {
            request.tournamentGuildJoin(activity_id, time, callerId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "tournamentGuildJoin iHttpsRequest is null");
            }
        }
    }

    /**
     * Both ids are required.
     */
    public void tournamentGuildFetch(String activity_id, String roomId, TournamentGuildFetchCallback callback) {
        if (StringUtils.isEmpty(activity_id)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(roomId)) {
            if (callback != null)
                callback.onError(105, "room_id is null!");
            return;
        }
        if (request != null) {
            request.tournamentGuildFetch(activity_id, roomId, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "tournamentGuildFetch iHttpsRequest is null");
            }
        }
    }

    /**
     * Four ids are required, with codes 104 to 107. Damage and end time are passed on without
     * range checks.
     */
    public void tournamentGuildAttack(String activity_id, String roomId, String attackUid, int attackDamage, String attackGid, long endTime, GuildCallback callback) {
        if (StringUtils.isEmpty(activity_id)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(roomId)) {
            if (callback != null)
                callback.onError(105, "room_id is null!");
            return;
        }
        if (StringUtils.isEmpty(attackUid)) {
            if (callback != null)
                callback.onError(106, "attack_uid is null!");
            return;
        }
        if (StringUtils.isEmpty(attackGid)) {
            if (callback != null)
                callback.onError(107, "attack_gid is null!");
            return;
        }
        if (request != null) {
            request.tournamentGuildAttack(activity_id, roomId, attackUid, attackDamage, attackGid, endTime, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "tournamentGuildAttack iHttpsRequest is null");
            }
        }
    }

    /**
     * Gold is passed on unchecked.
     */
    public void tournamentGuildGoldUpdate(String activity_id, String roomId, String callerId, long gold, GuildCallback callback) {
        if (StringUtils.isEmpty(activity_id)) {
            if (callback != null)
                callback.onError(104, "activity_id is null!");
            return;
        }
        if (StringUtils.isEmpty(roomId)) {
            if (callback != null)
                callback.onError(105, "room_id is null!");
            return;
        }
        if (StringUtils.isEmpty(callerId)) {
            if (callback != null)
                callback.onError(106, "user_id is null!");
            return;
        }
        if (request != null) {
            request.tournamentGuildGoldUpdate(activity_id, roomId, callerId, gold, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "tournamentGuildGoldUpdate iHttpsRequest is null");
            }
        }
    }

    /**
     * Only the guild id is checked; the raw grid list, round and time go on as given.
     */
    public void uploadGuildGrid(String gid, List gridExtendList, int round, long time, GuildCallback callback) {
        if (StringUtils.isEmpty(gid)) {
            if (callback != null)
                callback.onError(104, "gid is null!");
            return;
        }

        if (request != null) {
            request.uploadGuildGrid(gid, gridExtendList, round, time, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "uploadGuildGrid iHttpsRequest is null");
            }
        }
    }

    /**
     * Same single check as uploadGuildGrid.
     */
    public void updateGuildGrid(String gid, long endTime, int round, List list, GuildCallback callback) {
        if (StringUtils.isEmpty(gid)) {
            if (callback != null)
                callback.onError(104, "gid is null!");
            return;
        }

        if (request != null) {
            request.updateGuildGrid(gid, endTime, round, list, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "updateGuildGrid iHttpsRequest is null");
            }
        }
    }

    /**
     * Reads grid state for a guild and round.
     */
    public void fetchGuildGrid(String gid, int round, long time, final GuildGridCallback callback) {
        if (StringUtils.isEmpty(gid)) {
            if (callback != null)
                callback.onError(104, "gid is null!");
            return;
        }

        if (request != null) {
            request.fetchGuildGrid(gid, round, time, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "fetchGuildGrid iHttpsRequest is null");
            }
        }
    }

    /**
     * Both guild and user ids are required. ctime is an int while extime is a long, and both are
     * passed on unchanged.
     */
    public void bindGuildGrid(String gid, String uid, int round, int gridId, String userExtends, int ctime, long extime, GuildCallback callback) {
        if (StringUtils.isEmpty(gid)) {
            if (callback != null)
                callback.onError(104, "gid is null!");
            return;
        }
        if (StringUtils.isEmpty(uid)) {
            if (callback != null)
                callback.onError(105, "uid is null!");
            return;
        }

        if (request != null) {
            request.bindGuildGrid(gid, uid, round, gridId, userExtends, ctime, extime, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "bindGuildGrid iHttpsRequest is null");
            }
        }
    }

    /**
     * Same checks as bindGuildGrid.
     */
    public void unbindGuildGrid(String gid, String uid, int round, int gridId, long extime, GuildCallback callback) {
        if (StringUtils.isEmpty(gid)) {
            if (callback != null)
                callback.onError(104, "gid is null!");
            return;
        }
        if (StringUtils.isEmpty(uid)) {
            if (callback != null)
                callback.onError(105, "uid is null!");
            return;
        }

        if (request != null) {
            request.unbindGuildGrid(gid, uid, round, gridId, extime, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "unbindGuildGrid iHttpsRequest is null");
            }
        }
    }

    /**
     * Same checks as bindGuildGrid and unbindGuildGrid.
     */
    public void finishGuildGrid(String gid, String uid, int round, int gridId, long extime, GuildCallback callback) {
        if (StringUtils.isEmpty(gid)) {
            if (callback != null)
                callback.onError(104, "gid is null!");
            return;
        }
        if (StringUtils.isEmpty(uid)) {
            if (callback != null)
                callback.onError(105, "uid is null!");
            return;
        }
        if (request != null) {
            request.finishGuildGrid(gid, uid, round, gridId, extime, callback);
        } else {
            if (callback != null) {
                callback.onError(9992, "finishGuildGrid iHttpsRequest is null");
            }
        }
    }

    /**
     * The second step of initMyInfo: the player's guild is fetched, kept as the current guild and
     * reported together with the player.
     */
    static class InitGuildInfoCallback implements GuildInfoCallback {
        private final GuildManager manager;
        private final InitCallback callback;
        private final Guild.Player player;

        InitGuildInfoCallback(GuildManager manager, InitCallback callback, Guild.Player player) {
            this.manager = manager;
            this.callback = callback;
            this.player = player;
        }

        @Override
        public void onSuccess(Guild.GuildInfo guildInfo) {
            // Writes the manager's field directly. guildRole and guildJoinTime were already set by
            // initMyInfo before this fetch, so after an error the role can refer to a guild that
            // is not cached.
            manager.guildInfo = guildInfo;
            if (callback != null) {
                callback.initSuccess(player, guildInfo);
            }
        }

        @Override
        public void onError(int code, String msg) {
            // Only the caller is told. The player data initMyInfo stored before the fetch stays in
            // place.
            if (callback != null) {
                callback.initError(code, msg);
            }
        }
    }
}
