/*
 * Bridges a native game layer to a guild and chat client library. Each public entry point takes a
 * JSON string and an integer callback id `func`, parses the string into one of the small argument
 * classes with fastjson, and calls the client. The client's asynchronous answer is reported back
 * through onSucceed or onFailed, which post nativeOnData onto the GL thread. Most entry points
 * return true as soon as the request is issued, so the boolean means only that the call was
 * started. The shown flow runs preInit to set up the client, init to sync the user and start the
 * guild client, and loginChat to open chat; chat events then reach native code through onMsg under
 * the stored msgFunc id.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenratra.auth.api3.GuildClient;
import com.zenratra.auth.api3.GuildClient2;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.callback.GiftListCallback;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildInfoCallback;
import com.zenratra.auth.callback.GuildListCallback;
import com.zenratra.auth.callback.InitCallback;
import com.zenratra.auth.callback.OfflineMessagesCallback;
import com.zenratra.auth.callback.PlayerCallback;
import com.zenratra.auth.callback.PlayerListCallback;
import com.zenratra.auth.callback.RankingGuildCallback;
import com.zenratra.auth.callback.RankingGuildListCallback;
import com.zenratra.auth.callback.UsersCallback;
import com.zenratra.auth.guildchat.GuildInfo;
import com.zenratra.auth.guildchat.JoinMode;
import com.zenratra.auth.guildchat.Message2;
import com.zenratra.auth.guildchat.MessageType;
import com.zenratra.auth.guildchat.SupportMessage;
import com.zenratra.auth.listener.ConnectionListener;
import com.zenratra.auth.listener.MessageListener;
import com.zenratra.auth.listener.RequestCallback;
import com.zenratra.guild.p.Guild;
import com.zenratra.guild.p.OfflineMessage;
import com.zenratra.guild.p.RankingGuild;
import com.zenratra.guildga.p.GuildGa;
import com.dalnezo.playcity.bridge.AndroidCommon;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.cpp.Common;

public class GuildManager {

    /**
     * Values sent in the "state" field of onMsg payloads: 0 for received messages and messages
     * starting to send, 1 for a failed send, and 2 for a dropped connection, which carries no
     * message.
     */
    private static final int MSG_STATE_OK = 0;
    private static final int MSG_STATE_FAILED = 1;
    private static final int MSG_STATE_DISCONNET = 2;
    /**
     * Marker for "no chat receiver". onMsg drops every event while msgFunc holds this value, so no
     * chat event reaches native code before a connection succeeds or after logoutChat.
     */
    private static final int INVALID_MSG_FUNC = 0;

    private static final String TAG = "GuildManager";

    /**
     * Cached by init so that refreshMe can resend them unchanged. updatePlayer replaces the icon
     * but never the geo.
     */
    private static String playerIcon = "";
    private static String playerGeo = "";

    /**
     * The bid the word-check library was last initialised with. checkSensitiveWords compares
     * against it so that the library is initialised again only when a call brings a different bid.
     */
    private static String lastUtilsBid = "";

    /**
     * Callback id that receives every chat event. It is set by the connection listener once
     * connected and reset by logoutChat.
     */
    private static int msgFunc = INVALID_MSG_FUNC;

    /**
     * Overwritten by preInit with the player_limit value from its arguments. It keeps 25 until
     * then.
     */
    private static int playerLimit = 25;

    /**
     * Shape of init's JSON argument: the user id plus a nested player object.
     */
    private static class InitArgs {
        public String user;
        public Player player;
    }

    /**
     * Player JSON shape used by init and updatePlayer. The JSON key "extends" maps onto exts
     * because extends is a reserved word in Java.
     */
    private static class Player {
        public String icon;
        public String name;
        public String geo;
        @com.alibaba.fastjson.annotation.JSONField(name = "extends")
        public String exts;
        public int score;
        public int level;
    }

    /**
     * Shared by create and modify. getJoinModle turns open_type into a JoinMode. Only create
     * forwards exts.
     */
    private static class CreateModifyArgs {
        public String name;
        public String badge;
        public String desc;
        public int min_level;
        public String geo;
        @com.alibaba.fastjson.annotation.JSONField(name = "extends")
        public String exts;
        public int open_type;
    }

    /**
     * page and count are forwarded unchanged to the client's search together with the keyword.
     */
    private static class SearchGuildsArgs {
        public String keyword;
        public int page;
        public int count;
    }

    private static class QueryGuildsArgs {
        public int page;
        public int count;
    }

    /**
     * The type filter, ctime and limit are forwarded as they are to the client's history fetch.
     */
    private static class GetMsgHistoryArgs {
        public int[] msg_types;
        public long ctime;
        public int limit;
    }

    /**
     * Arguments for answering another member's help request. msg_id and to_id identify the request
     * message and the member who sent it, and help_count is the amount given.
     */
    private static class HelpArgs {
        public int help_type;
        public int help_target;
        public int help_received;
        public int help_count;
        public String msg_id;
        public String to_id;
    }

    /**
     * Parsed from the content text of offline SUPPORT_REQUEST messages so that toMsgJsonObj can
     * fill the help_type, help_target and help_received keys.
     */
    private static class ReqHelpContent {
        public int type;
        public int target;
        public int received;
    }

    /**
     * Arguments for asking the guild for help. Only the type and target are sent; the received
     * count starts out as whatever SupportMessage sets.
     */
    private static class  ReqHelpArgs {
        public int help_type;
        public int help_target;
    }

    /**
     * type and content are passed straight to the other client class's guild message call.
     */
    private static class SendGuildMsgArgs {
        public int type;
        public String content;
    }

    /**
     * bid selects the app the word-check library is initialised for; see lastUtilsBid.
     */
    private static class CheckSensitiveWordsArgs {
        public String words;
        public String bid;
    }

    private static class QueryRankingArgs {
        public String ranking_id;
        public String guild_id;
        public String geo;
    }

    /**
     * The score is committed under ranking_id for the current user, together with the guild's geo.
     */
    private static class CommitRankingArgs {
        public String ranking_id;
        public int score;
    }

    /**
     * start and count are turned into a start-to-end range in fetchRanking.
     */
    private static class FetchRankingArgs {
        public String ranking_id;
        public int start;
        public int count;
        public String geo;
    }

    /**
     * Only one main message id is accepted; getSubMsgs wraps it in a one-element list for the
     * client.
     */
    private static class GetSubMsgsArgs {
        public int main_msg_type;
        public String main_msg_id;
        public int[] sub_msg_types;
    }

    /**
     * Read once by preInit. The chat host and port go into the client config, and is_cn drives two
     * client flags in opposite directions.
     */
    private static class PreInitArgs {
        public String bid;
        public String chat_host;
        public int chat_port;
        public boolean is_cn;
        public int plat_code;
        public int player_limit;
    }

    /**
     * func receives the login outcome, and msg_func becomes the callback id for all later chat
     * events.
     */
    private static class LoginChatArgs {
        public int func;
        public int msg_func;
    }

    /**
     * Builds the client config from the bid and the chat host and port, initialises the client,
     * and then sets the platform code and the stored player limit. It always returns true and
     * never calls back; the shown code initialises the client here, ahead of the other calls that
     * use it.
     */
    public static boolean preInit(String param) {
        PreInitArgs pia = JSON.parseObject(param, PreInitArgs.class);
        GuildConfig config = new GuildConfig(AndroidCommon.appActivity);
        config.setBundleId(pia.bid);
        config.setSocket(pia.chat_host, pia.chat_port);
        // With is_cn true, in-land is on and online mode is off. With is_cn false, for example,
        // the calls become setInLand(false) and setGuildOnline(true).
        GuildClient2.setInLand(pia.is_cn);
        GuildClient2.setGuildOnline(!pia.is_cn);
        GuildClient2.init(config);
        GuildClient2.setPlatformCode(pia.plat_code);
        playerLimit = pia.player_limit;
        Log.i(TAG, "call preInit succeed");
        return true;
    }

    /**
     * Two-step asynchronous setup. It stores the user id and name, caches the icon and geo, and
     * then syncs the user. Only a successful sync runs startInitGuild, so func gets exactly one
     * answer from whichever step ends the chain: a sync error, an init error or an init success.
     */
    public static boolean init(String param, final int func) {
        InitArgs ia = JSON.parseObject(param, InitArgs.class);
        Player pi = ia.player;
        GuildClient2.setUserId(ia.user);
        GuildClient2.setUserName(pi.name);
        // Cached for refreshMe, which resends these values without being given them again.
        playerGeo = pi.geo;
        playerIcon = pi.icon;
        GuildClient2.syncUser(pi.level, playerIcon, playerGeo, pi.exts, new GuildCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "init, sync user failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "init, sync user succeed");
                startInitGuild(func);
            }
        });
        return true;
    }

    /**
     * Re-syncs the user with the level and extended info read back from the client plus the cached
     * icon and geo. It then reruns the guild init, so func is answered the same way init answers
     * it.
     */
    public static boolean refreshMe(final int func) {
        int level = GuildClient2.getCurrentUserLevel();
        String exts = GuildClient2.getCurrentUserExtentInfoText();
        GuildClient2.syncUser(level, playerIcon, playerGeo, exts, new GuildCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "refreshMe failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "refreshMe succeed");
                startInitGuild(func);
            }
        });
        return true;
    }

    /**
     * Answers with a JSON array of player objects built by toPlayerInfoJsonArr. A null list from
     * the client becomes "[]".
     */
    public static boolean getMembers(String id, final int func) {
        GuildClient2.getGuildMembers(id, new PlayerListCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "getMembers failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
            @Override
            public void onSuccess(List<Guild.Player> players) {
                Log.i(TAG, "getMembers succeed, get " + (players != null ? players.size() : 0));
                // The converter handles a null list itself, so this serialises an empty array
                // instead of failing.
                String info = toPlayerInfoJsonArr(players).toJSONString();
                onSucceed(func, info);
            }
        });
        return true;
    }

    /**
     * param is a JSON array of user id strings, for example ["u1","u2"]. The result is an array
     * using the same player keys as getMembers, built from the other player type.
     */
    public static boolean getPlayers(String param, final int func) {
        List<String> list = JSON.parseArray(param, String.class);
        GuildClient2.searchFriendForUid(list, new UsersCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "getPlayers failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
            @Override
            public void onSuccess(List<GuildGa.GPlayer> players) {
                Log.i(TAG, "getPlayers succeed");
                String info = toGPlayerInfoJsonArr(players).toJSONString();
                onSucceed(func, info);
            }
        });
        return true;
    }

    /**
     * Returns an empty string when the client has no current guild for this user; otherwise it
     * returns that guild's owner id.
     */
    public static String getOwnerId() {
        Guild.GuildInfo info = GuildClient2.getMyGuild();
        if (info == null) {
            return "";
        } else {
            return info.getOwnerId();
        }
    }

    /**
     * Delegates to the client's own president check on the current guild state.
     */
    public static boolean isOwner() {
        return GuildClient2.isPresident();
    }

    /**
     * Owner transfer and the three member actions below it follow the same two steps. First the
     * user id is resolved to a player object, then the action runs with that object. An error in
     * either step goes to func, and only success of the second step reports success, with an empty
     * payload.
     */
    public static boolean transferOwner(String userId, final int func) {
        GuildClient2.getUserInfo(userId, new PlayerCallback() {
            @Override
            public void onSuccess(Guild.Player player) {
                Log.i(TAG, "transferOwner getUserInfo succeed");
                GuildClient2.transferGuild(player, new GuildCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "transferOwner succeed");
                        onSucceed(func, "");
                    }
                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "transferOwner failed, code: " + code + ", msg: " + msg);
                        onFailed(func, code, msg);
                    }
                });
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "transferOwner getUserInfo failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * Same two-step pattern as transferOwner: the user is looked up first and the manager role is
     * granted with the returned player.
     */
    public static boolean setManager(String userId, final int func) {
        GuildClient2.getUserInfo(userId, new PlayerCallback() {
            @Override
            public void onSuccess(Guild.Player player) {
                Log.i(TAG, "setManager getUserInfo succeed");
                GuildClient2.setManager(player, new GuildCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "setManager succeed");
                        onSucceed(func, "");
                    }
                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "setManager failed, code: " + code + ", msg: " + msg);
                        onFailed(func, code, msg);
                    }
                });
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "setManager getUserInfo failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * Same two-step pattern: the player returned by the lookup is what the client needs to remove
     * the manager role.
     */
    public static boolean unsetManager(String userId, final int func) {
        GuildClient2.getUserInfo(userId, new PlayerCallback() {
            @Override
            public void onSuccess(Guild.Player player) {
                Log.i(TAG, "unsetManager getUserInfo succeed");
                GuildClient2.unsetManager(player, new GuildCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "unsetManager succeed");
                        onSucceed(func, "");
                    }
                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "unsetManager failed, code: " + code + ", msg: " + msg);
                        onFailed(func, code, msg);
                    }
                });
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "unsetManager getUserInfo failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * Same two-step pattern: the player is looked up and then removed from the guild.
     */
    public static boolean kickoff(String userId, final int func) {
        GuildClient2.getUserInfo(userId, new PlayerCallback() {
            @Override
            public void onSuccess(Guild.Player player) {
                Log.i(TAG, "kickoff getUserInfo succeed");
                GuildClient2.kickoffUser(player, new GuildCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "kickoff succeed");
                        onSucceed(func, "");
                    }
                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "kickoff failed, code: " + code + ", msg: " + msg);
                        onFailed(func, code, msg);
                    }
                });
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "kickoff getUserInfo failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * The join request needs the full guild info, so the guild is looked up by id first and the
     * request is sent with the returned info. Success carries an empty payload.
     */
    public static boolean join(String id, final int func) {
        GuildClient2.getGuildInfo(id, new GuildInfoCallback() {
            @Override
            public void onSuccess(Guild.GuildInfo info) {
                Log.i(TAG, "join getGuildInfo succeed");
                GuildClient2.applyJoinGuild(info, new GuildCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "join succeed");
                        onSucceed(func, "");
                    }
                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "join failed, code: " + code + ", msg: " + msg);
                        onFailed(func, code, msg);
                    }
                });
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "join getGuildInfo failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * Dissolve and quit both act on the client's current guild, so they take no guild id.
     */
    public static boolean dissolve(final int func) {
        GuildClient2.dismissGuild(new GuildCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "dissolve succeed");
                onSucceed(func, "");
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "dissolve failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    public static boolean quit(final int func) {
        GuildClient2.quitGuild(new GuildCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "quit succeed");
                onSucceed(func, "");
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "quit failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * Fetches the sub-messages of one main message. For example, main_msg_id "m1" requests the
     * list ["m1"] filtered by sub_msg_types. The answer is an array of message objects in the
     * offline-message format.
     */
    public static boolean getSubMsgs(String param, final int func) {
        GetSubMsgsArgs args = JSON.parseObject(param, GetSubMsgsArgs.class);
        List<String> msgIds = new ArrayList<String>(1);
        msgIds.add(args.main_msg_id);
        GuildClient2.getSubMessageList(args.main_msg_type, args.sub_msg_types, msgIds, new OfflineMessagesCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "getSubMsgs failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
            @Override
            public void onSuccess(List<OfflineMessage.Message> msgs) {
                Log.i(TAG, "getSubMsgs succeed, got: " + (msgs != null ? msgs.size() : 0));
                JSONArray array = new JSONArray();
                // A null list from the client gives "[]" rather than an error.
                if (msgs != null) {
                    for (OfflineMessage.Message msg : msgs) {
                        array.add(toMsgJsonObj(msg));
                    }
                }
                String jss = array.toJSONString();
                onSucceed(func, jss);
            }
        });
        return true;
    }

    /**
     * Returns the history as an array converted by the offline-message overload of toMsgJsonObj,
     * in the same key layout as live chat events.
     */
    public static boolean getMsgHistories(String param, final int func) {
        GetMsgHistoryArgs args = JSON.parseObject(param, GetMsgHistoryArgs.class);
        GuildClient2.fetchHistoryMessages(args.msg_types, args.ctime, args.limit, new OfflineMessagesCallback() {
            @Override
            public void onSuccess(List<OfflineMessage.Message> msgs) {
                Log.i(TAG, "getMsgHistories succeed, got: " + (msgs != null ? msgs.size() : 0));
                JSONArray array = new JSONArray();
                if (msgs != null) {
                    for (OfflineMessage.Message msg : msgs) {
                        array.add(toMsgJsonObj(msg));
                    }
                }
                String jss = array.toJSONString();
                onSucceed(func, jss);
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "getMsgHistories failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * Looks up one guild by id and answers with a single guild object, using the same keys as the
     * guild lists.
     */
    public static boolean getGuildInfo(String id, final int func) {
        GuildClient2.getGuildInfo(id, new GuildInfoCallback() {
            @Override
            public void onSuccess(Guild.GuildInfo info) {
                Log.i(TAG, "getGuildInfo succeed");
                String json = toGuildInfoJsonObj(info).toJSONString();
                onSucceed(func, json);
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "getGuildInfo failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * Returns an empty string when the user has no guild. This id is also used as receiver and
     * guild_id for synthetic help messages and for gift entries.
     */
    public static String getCurrentGuildId() {
        Guild.GuildInfo info = GuildClient2.getMyGuild();
        if (info == null) {
            return "";
        } else {
            return info.getId();
        }
    }

    /**
     * Returns the id the client holds, which init set and deinit clears.
     */
    public static String getCurrentUserId() {
        return GuildClient2.getUserId();
    }

    /**
     * Unlike most entry points, false here means chat is not connected and nothing was sent. The
     * send outcome arrives later through the message listener from doLoginChat, not through a func
     * id.
     */
    public static boolean sendText(String msg) {
        if (!GuildClient2.isConnected()) {
            return false;
        }
        GuildClient2.sendMessage(new Message2(msg));
        return true;
    }

    /**
     * Returns false without ever calling func when chat is not connected, so the caller should
     * expect no reply in that case.
     */
    public static boolean help(String param, final int func) {
        if (!GuildClient2.isConnected()) {
            return false;
        }
        HelpArgs args = JSON.parseObject(param, HelpArgs.class);
        // Rebuilds the support message being answered: type and target from the args, plus the
        // original request id, its received count and its sender.
        SupportMessage sm = new SupportMessage(args.help_type, args.help_target);
        sm.messageId = args.msg_id;
        sm.received = args.help_received;
        sm.senderId = args.to_id;
        GuildClient2.responseHelper(sm, args.help_count, new GuildCallback() {
            @Override
            public void onSuccess() {
                // param can be used inside the anonymous callback because it is effectively final.
                Log.i(TAG, "help succeed, ori: " + param);
                onSucceed(func, "");
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "help failed, code: " + code + ", msg: " + msg + ", ori:" + param);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * Needs a connection and returns false without one. No callback id is taken; the request is
     * handed to the client and returns true.
     */
    public static boolean requestHelp(String param) {
        if (!GuildClient2.isConnected()) {
            return false;
        }
        ReqHelpArgs args = JSON.parseObject(param, ReqHelpArgs.class);
        GuildClient2.requestHelper(new SupportMessage(args.help_type, args.help_target));
        return true;
    }

    /**
     * The client's collect call takes a GuildInfo, so ori is carried in its guildId field. That
     * field is the same one queryHelps reports as msg_id for gift entries.
     */
    public static boolean collectHelp(String ori, final int func) {
        GuildInfo info = new GuildInfo();
        info.guildId = ori;
        GuildClient2.collectHelp(info, new GuildCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "collectHelp succeed, ori: " + ori);
                onSucceed(func, "");
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "collectHelp failed, code: " + code + ", msg: " + msg + ", giftId:" + ori);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * Sends through the other client class, using the current user and guild ids. Success and
     * failure are only logged, because no func is taken.
     */
    public static boolean sendGuildMsg(String param) {
        if (!GuildClient2.isConnected()) {
            return false;
        }
        SendGuildMsgArgs sgma = JSON.parseObject(param, SendGuildMsgArgs.class);
        GuildClient.sendGuildMsg(getCurrentUserId(), getCurrentGuildId(), sgma.type, sgma.content, new GuildCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "sendGuildMsg error, param: " + param + ", code: " + code + ", msg: " + msg);
            }
            @Override
            public void onSuccess() {
                Log.i(TAG, "sendGuildMsg succeed: " + param);
            }
        });
        return true;
    }

    /**
     * Lists incoming help gifts as message-shaped objects built by toMsgJsonObjWithGift. The log
     * shows raw and kept counts; for example, 5 entries with 2 flagged log got: 5, valid: 3.
     */
    public static boolean queryHelps(final int func) {
        GuildClient2.getIncommingHelp(new GiftListCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "queryHelps failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
            @Override
            public void onSuccess(List<GuildInfo> helps) {
                JSONArray array = new JSONArray();
                if (helps != null) {
                    for (GuildInfo guildInfo : helps) {
                        // entries with this flag set are not reported
                        if (guildInfo.enabled) {
                            continue;
                        }
                        array.add(toMsgJsonObjWithGift(guildInfo));
                    }
                }
                Log.i(TAG, "queryHelps succeed, got: " + (helps != null ? helps.size() : 0) + ", valid: " + array.size());
                String json = array.toJSONString();
                onSucceed(func, json);
            }
        });
        return true;
    }

    /**
     * page and count go to the client unchanged. The answer is an array in the same guild format
     * as searchGuilds.
     */
    public static boolean queryRecommondedGuilds(String param, final int func) {
        QueryGuildsArgs args = JSON.parseObject(param, QueryGuildsArgs.class);
        GuildClient2.getRecommendedGuilds(args.page, args.count, new GuildListCallback() {
            @Override
            public void onSuccess(List<Guild.GuildInfo> guilds) {
                Log.i(TAG, "queryRecommandedGuilds succeed, get " + (guilds != null ? guilds.size() : 0));
                String json = toGuildInfoJsonArr(guilds).toJSONString();
                onSucceed(func, json);
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "queryRecommandedGuilds failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * Keyword search with paging. The answer is an array of guild objects, and a null result
     * becomes "[]".
     */
    public static boolean searchGuilds(String param, final int func) {
        SearchGuildsArgs args = JSON.parseObject(param, SearchGuildsArgs.class);
        GuildClient2.searchGuilds(args.keyword, args.page, args.count, new GuildListCallback() {
            @Override
            public void onSuccess(List<Guild.GuildInfo> guilds) {
                Log.i(TAG, "searchGuilds succeed, get " + (guilds != null ? guilds.size() : 0));
                String json = toGuildInfoJsonArr(guilds).toJSONString();
                onSucceed(func, json);
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "searchGuilds failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * The long first argument of the client callback is ignored. Only the rank info becomes the
     * answer, as one object with the keys from toRankInfoJson.
     */
    public static boolean queryRanking(String param, final int func) {
        QueryRankingArgs args = JSON.parseObject(param, QueryRankingArgs.class);
        GuildClient2.getRankingGuildList(args.ranking_id, args.guild_id, args.geo, new RankingGuildListCallback() {
            @Override
            public void onSuccess(long l, RankingGuild.GuildRankInfo guildRankInfo) {
                String json = toRankInfoJson(guildRankInfo).toJSONString();
                Log.i(TAG, "queryRanking succeed: " + json);
                onSucceed(func, json);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "queryRanking error, param: " + param + ", code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * Requires a current guild. Without one it reports code -1 "not in guild" to func and still
     * returns true. The score goes in with the guild's geo and an empty final argument, and
     * success reruns startInitGuild so that func is answered after the client state reloads.
     */
    public static boolean commitRanking(String param, final int func) {
        CommitRankingArgs args = JSON.parseObject(param, CommitRankingArgs.class);
        Guild.GuildInfo myGuild = GuildClient2.getMyGuild();
        if (myGuild == null) {
            Log.e(TAG, "commitRanking failed, code: -1, msg: not in guild");
            onFailed(func, -1, "not in guild");
            return true;
        }
        GuildClient2.updateRankingGeoScore(args.ranking_id, getCurrentUserId(), args.score, myGuild.getGeo(), "", new GuildCallback(){

            @Override
            public void onSuccess() {
                Log.i(TAG, "commitRanking succeed");
                startInitGuild(func);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "commitRanking failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    public static boolean fetchRanking(String param, final int func) {
        FetchRankingArgs args = JSON.parseObject(param, FetchRankingArgs.class);
        // The client takes an end index, computed as start + count. For example, start 20 and
        // count 10 ask for the range 20 to 30.
        GuildClient2.getGuildRankList(args.ranking_id, args.start, args.start + args.count, args.geo, new RankingGuildCallback(){
            @Override
            public void onSuccess(List<GuildGa.GuildInfo> guildRankInfos) {
                Log.i(TAG, "fetchRanking succeed, got: " + (guildRankInfos == null ? 0 : guildRankInfos.size()));
                String json = toGaGuildInfoJsonArr(guildRankInfos).toJSONString();
                onSucceed(func, json);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "fetchRanking error, param: " + param + ", code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * On success the new guild is read back from the client's current guild and returned as one
     * guild object.
     */
    public static boolean create(String param, final int func) {
        CreateModifyArgs cma = JSON.parseObject(param, CreateModifyArgs.class);
        GuildClient2.createGuildWithTag(cma.name, cma.badge, cma.desc, cma.min_level, cma.geo, getJoinModle(cma.open_type), cma.exts, new GuildCallback() {
            @Override
            public void onSuccess() {
                Guild.GuildInfo info = GuildClient2.getMyGuild();
                Log.i(TAG, "create succeed: " + info.getId());
                String json = toGuildInfoJsonObj(info).toJSONString();
                onSucceed(func, json);
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "create failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    // maps open_type to the SDK join mode, OPEN when nothing matches
    private static JoinMode getJoinModle(int openType) {
        // Linear scan over the enum values; the first mode whose type equals openType wins.
        for (JoinMode mode : JoinMode.values()) {
            if (mode.getType() == openType) {
                return mode;
            }
        }
        return JoinMode.OPEN;
    }

    /**
     * Same arguments as create except exts, which is not sent. Success answers with an empty
     * payload instead of the guild object.
     */
    public static boolean modify(String param, final int func) {
        CreateModifyArgs cma = JSON.parseObject(param, CreateModifyArgs.class);
        GuildClient2.modifyGuildInfo(cma.name, cma.badge, cma.desc, cma.min_level, cma.geo, getJoinModle(cma.open_type), new GuildCallback() {
            @Override
            public void onSuccess() {
                Guild.GuildInfo info = GuildClient2.getMyGuild();
                Log.i(TAG, "modify succeed: " + info.getId());
                onSucceed(func, "");
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "modify failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * The score field of the player JSON fills both the rank and score arguments, and name is
     * passed as the groupName argument.
     */
    public static boolean updatePlayer(String param, final int func) {
        Player pi = JSON.parseObject(param, Player.class);
        String icon = pi.icon;
        int lvl = pi.level;
        String exts = pi.exts;
        // Cached before the request is sent, so later refreshMe calls resend this icon even if
        // this update fails.
        playerIcon = icon;
        int rank = pi.score;
        int score = pi.score;
        String groupName = pi.name;
        GuildClient2.updatePlayerInfo(lvl, exts, rank, groupName, icon, score, new GuildCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "updatePlayer succeed");
                onSucceed(func, "");
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "updatePlayer failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
        return true;
    }

    /**
     * Shared final step for init, refreshMe and commitRanking. It reloads player and guild state
     * in the client and answers func with an empty success, ignoring the player and guild passed
     * to initSuccess.
     */
    private static void startInitGuild(final int func) {
        GuildClient2.startInit(new InitCallback() {
            @Override
            public void initSuccess(Guild.Player player, Guild.GuildInfo guildInfo) {
                Log.i(TAG, "init, init guild succeed");
                onSucceed(func, "");
            }

            @Override
            public void initError(int code, String msg) {
                Log.e(TAG, "init, init guild failed, code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
    }

    /**
     * Reports code -1 to func when a connection already exists. Otherwise it fetches all history
     * messages first and starts the connection from that callback.
     */
    public static void loginChat(String param) {
        LoginChatArgs lma = JSON.parseObject(param, LoginChatArgs.class);
        if (GuildClient2.isConnected()) {
            Log.e(TAG, "loginChat failed, code: -1, msg: alread loged");
            onFailed(lma.func, -1, "alread loged");
            return;
        } else {
            // load message history first, then connect
            AtomicBoolean isFirstTime = new AtomicBoolean(false);
            // The flag lets only the first onSuccess start the connection if this callback fires
            // more than once. onFailed has no guard, so a failed history load still goes on to
            // connect.
            GuildClient2.getAllHistoryMessages(new RequestCallback() {
                @Override
                public void onSuccess(List<Message2> list) {
                    if (isFirstTime.compareAndSet(false, true)) {
                        doLoginChat(lma);
                    }
                }
                @Override
                public void onFailed(int i, String s) {
                    doLoginChat(lma);
                }
            });
        }
    }

    /**
     * Installs the message and connection listeners and then starts connecting. The listeners are
     * in place before startConnect, so the first connection and message events have a receiver.
     */
    private static void doLoginChat(final LoginChatArgs lma) {
        GuildClient2.setMessageListener(new MessageListener() {
            @Override
            public void onReceived(Message2 message) {
                Log.i(TAG, "received msgid: " + message.messageId);
                // Incoming messages are forwarded with state 0 and converted by the live-message
                // overload of toMsgJsonObj.
                onMsg(MSG_STATE_OK, message);
            }
            @Override
            public void onSendSuccess(Message2 message) {
                Log.i(TAG, "send succeed msgid: " + message.messageId);
            }
            @Override
            public void onSendFailed(Message2 message, int code, String msg) {
                Log.e(TAG, "send failed msgid: " + message.messageId + ", code: " + code + ", msg: " + msg);
                onMsg(MSG_STATE_FAILED, message);
            }
            // The start of a send is also reported with state 0, so native code sees outgoing
            // messages before the delivery result. A failure later reports the same message again
            // with state 1.
            @Override
            public void onStartSend(Message2 message) {
                Log.i(TAG, "start send msgid: " + message.messageId);
                onMsg(MSG_STATE_OK, message);
            }
            // Help responses arrive as bare ids and a count, so a synthetic SUPPORT_RESPONSE
            // message is built with content such as {"messageId":"m1","count":2}. It gets a fresh
            // UUID as its id, the current guild as receiver and guild_id, and the current time as
            // both send and receive time.
            @Override
            public void onResponseHelp(String msgId, String senderId, int count) {
                Log.i(TAG, "response help to msgid: " + msgId + ", fromUid: " + senderId + ", helpCount" + count);
                JSONObject help = new JSONObject();
                help.put("messageId", msgId);
                help.put("count", count);
                Message2 message = new Message2(MessageType.SUPPORT_RESPONSE, help.toJSONString());
                message.senderId = senderId;
                message.receiverId = getCurrentGuildId();
                message.receiveTime = message.sendTime = System.currentTimeMillis();
                message.messageId = UUID.randomUUID().toString();
                message.extraInfo = message.receiverId;
                // toMsgJsonObj reports unreadCount as msg_state, so this synthetic message carries
                // state 3, the same as gift entries from queryHelps.
                message.unreadCount = 3;
                onMsg(MSG_STATE_OK, message);
            }
        });
        GuildClient2.setConnectListener(new ConnectionListener() {
            @Override
            public void onConnectFailed(int code, String msg) {
                Log.e(TAG, "loginChat connnect failed, code: " + code + ", msg: " + msg);
                onFailed(lma.func, code, msg);
            }

            @Override
            public void onStartConnect() {
                Log.i(TAG, "loginChat start connect");
            }

            @Override
            public void onConnected() {
                Log.i(TAG, "loginChat connect succeed");
                // msgFunc is set only here, after the connection succeeds, so onMsg sends nothing
                // before this point.
                msgFunc = lma.msg_func;
                onSucceed(lma.func, "");
            }

            @Override
            public void onDisconnected(int code) {
                Log.e(TAG, "onDisconnected, code: " + code);
                // A disconnect produces a payload holding only "state": 2, with no "msg" key,
                // because the message is null.
                onMsg(MSG_STATE_DISCONNET, null);
            }
        });
        GuildClient2.startConnect();
    }

    /**
     * Clears msgFunc first, so onMsg drops any later event. The connection and both listeners are
     * torn down only when the client reports a connection. It always returns true.
     */
    public static boolean logoutChat() {
        msgFunc = INVALID_MSG_FUNC;
        if (GuildClient2.isConnected()) {
            GuildClient2.closeConnection();
            GuildClient2.setMessageListener(null);
            GuildClient2.setConnectListener(null);
        }
        return true;
    }

    /**
     * Initialises the word-check library lazily, again only when the bid changes. The answer is
     * {"status":true} when the result status equals 1, and {"status":false} for any other status.
     */
    public static void checkSensitiveWords(String param, final int func) {
        CheckSensitiveWordsArgs params = JSON.parseObject(param, CheckSensitiveWordsArgs.class);
        if (!lastUtilsBid.equals(params.bid)) {
            com.zenratra.auth.sdk.AuthFacade.init(AndroidCommon.appActivity, params.bid);
            lastUtilsBid = params.bid;
        }
        com.zenratra.auth.sdk.AuthFacade.checkSensitiveWord(params.words, new com.zenratra.auth.listener.SensitiveCheckCallback() {
            @Override
            public void onSuccess(final com.zenratra.auth.result.SensitiveResult result) {
                JSONObject dd = new JSONObject();
                dd.put("status", result.getStatus() == 1);
                onSucceed(func, dd.toJSONString());
            }
            @Override
            public void onError(int code, final String msg) {
                Log.e(TAG, "checkSensitiveWords error, words: " + params.words + ", code: " + code + ", msg: " + msg);
                onFailed(func, code, msg);
            }
        });
    }

    /**
     * Clears the user id and name on the client. Cached icon, geo, msgFunc and any chat connection
     * are left as they are.
     */
    public static void deinit() {
        GuildClient2.setUserId("");
        GuildClient2.setUserName("");
    }

    /**
     * Implemented in native code; it receives the callback id, a success flag and a JSON payload.
     */
    private static native void nativeOnData(int func, boolean succeed, String json);

    /**
     * The call is posted to the GL thread, so native code gets results on that thread rather than
     * on the client's callback threads.
     */
    private static void onSucceed(final int func, final String json) {
        Common.runOnGLThread(() -> {
            nativeOnData(func, true, json);
        });
    }

    /**
     * Builds a failure payload such as {"code":-1,"msg":"not in guild"} and serialises it before
     * posting, so only the final string crosses threads.
     */
    private static void onFailed(final int func, final int code, final String msg) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        String jsonStr = json.toJSONString();
        Common.runOnGLThread(() -> {
            nativeOnData(func, false, jsonStr);
        });
    }

    /**
     * Wraps chat events as {"state":0,"msg":{...}}, with only the state when the message is null.
     * It reads msgFunc at call time, so events after logoutChat are dropped.
     */
    private static void onMsg(final int state, final Message2 message) {
        if (msgFunc == INVALID_MSG_FUNC) {
            return;
        }
        JSONObject obj = new JSONObject();
        obj.put("state", state);
        if (message != null) {
            obj.put("msg", toMsgJsonObj(message));
        }
        String json = obj.toJSONString();
        onSucceed(msgFunc, json);
    }

    /**
     * Returns an empty array for a null list. Each entry uses the Guild.Player overload of the
     * converter.
     */
    private static JSONArray toPlayerInfoJsonArr(List<Guild.Player> players) {
        JSONArray array = new JSONArray();
        if (players != null) {
            for (Guild.Player player : players) {
                array.add(toPlayerInfoJsonObj(player));
            }
        }
        return array;
    }

    /**
     * Emits the same keys as the GuildGa.GPlayer overload, so native code can read members and
     * searched players alike.
     */
    private static JSONObject toPlayerInfoJsonObj(Guild.Player player) {
        JSONObject obj = new JSONObject();
        obj.put("name", player.getUserName());
        obj.put("icon", player.getUserIcon());
        obj.put("geo", player.getCountryCode());
        obj.put("extends", player.getExtendedInfo());
        obj.put("level", player.getLevel());
        obj.put("score", player.getScore());
        obj.put("user", player.getUserId());
        obj.put("role", player.getRole());
        obj.put("join_time", player.getGuildTime());
        obj.put("helps_made", player.getHelpsMade());
        obj.put("help_count", player.getHelp());
        obj.put("helps_received", player.getHelpsReceived());
        obj.put("guild_id", player.getGuildId());
        obj.put("guild_name", player.getGuildName());
        obj.put("guild_badge", player.getGuildBadge());
        return obj;
    }

    /**
     * A null list gives an empty array, which search and recommendation results serialise as "[]".
     */
    private static JSONArray toGuildInfoJsonArr(List<Guild.GuildInfo> guilds) {
        JSONArray array = new JSONArray();
        if (guilds != null) {
            for (Guild.GuildInfo guild : guilds) {
                array.add(toGuildInfoJsonObj(guild));
            }
        }
        return array;
    }

    /**
     * Uses the same key set as toGaGuildInfoJsonObj. getType is emitted as open_type, matching the
     * key that create and modify accept.
     */
    private static JSONObject toGuildInfoJsonObj(Guild.GuildInfo guild) {
        JSONObject obj = new JSONObject();
        obj.put("guild_id", guild.getId());
        obj.put("name", guild.getName());
        obj.put("badge", guild.getBadge());
        obj.put("owner", guild.getOwnerId());
        obj.put("desc", guild.getDescription());
        obj.put("geo", guild.getGeo());
        obj.put("extends", guild.getExtendedInfo());
        obj.put("create_time", guild.getCtime());
        obj.put("active_time", guild.getActivityTime());
        obj.put("open_type", guild.getType());
        obj.put("active_type", guild.getActivityType());
        obj.put("player_count", guild.getCount());
        obj.put("min_level", guild.getLevel());
        obj.put("help_count", guild.getHelp());
        obj.put("total_score", guild.getScore());
        obj.put("player_limit", guild.getMaxCount());
        obj.put("recommend_index", guild.getRecommendIndex());
        return obj;
    }

    /**
     * A smaller key set than full guild objects: id, name, badge, score and extended info only.
     */
    private static JSONObject toRankInfoJson(RankingGuild.GuildRankInfo rank) {
        JSONObject obj = new JSONObject();
        obj.put("guild_id", rank.getId());
        obj.put("name", rank.getName());
        obj.put("badge", rank.getBadge());
        obj.put("score", rank.getScore());
        obj.put("extends", rank.getExtend());
        return obj;
    }

    /**
     * from_name is always empty here. For SUPPORT_REQUEST messages the content text is parsed as
     * JSON to fill the three help keys; every other type gets zeros, so all objects share one key
     * layout.
     */
    private static JSONObject toMsgJsonObj(OfflineMessage.Message msg) {
        JSONObject obj = new JSONObject();
        obj.put("msg_type", msg.getType());
        obj.put("msg_state", msg.getStatus());
        obj.put("msg_id", msg.getMid());
        obj.put("guild_id", msg.getGuildId());
        obj.put("from_id", msg.getFid());
        obj.put("to_id", msg.getTid());
        obj.put("content", msg.getContent());
        obj.put("ctime", msg.getCtime());
        obj.put("from_name", "");
        if (msg.getType() == MessageType.SUPPORT_REQUEST.getType()) {
            ReqHelpContent rhc = JSON.parseObject(msg.getContent(), ReqHelpContent.class);
            obj.put("help_type", rhc.type);
            obj.put("help_target", rhc.target);
            obj.put("help_received", rhc.received);
        } else {
            obj.put("help_type", 0);
            obj.put("help_target", 0);
            obj.put("help_received", 0);
        }
        return obj;
    }

    /**
     * Converter for ranking results. A null list gives an empty array.
     */
    private static JSONArray toGaGuildInfoJsonArr(List<GuildGa.GuildInfo> guilds) {
        JSONArray array = new JSONArray();
        if (guilds != null) {
            for (GuildGa.GuildInfo guild : guilds) {
                array.add(toGaGuildInfoJsonObj(guild));
            }
        }
        return array;
    }

    private static JSONObject toGaGuildInfoJsonObj(GuildGa.GuildInfo guild) {
        JSONObject obj = new JSONObject();
        obj.put("guild_id", guild.getId());
        obj.put("name", guild.getName());
        obj.put("badge", guild.getBadge());
        obj.put("owner", guild.getOwnerId());
        obj.put("desc", guild.getDescription());
        obj.put("geo", guild.getGeo());
        obj.put("extends", guild.getExtendedInfo());
        obj.put("create_time", guild.getCtime());
        obj.put("active_time", guild.getActivityTime());
        obj.put("open_type", guild.getType());
        obj.put("active_type", guild.getActivityType());
        obj.put("player_count", guild.getCount());
        obj.put("min_level", guild.getLevel());
        obj.put("help_count", guild.getHelp());
        obj.put("total_score", guild.getScore());
        obj.put("player_limit", guild.getMaxCount());
        obj.put("recommend_index", guild.getRecommendIndex());
        return obj;
    }

    /**
     * Converts searched players. A null list gives an empty array.
     */
    private static JSONArray toGPlayerInfoJsonArr(List<GuildGa.GPlayer> players) {
        JSONArray array = new JSONArray();
        if (players != null) {
            for (GuildGa.GPlayer player : players) {
                array.add(toPlayerInfoJsonObj(player));
            }
        }
        return array;
    }

    private static JSONObject toPlayerInfoJsonObj(GuildGa.GPlayer player) {
        JSONObject obj = new JSONObject();
        obj.put("name", player.getUserName());
        obj.put("icon", player.getUserIcon());
        obj.put("geo", player.getCountryCode());
        obj.put("extends", player.getExtendedInfo());
        obj.put("level", player.getLevel());
        obj.put("score", player.getScore());
        obj.put("user", player.getUserId());
        obj.put("role", player.getRole());
        obj.put("join_time", player.getGuildTime());
        obj.put("helps_made", player.getHelpsMade());
        obj.put("help_count", player.getHelp());
        obj.put("helps_received", player.getHelpsReceived());
        obj.put("guild_id", player.getGuildId());
        obj.put("guild_name", player.getGuildName());
        obj.put("guild_badge", player.getGuildBadge());
        return obj;
    }

    /**
     * Live-message counterpart of the offline converter with the same keys. unreadCount becomes
     * msg_state, extraInfo becomes guild_id and sendTime becomes ctime.
     */
    private static JSONObject toMsgJsonObj(Message2 msg) {
        JSONObject obj = new JSONObject();
        obj.put("msg_type", msg.messageType.getType());
        obj.put("msg_state", msg.unreadCount);
        obj.put("msg_id", msg.messageId);
        obj.put("guild_id", msg.extraInfo);
        obj.put("from_id", msg.senderId);
        obj.put("to_id", msg.receiverId);
        obj.put("content", msg.content);
        obj.put("ctime", msg.sendTime);
        obj.put("from_name", "");
        if (msg.messageType == MessageType.SUPPORT_REQUEST) {
            // Precondition: any message typed SUPPORT_REQUEST must be a SupportMessage instance,
            // otherwise this cast throws ClassCastException.
            SupportMessage sm = (SupportMessage) msg;
            obj.put("help_type", sm.type);
            obj.put("help_target", sm.target);
            obj.put("help_received", sm.received);
        } else {
            obj.put("help_type", 0);
            obj.put("help_target", 0);
            obj.put("help_received", 0);
        }
        return obj;
    }

    // help gift entries are reported as messages of type 111 in state 3
    private static JSONObject toMsgJsonObjWithGift(GuildInfo msg) {
        // Field mapping for gift entries: guildId becomes msg_id, description becomes from_id,
        // fileName becomes from_name and kind becomes help_type. count is wrapped into content,
        // for example {"count":2}.
        JSONObject obj = new JSONObject();
        obj.put("msg_type", 111);
        obj.put("msg_state", 3);
        obj.put("msg_id", msg.guildId);
        obj.put("guild_id", getCurrentGuildId());
        obj.put("from_id", msg.description);
        obj.put("to_id", GuildClient2.getUserId());
        obj.put("ctime", msg.timestamp);
        obj.put("from_name", msg.fileName);
        obj.put("help_type", msg.kind);
        JSONObject content = new JSONObject();
        content.put("count", msg.count);
        obj.put("content", content.toJSONString());
        obj.put("help_target", 0);
        obj.put("help_received", 0);
        return obj;
    }
}
