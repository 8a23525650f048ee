/*
 * Coordinates a guild chat client. A process-wide singleton, once initialised, owns a
 * socket-backed ChatChannel and a MessageDao, passes listener, connection and send calls to the
 * channel, and pulls offline messages through GuildManager into the local database. The offline
 * paths share one sequence: read the cached last-message time from MessageCache, request messages
 * newer than it, map each server record to a Message2, save the batch, and advance the cached time
 * to the newest ctime. After that they either prune request messages or read help messages back
 * for a RequestCallback. Support requests are answered by clamping the contributed count to the
 * request's target, updating the stored request and sending a SUPPORT_RESPONSE over the channel,
 * while a send cooldown is kept in lastSendTime and mirrored to MessageCache.
 */
package com.zenratra.auth.chat;

import android.text.TextUtils;

import com.zenratra.auth.socket.SocketConnection;
import com.zenratra.auth.listener.ConnectionListener;
import com.zenratra.auth.listener.ConnectionListener2;
import com.zenratra.auth.listener.MessageListener;
import com.zenratra.auth.listener.RequestCallback;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.socket.PortCallback;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.message2.MessageDao;
import com.zenratra.auth.guildchat.Message2;
import com.zenratra.auth.guildchat.MessageType;
import com.zenratra.auth.guildchat.SupportMessage;
import com.zenratra.auth.channel.ChatChannel;
import com.zenratra.auth.callback.OfflineMessagesCallback;
import com.zenratra.auth.cache.MessageCache;
import com.zenratra.auth.constants.ChatConstants;
import com.zenratra.auth.connection.ConnectionState;
import com.zenratra.guild.p.Guild;
import com.zenratra.guild.p.OfflineMessage;
import com.zenratra.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatManager {

    /**
     * Set only by init; until then every method that calls through channel throws
     * NullPointerException.
     */
    public ChatChannel channel;
    /**
     * Also set only by init; isAssisted treats null as not initialised and returns false, while
     * the other database users dereference it directly.
     */
    public MessageDao database;

    /**
     * Millisecond timestamp of the last send allowed by getCooldownRemaining; it starts at 0, so
     * the first check passes for any cooldown shorter than the current epoch time.
     */
    public long lastSendTime = 0;

    public abstract static class InstanceHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the instance is
         * created lazily, and the JVM's class-initialisation locking makes that creation happen
         * once across threads.
         */
        public static ChatManager INSTANCE = new ChatManager();
    }

    public static ChatManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Must run before any other method that uses channel or database; a second call replaces both,
     * and init itself does not close the previous channel.
     */
    public void init(GuildConfig config) {
        database = new MessageDao(config.getContext());
        channel = new SocketConnection(config, database);
    }


    /**
     * 设置连接监听
     * @param listener Listener to receive the callback
     */
    public void sendMessage(ConnectionListener listener) {
        // Only registers the connection listener on the channel; no message is sent.
        channel.setConnectionListener(listener);
    }

    public void setMessageListener(MessageListener listener) {
        channel.setMessageListener(listener);
    }

    public void setConnectionListener(ConnectionListener2 listener) {
        // Registers the ConnectionListener2 as the channel's receive callback, separate from the
        // listener set through sendMessage.
        channel.setReceiveCallback(listener);
    }

    /**
     * 从服务器拉取离线消息
     */
    public void syncOfflineMessages() {
        // With no guild there is nothing to sync, so the method returns without touching the
        // database or the cached time.
        Guild.GuildInfo myGuild = GuildManager.getInstance().getGuildInfo();
        if (myGuild == null) {
            return;
        }
        long lastTime = MessageCache.getLastMessageTime(GuildManager.getInstance().getUserId(), myGuild.getId());
        LogUtils.i("本地缓存的消息lastTime: " + lastTime + " myGuild.Id:" + myGuild.getId());
        // A negative cached time is clamped to 0 so the request never carries a negative time.
        if (lastTime < 0) {
            LogUtils.i("初始化本地缓存的消息的时间小于零，使用0");
            lastTime = 0;
        }
        // 获取当前玩家当前时间需要请求数据的消息类型
        // 必须和服务端返回的消息类型一一对应
        // 0: 文字消息  1: 求助消息  2: 帮助消息   3: 表情消息
        int types[] = new int[] {
                MessageType.TEXT.getType(),
                MessageType.SUPPORT_REQUEST.getType(),
                ChatConstants.SUPPORT_RESPONSE,
                MessageType.EMOTE.getType()
        };

        String userId = GuildManager.getInstance().getUserId();
        String guildId = myGuild.getId();
        LogUtils.i("当前开始请求历史消息的lastTime: " + lastTime + " guildid:" + guildId);
        LogUtils.d("缓存时间大于0，当前开始请求历史消息的lastTime: " + lastTime + " guildid:" + guildId);
        // userId and guildId are captured as locals before the call, so the callback saves under
        // the guild that was current when the sync started.
        GuildManager.getInstance().getOfflineMsgListRaw(guildId, types, lastTime, new OfflineMessagesCallback() {
            @Override
            public void onSuccess(List<OfflineMessage.Message> messageList) {
                LogUtils.d("获取到的离线消息消息数量:" + messageList.size());
                if (messageList.size() > 0) {
                    List<Message2> receivedMessages = new ArrayList<>();

                    // Starts from the cached time so it is never lowered: cached 1000 with ctimes
                    // 900, 1500 and 1200 ends at 1500, and a batch whose ctimes are all below 1000
                    // keeps 1000.
                    long logTime = MessageCache.getLastMessageTime(GuildManager.getInstance().getUserId(), guildId);
                    // 解析服务器响应的消息
                    for (OfflineMessage.Message message : messageList) {
                        LogUtils.d("当前的消息类型:" + message.getType() + message.getContent());
                        // Any server type not matched below stays TEXT; SYSTEM is mapped too,
                        // though it is not among the requested types.
                        MessageType type = MessageType.TEXT;
                        if (message.getType() == ChatConstants.SUPPORT_RESPONSE) {
                            type = MessageType.SUPPORT_RESPONSE;
                        }else if (message.getType() == MessageType.SUPPORT_REQUEST.getType()) {
                            type = MessageType.SUPPORT_REQUEST;
                        } else if (message.getType() == MessageType.SYSTEM.getType()) {
                            type = MessageType.SYSTEM;
                        } else if (message.getType() == MessageType.EMOTE.getType()) {
                            type = MessageType.EMOTE;
                        }
                        Message2 chatMessage = new Message2(message.getContent());
                        chatMessage.messageId = message.getMid();
                        chatMessage.senderId = message.getFid();
                        chatMessage.receiverId = message.getTid();
                        chatMessage.extraInfo = message.getGuildId();
                        LogUtils.d("当前保存到数据库的公会id:" + message.getGuildId());
                        chatMessage.messageType = type;
                        LogUtils.d("当前保存到数据库的消息类型:" + chatMessage.messageType);
                        chatMessage.unreadCount = 3;
                        chatMessage.sendTime = message.getCtime();

                        if (chatMessage.sendTime > logTime) {
                            logTime = chatMessage.sendTime;
                        }
                        LogUtils.d("saveMessage:" + chatMessage.messageType + " guildid:" + guildId);
                        receivedMessages.add(chatMessage);
                    }

                    if (receivedMessages.size() > 0) {
                        database.saveMessages(receivedMessages, userId, guildId);
                    }
                    LogUtils.i("聊天室获取历史消息updateLastMessageTime更新最后一条消息的时间：" + logTime);
                    // Written after the save, so the cached time only moves forward once the batch
                    // is stored.
                    MessageCache.updateLastMessageTime(userId, guildId, logTime);

                    // The same pruning step runs on success, on an empty result and on error: the
                    // IDs returned by getHelpMessageIdsToKeep with 0, 0 are passed to
                    // deleteRequestMessages for this user.
                    List<String> oldIds = database.getHelpMessageIdsToKeep(userId, guildId, 0, 0);
                    database.deleteRequestMessages(oldIds, userId);
                } else {
                    List<String> oldIds = database.getHelpMessageIdsToKeep(userId, guildId, 0, 0);
                    database.deleteRequestMessages(oldIds, userId);
                }
            }

            @Override
            public void onError(int code, String msg) {
                List<String> oldIds = database.getHelpMessageIdsToKeep(userId, guildId, 0, 0);
                database.deleteRequestMessages(oldIds, userId);
            }
        });
    }



    /**
     * 主动拉取一次离线消息
     */
    public void fetchOfflineMessages(long startTime, long endTime, RequestCallback callback) {
        // With no guild the caller gets onFailed(104) and no request is made; this is the only
        // failure this method reports, since request errors below fall back to local data.
        Guild.GuildInfo myGuild = GuildManager.getInstance().getGuildInfo();
        if (myGuild == null) {
            if (callback != null) {
                callback.onFailed(104, "current player has not a guild yet!");
            }
            return;
        }
        // 获取本地缓存的最后一条消息的时间
        long lastTime = MessageCache.getLastMessageTime(GuildManager.getInstance().getUserId(), myGuild.getId());
        LogUtils.i("本地缓存的消息lastTime: " + lastTime + " myGuild.Id:" + myGuild.getId());
        if (lastTime < 0) {
            LogUtils.i("初始化本地缓存的消息的时间小于零，使用0");
            lastTime = 0;
        }
        // 获取当前玩家当前时间需要请求数据的消息类型
        // 必须和服务端返回的消息类型一一对应
        int types[] = new int[] {
                MessageType.TEXT.getType(),
                MessageType.SUPPORT_REQUEST.getType(),
                ChatConstants.SUPPORT_RESPONSE,
                MessageType.EMOTE.getType()
        };

        String userId = GuildManager.getInstance().getUserId();
        String guildId = myGuild.getId();
        LogUtils.i("当前开始请求历史消息的lastTime: " + lastTime + " guildid:" + guildId);
        // A positive cached time requests everything newer than it; with no history (0 after
        // clamping) the else branch calls getOfflineValidMsgs, passing 50 instead of a time.
        if (lastTime > 0) {
            GuildManager.getInstance().getOfflineMsgListRaw(guildId, types, lastTime, new OfflineMessagesCallback() {
                @Override
                public void onError(int code, String msg) {
                   // On a request error an empty list is processed, so the callback still receives
                   // onSuccess with the help messages already stored.
                   processMessages(startTime, endTime, new ArrayList<>(), callback);
                }

                @Override
                public void onSuccess(List<OfflineMessage.Message> messageList) {
                    processMessages(startTime, endTime, messageList, callback);
                }
            });
        } else {
            // This type set leaves out SUPPORT_RESPONSE, unlike the time-based request above.
            int types2[] = new int[] {
                    MessageType.TEXT.getType(),
                    MessageType.SUPPORT_REQUEST.getType(),
                    MessageType.EMOTE.getType()
            };
            GuildManager.getInstance().getOfflineValidMsgs(guildId, types2, 50, new OfflineMessagesCallback() {
                @Override
                public void onError(int code, String msg) {
                   processMessages(startTime, endTime, new ArrayList<>(), callback);
                }

                @Override
                public void onSuccess(List<OfflineMessage.Message> messageList) {
                    processMessages(startTime, endTime, messageList, callback);
                }
            });
        }
    }

    /**
     * 调用完接口处理消息
     */
    public void processMessages(long startTime, long endTime, List<OfflineMessage.Message> messageList, RequestCallback callback) {
        // Checked again because this runs from a request callback; the failure uses the same code
        // 104 as the callers.
        Guild.GuildInfo myGuild = GuildManager.getInstance().getGuildInfo();
        if (myGuild == null) {
            if (callback != null) {
                callback.onFailed(104, "current player has not a guild yet!");
            }
            return;
        }
        String userId = GuildManager.getInstance().getUserId();
        String guildId = myGuild.getId();
        // A null or empty list skips saving and the cached-time update but still reads and returns
        // stored history.
        if (messageList != null && messageList.size() > 0) {
            List<Message2> receivedMessages = new ArrayList<>();

            // Same forward-only tracking as syncOfflineMessages: the cached time rises to the
            // newest ctime in the batch and is never lowered.
            long logTime = MessageCache.getLastMessageTime(GuildManager.getInstance().getUserId(), guildId);
            // 解析服务器响应的消息
            for (OfflineMessage.Message message : messageList) {
                LogUtils.d("当前的消息类型:" + message.getType() + message.getContent());
                MessageType type = MessageType.TEXT;
                if (message.getType() == ChatConstants.SUPPORT_RESPONSE) {
                    type = MessageType.SUPPORT_RESPONSE;
                }else if (message.getType() == MessageType.SUPPORT_REQUEST.getType()) {
                    type = MessageType.SUPPORT_REQUEST;
                } else if (message.getType() == MessageType.SYSTEM.getType()) {
                    type = MessageType.SYSTEM;
                } else if (message.getType() == MessageType.EMOTE.getType()) {
                    type = MessageType.EMOTE;
                }
                Message2 chatMessage = new Message2(message.getContent());
                chatMessage.messageId = message.getMid();
                chatMessage.senderId = message.getFid();
                chatMessage.receiverId = message.getTid();
                chatMessage.extraInfo = message.getGuildId();
                LogUtils.d("当前保存到数据库的公会id:" + message.getGuildId());
                chatMessage.messageType = type;
                LogUtils.d("当前保存到数据库的消息类型:" + chatMessage.messageType);
                chatMessage.unreadCount = 3;
                chatMessage.sendTime = message.getCtime();
                if (chatMessage.sendTime > logTime) {
                    logTime = chatMessage.sendTime;
                }
                LogUtils.d("saveMessage:" + chatMessage.messageType + " guildid:" + guildId);
                receivedMessages.add(chatMessage);
            }
            if (receivedMessages.size() > 0) {
                database.saveMessages(receivedMessages, userId, guildId);
            }
            LogUtils.i("聊天室获取历史消息updateLastMessageTime更新最后一条消息的时间：" + logTime);
            MessageCache.updateLastMessageTime(userId, guildId, logTime);
            // History is read after saving, so the callback sees newly fetched messages within
            // startTime and endTime as getHelpMessages applies them.
            List<Message2> history = database.getHelpMessages(GuildManager.getInstance().getUserId(), myGuild.getId(), startTime, endTime);
            if (callback != null) {
                callback.onSuccess(history);
            }
        }else {
            List<Message2> history = database.getHelpMessages(GuildManager.getInstance().getUserId(), myGuild.getId(), startTime, endTime);
            if (callback != null) {
                callback.onSuccess(history);
            }
        }
    }

    /**
     * Sends a raw packet through the channel and returns the channel's result unchanged; no
     * message is built or stored here.
     */
    public boolean transmit(String messageId, int packageType, int msgType,
                            String receiveID, String message) {
        return channel.sendSocketMessage(messageId, packageType, msgType, receiveID, message);
    }



    /**
     * 从本地数据库加载帮助消息列表
     *
     * @param startTime the begin time
     * @return the messages in the database
     */
    public List<Message2> loadHistory(long startTime) {
        // Returns null, not an empty list, when there is no guild, so callers must null-check; the
        // end time passed to getHelpMessages is 0.
        Guild.GuildInfo myGuild = GuildManager.getInstance().getGuildInfo();
        if (myGuild == null) {
            if (Logger.isDebugEnabled()) {
                Logger.debug("current player has not a guild yet!");
            }
            return null;
        }
        return database.getHelpMessages(GuildManager.getInstance().getUserId(),
                myGuild.getId(), startTime, 0);
    }

    /**
     * 拉取最新的聊天记录
     *
     * @param callback 聊天记录回调
     */
    public void loadRecentMessages(RequestCallback callback) {
        Guild.GuildInfo myGuild = GuildManager.getInstance().getGuildInfo();
        if (myGuild == null) {
            if (callback != null) {
                callback.onFailed(104, "current player has not a guild yet!");
            }
            return;
        }

        long tempLastTime = MessageCache.getLastMessageTime(GuildManager.getInstance().getUserId(), myGuild.getId());
        long lastTime = tempLastTime;
        // The request time is the later of the cached time and guildJoinTime: cached 500 with a
        // join time of 800 gives 800, so messages from before joining are not requested.
        if (tempLastTime < GuildManager.getInstance().guildJoinTime) {
            lastTime = GuildManager.getInstance().guildJoinTime;
        }

        Logger.debug("lastTime: " + lastTime);
        // 获取当前玩家当前时间需要请求数据的消息类型
        // 必须和服务端返回的消息类型一一对应
        int types[] = new int[] {
                MessageType.TEXT.getType(),
                MessageType.SUPPORT_REQUEST.getType(),
                ChatConstants.SUPPORT_RESPONSE,
                MessageType.EMOTE.getType()
        };

        String userId = GuildManager.getInstance().getUserId();
        String guildId = myGuild.getId();
        Logger.debug("初始化当前获取历史消息的lastTime: " + lastTime + " myGuild.Id:" + myGuild.getId());

        GuildManager.getInstance().getOfflineMsgListRaw(guildId, types, lastTime, new OfflineMessagesCallback() {
            @Override
            public void onSuccess(List<OfflineMessage.Message> messageList) {
                // Both outcomes go through processMessages with 0, 0 as the range, so the callback
                // gets onSuccess unless processMessages finds no guild.
                processMessages(0, 0, messageList, callback);
            }

            @Override
            public void onError(int code, String msg) {
                processMessages(0, 0, new ArrayList<>(), callback);
            }
        });
    }

    public void disconnect() {
        channel.closeConnection();
    }

    /**
     * isReady, isBusy and isOpen each return one channel flag directly: connected, connecting and
     * disconnected respectively.
     */
    public boolean isReady() {
        return channel.isConnected();
    }

    public boolean isBusy() {
        return channel.isConnecting();
    }

    public boolean isOpen() {
        return channel.isDisconnected();
    }

    /**
     * 获取服务器端口并建立连接
     */
    public void fetchServerPort() {

        // The host and socket port from the response are passed to connect, while webPort is only
        // logged.
        GuildManager.getInstance().fetchGuildMsgInfo(new PortCallback() {
            @Override
            public void onSocketInfo(String host, int socketPort, int webPort) {
                Logger.debug("获取端口号成功 host：" + host + " socket_port:" + socketPort + " web_port:" + webPort);
                channel.connect(true, host, socketPort);
            }

            @Override
            public void onError(int code, String msg) {
                // On lookup failure connect is still called, with a null host and port 0, leaving
                // that case to the channel.
                channel.connect(true, null, 0);
            }
        });
    }

    /**
     * 获取聊天设置
     * @return Chat settings
     */
    public ConnectionState getConnectionState() {
        // Returns the channel's own state; nothing is cached here.
        return channel.getState();
    }

    /**
     * 发送帮助消息
     * @param message 助人消息
     */
    public void sendSupport(Message2 message) {
        // Sender, receiver and extraInfo are overwritten from GuildManager, replacing any values
        // the caller set; the guild ID serves as both receiver and extraInfo.
        message.senderId = GuildManager.getInstance().getUserId();
        message.receiverId = GuildManager.getInstance().getGuildId();
        message.extraInfo = GuildManager.getInstance().getGuildId();
        // Both timestamps get the same millisecond value. The cooldown is neither checked nor
        // updated here, so getCooldownRemaining has to be called separately.
        message.receiveTime = message.sendTime = System.currentTimeMillis();
        channel.sendMessage(message);
    }


    /**
     * 处理帮助他人支援请求消息
     *
     * @param message requesting support message
     */
    public void assistMessage(SupportMessage message, int count) {
        Logger.debug("帮助他人成功,当前选中的消息Id：" + message.messageId);
        // 给予帮助
        SupportMessage help = (SupportMessage) database.findMessage(message.messageId, GuildManager.getInstance().getUserId());
        // A missing row or an empty senderId stops the method before any count change, store or
        // send.
        if (help == null || TextUtils.isEmpty(help.senderId)) {
            Logger.debug("当前数据库不存在此条帮助消息或者 fid为null 不能进行帮助消息在线消息发送");
            return;
        }

        // The contribution is clamped so received never exceeds target: with target 10, received 8
        // and count 5, count becomes 2 and received 10; with count 2 instead, 8 + 2 is not above
        // 10, so it is simply added.
        if (help.received + count > help.target) {
            count = help.target - help.received;
            help.received = help.target;
            message.received = help.target;
        } else {
            help.received += count;
            message.received = help.received;
        }
        // The stored count is updated before the response is built; an exception while building or
        // sending is only logged and does not roll this back.
        database.updateMessage(help, GuildManager.getInstance().getUserId());

        try {
            JSONObject responseObject = new JSONObject();
            // The response body carries the request's ID, the clamped count and the helper's name
            // as JSON, addressed to the request's receiverId.
            responseObject.put("messageId", help.messageId);
            responseObject.put("count", count);
            responseObject.put("fname", GuildManager.getInstance().getUserName());
            Message2 response = new Message2(responseObject.toString());
            response.messageType = MessageType.SUPPORT_RESPONSE;
            response.senderId = GuildManager.getInstance().getUserId();
            response.receiverId = help.receiverId;
            response.extraInfo = GuildManager.getInstance().getGuildId();
            response.receiveTime = response.sendTime = System.currentTimeMillis();
            channel.sendMessage(response);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * 是否已经帮助过了
     *
     * @param message requesting support message
     * @return the result of checking
     */
    public boolean isAssisted(Message2 message) {
        // The flag is read from MessageCache, not the database; the database check only guards
        // against use before init, and having no guild also gives false.
        if (database != null) {
            Logger.debug("获取当前帮助消息" + message.messageId + "是否已经被" + GuildManager.getInstance().getUserId() + "帮助过了");
            Guild.GuildInfo myGuild = GuildManager.getInstance().getGuildInfo();
            if (myGuild == null) {
                return false;
            }

            boolean isAssisted = MessageCache.isMessageAssisted(GuildManager.getInstance().getUserId(), myGuild.getId(), message.messageId);
            if (isAssisted) {
                Logger.debug("获取当前帮助消息" + message.messageId + "被" + GuildManager.getInstance().getUserId() + "帮助过了");
            } else {
                Logger.debug("获取当前帮助消息" + message.messageId + "还没有被" + GuildManager.getInstance().getUserId() + "帮助过");
            }
            return isAssisted;
        }
        return false;
    }

    /**
     * 保存消息
     *
     * @param message chat message
     */
    public void markAssisted(Message2 message) {
        Logger.debug("保存已帮助的帮助消息到当前数据库" + message.messageId);
        Guild.GuildInfo myGuild = GuildManager.getInstance().getGuildInfo();
        if (myGuild == null) {
            return;
        }

        // Nothing is written to the database; only the MessageCache flag for this user, guild and
        // message ID is set.
        MessageCache.markMessageAssisted(GuildManager.getInstance().getUserId(), myGuild.getId(), message.messageId);
    }

    public int getMaxLength() {
        // Fixed at 250 for every caller and message type.
        return 250;
    }

    /**
     * 返回剩余冷却时间(秒)，0 表示不在冷却中
     * 请求或者帮助消息都要检查时间间隔
     * @param coldTime 以秒为单位
     */
    public long getCooldownRemaining(long coldTime) {
        long timeoffer = 0;
        long currentTime = System.currentTimeMillis();
        // Milliseconds elapsed since the last send this method allowed.
        timeoffer = currentTime - lastSendTime;
        long coolingTime = coldTime * 1000;
        Logger.debug("当前currentTime：" + currentTime + " timeoffer:" + timeoffer + " 冷却时间:" + coolingTime);
        if(timeoffer < coolingTime) {
            // Whole seconds left, truncated: coldTime 10 with 3500 ms elapsed gives (10000 - 3500)
            // / 1000 = 6.
            long remaining = (coolingTime - timeoffer) / 1000;
            Logger.debug("当前帮助消息还在冷却中，不能发送;剩余冷却时间：" + remaining  + "秒");
            return remaining;
        }else {
            Logger.debug("当前时间不在冷却中 将当前时间设置到上次发送时间");
            // Passing the check counts as a send: the current time becomes lastSendTime in memory
            // and in MessageCache, so calling this without then sending still starts a new
            // cooldown.
            lastSendTime = currentTime;
            MessageCache.setLastSendTime(GuildManager.getInstance().getUserId(), lastSendTime);
            return 0;
        }

    }
}
