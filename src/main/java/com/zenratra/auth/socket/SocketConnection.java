/*
 * Runs a guild chat channel over one TCP socket, carrying protobuf Package frames that PacketCodec
 * wraps and unwraps. connect opens the socket on a pooled thread, then sends a login package and
 * starts two things: a loop that reads frames, and a heartbeat timer that watches for silence and
 * send timeouts. Outgoing messages take two tracks: sendMessage keeps Message2 records in the
 * message store and in pendingMessages, while sendSocketMessage keeps MessagePlayer objects in
 * pendingSocketMessages, and both go out through sendPackage on a single writer thread. Each
 * received frame goes first to onMessage, which reports MessagePlayer events to the receive
 * callback, and then to handlePackage, which stores Message2 records and reports to the message
 * listener. Type 5 acknowledgements settle the matching pending entries on both tracks, and
 * closeSocket marks the connection disconnected and fails whatever is still sending.
 */
package com.zenratra.auth.socket;

import android.text.TextUtils;

import com.zenratra.auth.listener.ConnectionListener;
import com.zenratra.auth.listener.ConnectionListener2;
import com.zenratra.auth.listener.MessageListener;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.callback.OfflineMessageCallback;
import com.zenratra.auth.api3.GuildClient2;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.chat.GuildManager;
import com.zenratra.auth.guild.Urls;
import com.zenratra.auth.guildchat.EmoteMessage;
import com.zenratra.auth.guildchat.Message2;
import com.zenratra.auth.guildchat.MessageType;
import com.zenratra.auth.guildchat.SupportMessage;
import com.zenratra.auth.guildchat.SystemMessage;
import com.zenratra.auth.message.MessagePlayer;
import com.zenratra.auth.message2.MessageDao;
import com.zenratra.auth.channel.ChatChannel;
import com.zenratra.auth.channel.HeartbeatTimer;
import com.zenratra.auth.callback.UsersCallback;
import com.zenratra.auth.cache.MessageCache;
import com.zenratra.auth.constants.ChatConstants;
import com.zenratra.auth.connection.ConnectionState;
import com.zenratra.auth.convert.GuildConverter;
import com.zenratra.guild.p.Guild;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.guildga.p.OfflineMessageGa;
import com.zenratra.guildga.p.SocketGa;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.NetworkUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SocketConnection implements ChatChannel {
    /**
     * Supplies the Android context used for network checks, the bundle id written as app key, and
     * the configured socket host and port.
     */
    private GuildConfig socketConfig;
    private ConnectionListener connectionListener;
    private MessageListener messageListener;
    /**
     * 消息缓存
     * 每发送一条消息到服务端 保存到这个缓存里面 服务端收到发送成功返回处理结果给cp后，从这个缓存中删除
     */
    private List<Message2> pendingMessages = new CopyOnWriteArrayList<>();

    /**
     * Outgoing MessagePlayer entries from sendSocketMessage; onMessage removes an entry when a
     * type 5 acknowledgement with its mid arrives. Entries that time out or fail stay here with
     * state 2, so later checks skip them, until closeConnection drops the list; code that adds to
     * it recreates it when null.
     */
    private List<MessagePlayer> pendingSocketMessages = new CopyOnWriteArrayList<>();

    /**
     * Set when a heartbeat is sent; the heartbeat tick sends another once this is more than 60
     * seconds old.
     */
    private long lastHeartbeatTime;
    /**
     * Refreshed each time parseReceivedBytes decodes a frame; more than 180 seconds without a
     * frame makes the heartbeat tick close the socket.
     */
    private long lastReceiveTime;
    /**
     * Stopped and set to null by closeSocket, so each successful connect starts with a new timer.
     */
    private HeartbeatTimer heartbeatTimer;
    /**
     * Set to null on close and on a failed connect, so openTcpConnection builds a new Socket; a
     * closed java.net.Socket cannot connect again.
     */
    private java.net.Socket socket;
    /**
     * Replaced on each successful connect. The writer thread reads this field when a write runs,
     * not when it is queued, and closeSocket closes it without clearing it.
     */
    private OutputStream outputStream;
    /**
     * Each receive loop copies this field when it starts, and on exit compares the copy with the
     * field to tell whether a newer connection has replaced it.
     */
    private InputStream inputStream;
    private SocketAddress socketAddress;
    /**
     * Five threads run connect attempts and receive loops. It is null only after closeConnection
     * until the next connect, and sendPackage and startReceiveLoop refuse to work while it is
     * null.
     */
    private ExecutorService threadPool;
    /** One thread writes every frame, so frames go out whole and in the order they were sent. */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    /**
     * Connection attempts left after the first one; a connect with reset restores the count to
     * maxRetries, so a reset connect makes at most three tries.
     */
    private final int maxRetries = 2;
    private int retriesLeft = maxRetries;

    private MessageDao messageStore;

    /**
     * Moves to Connecting in openTcpConnection and to Connected only in connect after the socket
     * opens. closeSocket, failed connects and the network checks in isConnected and isDisconnected
     * set it back to Disconnected.
     */
    private ConnectionState state = ConnectionState.Disconnected;

    /**
     * Receives the MessagePlayer events: start of a send, failures, and received or acknowledged
     * messages from onMessage.
     */
    private ConnectionListener2 receiveCallback;

    /**
     * Both timestamps start at construction time and are reset again on each successful connect;
     * nothing connects until connect is called.
     */
    public SocketConnection( GuildConfig socketConfig,  MessageDao messageStore) {
        this.socketConfig = socketConfig;
        this.messageStore = messageStore;
        this.lastReceiveTime = System.currentTimeMillis();
        this.lastHeartbeatTime = System.currentTimeMillis();
        ensureThreadPool();
    }

    /**
     * 接受服务器返回数据
     */
    private void onMessage( SocketGa.Package pkg) throws InvalidProtocolBufferException {

        // Handles the MessagePlayer track of a received frame; handlePackage then handles the same
        // frame for the Message2 track. Because default stands for every type other than 1, 3 and
        // 5, types 4, 100 and any other value are parsed here as an offline message. If that
        // parsing throws, the exception reaches parseReceivedBytes, which logs it, and
        // handlePackage is not reached for this frame.
        int type = pkg.getType();
        switch (type) {
            case 1:
                break;
            default:
                OfflineMessageGa.Message offlineMessages = OfflineMessageGa.Message.parseFrom(pkg.getData().toByteArray());
                LogUtils.d("PACKAGE_TYPE_MESSAGE:" + offlineMessages.getType() + " \ncontent:"+offlineMessages.getContent()+" \nmessage:"+offlineMessages.toString());
                // The message reaches the receive callback only through handleOfflineMessage's
                // callback, marked with state 3.
                handleOfflineMessage(offlineMessages, new OfflineMessageCallback() {
                    @Override
                    public void onMessagePlayer(final MessagePlayer messagePlayer) {
                        messagePlayer.setMsgState(3);
                        noticeReceivedMessage(type, messagePlayer);
                    }
                });
                break;
            case 3:
                //无操作
                break;
            case 5:
                //服务器发回来信息表明“我收到了消息id为mid的消息，已准备处理，ctime为时间戳（毫秒数）。
                SocketGa.MessageReply messageReply = SocketGa.MessageReply.parseFrom(pkg.getData().toByteArray());
                String mid = messageReply.getMid();
                long ctime = messageReply.getCtime();
                messageReply.getType();
                if (Logger.isDebugEnabled()) {
                    Logger.debug("服务器告知已收到我方发出去的message" + messageReply.getMid());
                }
                MessagePlayer target = null;
                // The list is null after closeConnection; it is recreated so the loop below does
                // not fail.
                if (pendingSocketMessages == null) {
                    pendingSocketMessages = new CopyOnWriteArrayList<>();
                }
                // Only the first entry whose mid matches is taken; it gets the server's ctime and
                // state 3, then it is removed from the list and reported.
                for (MessagePlayer m : pendingSocketMessages) {
                    if (mid.equals(m.getMid())) {
                        m.setCtime(ctime);
                        m.setMsgState(3);
                        target = m;
                        break;
                    }
                }
                if (target != null) {
                    pendingSocketMessages.remove(target);
                    noticeReceivedMessage(type, target);
                } else {
                    if (Logger.isDebugEnabled()) {
                        Logger.debug("target is null 未找到相关消息");
                    }
                }
                break;
        }
    }

    /**
     * 发送到服务器信息
     */
    private  boolean sendPackage(final SocketGa.Package packageBytes) {

        // This check has side effects. When the network or the connection is down, it closes the
        // socket, which fails every entry still sending, and tells the connection listener before
        // false is returned.
        if (isNetworkUnableOrSocketDisconnected()) {
            return false;
        }
        // threadPool is null after closeConnection, so sends are refused once the channel is shut
        // down, even though the writes themselves use the writer executor.
        if (threadPool == null) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(" sendPackage mThreadPool is null return false!");
            }
            return false;
        }

        // The method returns true once the write is queued. The write runs on the writer thread and an
        // IOException there is only logged, so true does not mean the bytes reached the server.
        writer.execute(new Runnable() {
            @Override
            public void run() {
                byte[] pkgContent = packageBytes.toByteArray();
                if (Logger.isDebugEnabled()) {
                    try {
                        Logger.debug("[send] pkgContent => " + new String(pkgContent, "utf-8"));
                    } catch (Exception e) {

                    }
                }
                byte[] packageEncoder = PacketCodec.encode(pkgContent);
                // If outputStream is null the frame is dropped without a log; if the stream is
                // closed, the write throws and the error is only logged.
                if (outputStream != null) {
                    try {
                        outputStream.write(packageEncoder, 0, packageEncoder.length);
                        outputStream.flush();
                    } catch (IOException e) {
                        Logger.error(e.getLocalizedMessage());
                    }
                }
            }
        });
        return true;

    }

    /**
     * This notifier and the ones below do nothing when no listener is set.
     */
    private void notifySendSuccess(Message2 message) {
        if (messageListener != null) {
            messageListener.onSendSuccess(message);
        }
    }

    private void notifyStartSend(Message2 message) {
        if (messageListener != null) {
            messageListener.onStartSend(message);
        }
    }

    /**
     * 将消息保存到数据库 入会申请消息不保存
     */
    private void saveMessageToDb( Message2 msg){
        // Guild applications are never stored. Every other message is saved under the current user
        // and guild ids read at call time.
        if(MessageType.APPLY_GUILD == msg.messageType){
            LogUtils.d("入会申请消息不保存到数据库"+msg.priority);
            return;
        }
        String currentUserId = GuildManager.getInstance().getUserId();
        String currentGuildId = GuildManager.getInstance().getGuildId();
        messageStore.saveMessage(msg, currentUserId, currentGuildId);
    }

    /**
     * 检查正在发送是否超时
     */
    private void checkSendTimeouts() {
        // For Message2 entries, unreadCount is the send state: 1 sending, 2 failed, 3 acknowledged
        // or received. An entry still sending more than 15000 ms after its receiveTime is marked
        // failed, stored and reported with code 103. It stays in the list, but it is no longer in
        // state 1, so it is not reported again. For example, with receiveTime t, a check at t +
        // 15001 ms fails the entry, while a check at t + 15000 ms does not.
        if (pendingMessages != null) {
            for (Message2 msg : pendingMessages) {
                long timePassed = System.currentTimeMillis() - msg.receiveTime;
                if (msg.unreadCount == 1

                        && timePassed > 15000L) {
                    // Update send state.
                    msg.unreadCount = 2;
                    messageStore.updateMessage(msg, GuildManager.getInstance().getUserId());
                    // Notify receivers.
                    notifySendFailed(msg, 103, "send time out");
                }
            }
        }
        if (pendingSocketMessages != null) {
            // MessagePlayer entries are timed from getSyncTime, which sendSocketMessage sets to
            // the send time. They use the same 15000 ms limit and code 103, and they are not
            // written to the store.
            for (MessagePlayer msg : pendingSocketMessages) {
                long timePassed = System.currentTimeMillis() - msg.getSyncTime();
                if (msg.getMsgState() == 1
                        && timePassed > 15000L) {
                    // Update send state.
                    msg.setMsgState(2);
                    // Notify receivers.
                    notifyMessageFailed(msg, 103, "send time out");
                }

            }
        }
    }

    /**
     * Persists the Message2, including its unreadCount send state, under the current user id.
     */
    private void updateMessageState(Message2 msg) {
        messageStore.updateMessage(msg, GuildManager.getInstance().getUserId());
    }

    /**
     * 向服务器发送心跳
     */
    private void sendHeartbeat() {
        // A type 3 package carries no data. lastHeartbeatTime is set before the send, so even a
        // refused send waits another 60 seconds before the next try.
        SocketGa.Package heartbeat = SocketGa.Package.newBuilder().setType(3).build();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("start socket heartbeat ");
            } catch (Exception e) {
            }
        }
        lastHeartbeatTime = System.currentTimeMillis();
        sendPackage(heartbeat);
    }

    /**
     * Creates the pool only when it is missing, so the constructor and every connect share one
     * pool until closeConnection shuts it down.
     */
    private void ensureThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newFixedThreadPool(5);
        }
    }

    /**
     * Returns false only when the device has a network and state is Connected. In every other case
     * it tears the connection down and sends onDisconnected(0), so a true result means the socket
     * has already been closed.
     */
    private boolean isNetworkUnableOrSocketDisconnected() {
        if (NetworkUtils.isConnected(socketConfig.getContext()) && isConnected()) {
            return false;
        }
        closeSocket();
        Logger.error("[isNetWorkUnableOrSocketDisConnected] disconnected");
        if (connectionListener != null) {
            connectionListener.onDisconnected(0);
        }
        return true;
    }

    /**
     * 向服务器发起登陆请求
     */
    private void sendLogin() {
        // Login needs the joined guild; without guild info nothing is sent and the caller is not
        // told.
        final Guild.GuildInfo guildInfo = GuildManager.getInstance().getGuildInfo();
        if(guildInfo==null){
            Logger.error("[login] failed, current user has not join guild!");
            return;
        }
        // The SignIn carries the bundle id as app key, the platform code, the user id and the
        // guild id as group id, and it is wrapped in a type 1 package. The result of sendPackage
        // is ignored, so a refused login shows only through the disconnect that the refusal
        // triggers.
        byte[] loginkBytes = SocketGa.SignIn.newBuilder()
                .setAppKey(socketConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(GuildManager.getInstance().getUserId())
                .setGroupId(guildInfo.getId())
                .build()
                .toByteArray();
        SocketGa.Package pkg = SocketGa.Package.newBuilder()
                .setType(1)
                .setData(ByteString.copyFrom(loginkBytes))
                .build();
        if (Logger.isDebugEnabled()) {
            Logger.debug("start socket login ");
        }
        //发送登陆到服务器
        sendPackage(pkg);

    }

    /**
     * 开启心跳超时控制器
     */
    private void startHeartbeatTimer() {
        // Create HeartbeatTimer if not exists.

        if (heartbeatTimer == null) {
            heartbeatTimer = new HeartbeatTimer();
        }
        // Each tick runs three checks in order. First it checks network and connection, which
        // closes the socket when either is down. Then it fails timed-out sends. Last, it closes
        // after 180000 ms without received data, or else sends a heartbeat once 60000 ms have
        // passed since the last one. For example, with 200 s since the last frame the socket
        // closes; with 30 s since the last frame and 61 s since the last heartbeat, a heartbeat
        // goes out.
        heartbeatTimer.setListener(new HeartbeatTimer.HeartbeatListener() {
            @Override
            public void onTick() {
                // Check network at first.
                if (isNetworkUnableOrSocketDisconnected()) {
                    return;
                }
                // Check sending timeouts.
                checkSendTimeouts();
                // Heartbeat timeout.
                long passReceiveTime = System.currentTimeMillis() - lastReceiveTime;
                long passHeartbeatTime = System.currentTimeMillis() - lastHeartbeatTime;
                // closeSocket here also stops this timer; the listener is told only when one is
                // set.
                if (passReceiveTime > 180000L) {
                    closeSocket();
                    if (connectionListener != null) {
                        Logger.error("[Heartbeat] disconnected");
                        connectionListener.onDisconnected(0);
                    }
                } else if (passHeartbeatTime > 60000L) {
                    sendHeartbeat();
                }
            }
        });
        heartbeatTimer.start(0, 1000L);
    }

    /**
     * 启动接受服务器下发消息的线程
     */
    private void startReceiveLoop() {

        // With no pool, for example after closeConnection, no loop is started and incoming data is
        // never read.
        if (threadPool == null) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(" startReceiveTcpThread mThreadPool is null -> return!");
            }
            return;
        }
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The whole frames in bos are decoded after each read; a frame that is not complete
                // yet stays in bos for the next read. One read may hold several frames, which
                // parseReceivedBytes walks.
                byte[] data = new byte[1240];
                // The stream is captured once, so this loop keeps reading its own connection even
                // if connect later replaces the field.
                final InputStream in = inputStream;
                int count = -1;
                byte[] rcvBytes;
                try {
                    // The loop ends on end of stream, or when closeSocket closes the stream under
                    // the blocked read. If this connection is still marked connected, the socket is
                    // closed and the listener is told.
                    while ((count = in.read(data)) != -1) {
                        bos.write(data, 0, count);
                        rcvBytes = bos.toByteArray();
                        // For example, if bos holds 50 bytes and wholeFramesLength reports 40, the
                        // first 40 bytes are parsed and the last 10 are written back to wait for
                        // more data.
                        int complete = PacketCodec.wholeFramesLength(rcvBytes);
                        bos.reset();
                        bos.write(rcvBytes, complete, rcvBytes.length - complete);
                        parseReceivedBytes(Arrays.copyOf(rcvBytes, complete));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The in == inputStream check stops a loop from an older connection, ending after
                // a reconnect, from closing the newer socket. The state check skips the notice
                // when closeSocket already ran, because closeSocket sets Disconnected before it
                // closes the stream.
                if (in == inputStream && state == ConnectionState.Connected) {
                    closeSocket();
                    if (connectionListener != null) {
                        connectionListener.onDisconnected(0);
                    }
                }

            }
        });
    }

    /**
     * 停止消息接收
     */
    public void closeSocket() {
        // failPendingMessages runs before state changes, and state is set to Disconnected before
        // the streams close, so a receive loop woken by the close sees the new state and does not
        // close or notify again. The streams are closed but not cleared; only socket is set to
        // null.
        try {
            failPendingMessages();
            stopHeartbeatTimer();
            //flag设置为断开
            state = ConnectionState.Disconnected;
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }

            if (socket != null) {
                socket.close();
                socket = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when no timer is running.
     */
    public void stopHeartbeatTimer() {
        if (heartbeatTimer != null) {
            heartbeatTimer.stop();
            heartbeatTimer = null;
        }
    }

    @Override
    public ChatChannel setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
        return this;
    }

    /**
     * 连接断开时 将发送中的消息标记为失败并通知上层
     */
    private void failPendingMessages() {
        // Runs on every close. Each entry still in state 1 on either track is marked 2 and
        // reported with code 104, and Message2 entries are also stored. Entries already failed or
        // acknowledged are left alone, and all entries stay in their lists.
        if (pendingMessages != null) {
            for (Message2 msg : pendingMessages) {
                if (msg.unreadCount == 1) {
                    msg.unreadCount = 2;
                    messageStore.updateMessage(msg, GuildManager.getInstance().getUserId());
                    notifySendFailed(msg, 104, "socket 连接断开");
                }
            }
        }
        if (pendingSocketMessages != null) {
            for (MessagePlayer msg : pendingSocketMessages) {
                if (msg.getMsgState() == 1) {
                    msg.setMsgState(2);
                    notifyMessageFailed(msg, 104, "socket 连接断开");
                }

            }
        }
    }

    /**
     * Checking also updates state: when the device has no network, state becomes Disconnected even
     * if the socket is open. Any exception from the network check is ignored, and the current
     * state decides the result.
     */
    @Override
    public boolean isDisconnected() {
        try {
            if (!NetworkUtils.isConnected(socketConfig.getContext())) {
                state = ConnectionState.Disconnected;
            }
        } catch (Exception ignored) {

        }
        return state == ConnectionState.Disconnected;
    }

    @Override
    public boolean isConnecting() {
        return state == ConnectionState.Connecting;
    }

    /**
     * Has the same network side effect as isDisconnected. Unlike
     * isNetworkUnableOrSocketDisconnected, it never closes the socket or notifies anyone.
     */
    @Override
    public boolean isConnected() {
        try {
            if (!NetworkUtils.isConnected(socketConfig.getContext())) {
                state = ConnectionState.Disconnected;
            }
        } catch (Exception ignored) {

        }
        return state == ConnectionState.Connected;
    }

    /**
     * Unlike closeSocket, this also drops both pending lists and shuts the pool down. The send and
     * acknowledgement paths recreate the lists when needed, and the next connect recreates the
     * pool.
     */
    @Override
    public void closeConnection() {
        if (Logger.isDebugEnabled()) {
            Logger.debug("[closeConnection]");
        }
        closeSocket();
        pendingMessages = null;
        pendingSocketMessages = null;

        if (threadPool != null) {
            threadPool.shutdown();
            threadPool = null;
        }
    }

    /**
     * The network and account checks run on the calling thread and report failures through
     * onConnectFailed: 104 without network, 304 without a user id or guild. The socket work itself
     * runs on the pool.
     */
    @Override
    public void connect(boolean reset, String backupHost, int backupPort) {

        if (!NetworkUtils.isConnected(socketConfig.getContext())) {
            state = ConnectionState.Disconnected;
            if (connectionListener != null) {
                connectionListener.onConnectFailed(104, "Network is unable!");
            }
            return;
        }

        if (!TextUtils.isEmpty(GuildManager.getInstance().getUserId()) && GuildManager.getInstance().hasGuild()) {
            ensureThreadPool();
            if (threadPool != null) {
                threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // A reset restores the retry count, tells the listener a connect has
                        // started, and closes any current socket, which also fails pending sends.
                        if (reset) {
                            //reset retryies
                            retriesLeft = maxRetries;
                            if (connectionListener != null) {
                                //通知链接开始
                                connectionListener.onStartConnect();
                            }
                            closeSocket();
                        }
                        // Get socket address.
                        String hostIp = socketConfig.getSocketIp();
                        int port = socketConfig.getSocketPort();
                        if (!TextUtils.isEmpty(backupHost)) {
                            hostIp = backupHost;
                            Logger.debug("当前服务器下发ip不为空 域名:"+backupHost);
                        }

                        if (backupPort > 0) {
                            port = backupPort;
                            Logger.debug("当前服务器下发端口不为空 端口："+port);
                        }
                        if (TextUtils.isEmpty(hostIp)) {
                            //没有配置IP 则使用默认的IP
                            hostIp = PacketCodec.defaultSocketIp;
                            Logger.debug("当前配置为空 使用默认socket ip"+hostIp);
                        }
                        if (port == 0) {
                            Logger.debug("当前配置为空 使用默认socket PORT"+backupPort);
                            port = 51319;
                        }
                        // Connect to socket.
                        boolean success = openTcpConnection(hostIp, port);

                        // Both timestamps are reset before the timer starts, so the first ticks do
                        // not see times from an earlier connection. Login is queued before the
                        // receive loop starts; the socket buffers any reply until the loop reads
                        // it.
                        if (success) {
                            //连接成功
                            state = ConnectionState.Connected;
                            lastReceiveTime = System.currentTimeMillis();
                            lastHeartbeatTime = System.currentTimeMillis();
                            if (connectionListener != null) {
                                connectionListener.onConnected();
                            }
                            //向服务器发起登陆请求
                            sendLogin();
                            //开启接受服务器下发数据线程
                            startReceiveLoop();
                            //开启心跳超时控制器
                            startHeartbeatTimer();
                            // Has connected.
                            return;
                        }

                        // Check reset retries
                        if (retriesLeft > 0) {
                            retriesLeft--;
                            connect(false, hostIp, backupPort);
                            return;
                        }

                        //  Disconnected.
                        state = ConnectionState.Disconnected;
                        if (connectionListener != null) {
                            connectionListener.onConnectFailed(204, "Can not connect to server");
                        }

                    }
                });
            } else {
                if (Logger.isDebugEnabled()) {
                    Logger.debug(" startConnect mThreadPool is null return!");
                }
                return;
            }
        } else {
            // Disconnected.
            state = ConnectionState.Disconnected;
            if (connectionListener != null) {
                connectionListener.onConnectFailed(304, "current user is null or no guild!");
            }
        }

    }

    private Message2 loadMessage(String messageId, String currentUserId) {
        return messageStore.findMessage(messageId, currentUserId);
    }

    private void noticeReceivedMessage(int type, MessagePlayer messagePlayer) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("target is noticeRecivedMessage type:" + type + " msg:" + messagePlayer.toString());
        }
        if (receiveCallback != null) {
            receiveCallback.onMessageReceived(type, messagePlayer);
        }
    }

    /**
     * Only moves the stored sync time forward. For example, with 1000 stored, a message time of
     * 900 leaves it at 1000, while 1200 replaces it. The key is the current user and guild at call
     * time.
     */
    private void updateSyncTime(long messageTime) {
        String currentUserId = GuildManager.getInstance().getUserId();
        String currentGuildId = GuildManager.getInstance().getGuildId();
        long syncTime = messageTime;
        long lastSyncTime = MessageCache.getSyncTime(currentUserId, currentGuildId);
        if (syncTime > lastSyncTime) {
            MessageCache.setSyncTime(currentUserId, currentGuildId, syncTime);
        }
    }

    private void notifyStartSendMessage(MessagePlayer messagePlayer) {
        if (receiveCallback != null) {
            receiveCallback.onStartSend(messagePlayer);
        }
    }

    private void notifyMessageFailed(MessagePlayer messagePlayer, int errorCode, String msg) {
        if (receiveCallback != null) {
            receiveCallback.onSendFailed(messagePlayer, errorCode, msg);
        }
    }

    private void notifySendFailed(Message2 message, int errorCode, String msg) {
        if (messageListener != null) {
            messageListener.onSendFailed(message, errorCode, msg);
        }
    }

    /**
     * Turns a received offline message into a MessagePlayer, attaches the sender's player when it
     * can, and hands the result to callback. Type 100 messages and messages with no fid skip the
     * lookup. A sender missing from the shared player cache is fetched by uid; on error or an
     * empty result, the message goes out without a player. Each branch below calls callback at
     * most once.
     */
    public void handleOfflineMessage( OfflineMessageGa.Message offlineMessage, final OfflineMessageCallback callback) {
        final ConcurrentHashMap<String, Guild.Player> playerCache = GuildManager.getInstance().getPlayerCache();
        final MessagePlayer msg = new MessagePlayer(
                offlineMessage.getAppKey(),
                offlineMessage.getPlatform(),
                offlineMessage.getMid(),
                offlineMessage.getFid(),
                offlineMessage.getTid(),
                offlineMessage.getType(),
                offlineMessage.getContent(),
                offlineMessage.getCtime(),
                offlineMessage.getStatus(), offlineMessage.getGuildId());

        if (msg.getType() == 100 || msg.getFid() == null) {
            if (callback != null) {
                callback.onMessagePlayer(msg);
            }
            return;
        }
        Guild.Player player = playerCache.get(msg.getFid());
        if (player == null) {
            List<String> uids = new ArrayList<>();
            uids.add(msg.getFid());
            GuildManager.getInstance().findUsersByUids(uids, new UsersCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onMessagePlayer(msg);
                    }
                }

                @Override
                public void onSuccess(List<GuildGa.GPlayer> players) {
                    if (players.isEmpty()) {
                        if (callback != null) {
                            callback.onMessagePlayer(msg);
                        }
                        return;
                    }
                    Logger.debug("获取uid信息成功数量:"+players.size());
                    // Every returned player is cached under its user id, and then the sender is
                    // looked up again. If the reply did not include the fid, the player set on the
                    // message is null.
                    for (GuildGa.GPlayer gPlayer : players) {
                        Guild.Player player = GuildConverter.toPlayer(gPlayer);
                        //直接存入内存缓存
                        playerCache.put(player.getUserId(), player);
                    }
                    Guild.Player player = playerCache.get(msg.getFid());
                    msg.setPlayer(player);
                    if (callback != null) {
                        callback.onMessagePlayer(msg);
                    }
                }

            });
            return;

        }
        msg.setPlayer(player);
        Logger.debug("OfflineMessage.Message messagePlayer:" + msg.toString());
        if (callback != null) {
            callback.onMessagePlayer(msg);
        }
    }

    /**
     * 处理服务器下发的数据包
     */
    private void handlePackage( SocketGa.Package pkg) throws InvalidProtocolBufferException {
        // Handles the Message2 track of a frame that onMessage has already seen. Type 4 carries
        // messages, type 5 acknowledges our sends and type 100 carries system messages; type 3 and
        // other types are ignored.
        if (pkg != null && Logger.isDebugEnabled()) {
            Logger.debug("[receive] pkg => " + pkg.getType());
        }
        int type = pkg.getType();
        Message2 message;
        switch (type) {
            case 4:
                OfflineMessageGa.Message rm = OfflineMessageGa.Message.parseFrom(pkg.getData().toByteArray());
                LogUtils.d("PACKAGE_TYPE_MESSAGE:"+rm.getType());
                // A help response updates the stored help request instead of creating a message.
                // received is capped at target, and count is cut to what was actually added: with
                // target 5 and received 4, a count of 3 stores 5 and reports 1, and when received
                // already equals target nothing is reported. The request must be in the store and
                // have a sender id. Any failure, including a stored message of another class, is
                // caught and logged.
                if (rm.getType() == ChatConstants.SUPPORT_RESPONSE) {
                    try {
                        JSONObject json = new JSONObject(rm.getContent());
                        String messageId = json.optString("messageId");
                        int count = json.optInt("count");
                        json.optString("fname");
                        SupportMessage supportMessage = (SupportMessage) messageStore.findMessage(messageId, GuildManager.getInstance().getUserId());
                        if (supportMessage != null && !TextUtils.isEmpty(supportMessage.senderId)) {
                            int currentReceived = supportMessage.received + count;
                            if (currentReceived > supportMessage.target) {
                                count = supportMessage.target - supportMessage.received;
                                supportMessage.received = supportMessage.target;
                            } else {
                                supportMessage.received = currentReceived;
                            }
                            messageStore.updateMessage(supportMessage, GuildManager.getInstance().getUserId());
                            updateSyncTime(rm.getCtime());
                            if (count > 0 && messageListener != null) {
                                messageListener.onResponseHelp(messageId, rm.getFid(), count);
                            }
                        }

                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }

                } else {
                    // Other types pick a Message2 subclass by rm type, with plain Message2 as the
                    // fallback. APPLY_GUILD also gets its messageType set, so the save and
                    // delivery steps can filter it.
                    if (rm.getType() == MessageType.SUPPORT_REQUEST.getType()) {

                        message = new SupportMessage();
                        ((SupportMessage) message).parseJson(rm.getContent());


                    } else if (rm.getType() == MessageType.SYSTEM.getType()) {
                        message = new SystemMessage();
                        ((SystemMessage) message).parseJson(rm.getContent());
                    } else if (rm.getType() == MessageType.EMOTE.getType()) {
                        message = new EmoteMessage(rm.getContent());
                    }else if (rm.getType() == MessageType.APPLY_GUILD.getType()){
                        message = new Message2(rm.getContent());
                        message.messageType = MessageType.APPLY_GUILD;
                        //入会申请 不保存
                    } else {
                        message = new Message2(rm.getContent());
                    }
                    message.messageId = rm.getMid();
                    message.sendTime = rm.getCtime();
                    message.senderId = rm.getFid();
                    message.receiverId = rm.getTid();
                    message.extraInfo = rm.getGuildId();
                    // unreadCount 3 is the same settled state an acknowledged send gets. Received
                    // messages are stored, advance the sync time, and then go to the listener.
                    message.unreadCount = 3;
                    //接受到的消息 保存到数据库中
                    saveMessageToDb(message);
                    //更新消息同步时间
                    updateSyncTime(message.sendTime);
                    notifyReceived(message);
                }
                break;
            //服务器发回来信息表明“我收到了消息id为mid的消息，已准备处理，ctime为时间戳（毫秒数）。
            case 5:
                SocketGa.MessageReply messageReply = SocketGa.MessageReply.parseFrom(pkg.getData().toByteArray());
                String mid = messageReply.getMid();
                long ctime = messageReply.getCtime();
                int messageType = messageReply.getType();
                // Acknowledgements of help responses only advance the sync time, since sendMessage
                // never stores or tracks those messages.
                if(messageType==ChatConstants.SUPPORT_RESPONSE){
                    //获帮助直接返回
                    updateSyncTime(ctime);
                    return;
                }
                MessageType.SUPPORT_REQUEST.getType();
                // Removal goes by mid and stops at the first match. CopyOnWriteArrayList allows
                // removing while iterating because the loop walks a snapshot.
                if (pendingMessages == null) {
                    pendingMessages = new CopyOnWriteArrayList<>();
                }
                for (Message2 m : pendingMessages) {
                    if (mid.equals(m.messageId)) {
                        pendingMessages.remove(m);
                        break;
                    }
                }
                // The stored copy, not the pending instance, is updated, so an acknowledgement
                // still settles a message that already timed out or left the list, as long as it
                // is in the store. The server's ctime becomes the send time.
                Message2 message2 = loadMessage(mid, GuildManager.getInstance().getUserId());
                if (message2 != null) {
                    //更新发送时间
                    message2.sendTime = ctime;
                    //更新发送状态
                    message2.unreadCount = 3;
                    //将消息状态更新到数据库
                    updateMessageState(message2);
                    //更新消息同步时间 最新消息时间戳
                    updateSyncTime(message2.sendTime);
                    //通知发送成功  展示UI 状态
                    notifySendSuccess(message2);
                }
                break;
            case 3:
                break;
            // Both branches build a SystemMessage, so every type 100 payload is parsed as a system
            // message; errors are logged and the frame is skipped.
            case 100: {
                try {
                    final OfflineMessageGa.Message systemMSg = OfflineMessageGa.Message.parseFrom(pkg.getData().toByteArray());
                    if (systemMSg.getType() == MessageType.SYSTEM.getType()) {
                        message = new SystemMessage();
                    } else {
                        message = new SystemMessage();
                    }
                    ((SystemMessage) message).parseJson(systemMSg.getContent());
                    message.messageId = systemMSg.getMid();
                    message.sendTime = systemMSg.getCtime();
                    message.senderId = systemMSg.getFid();
                    message.receiverId = systemMSg.getTid();
                    message.extraInfo = systemMSg.getGuildId();
                    message.unreadCount = 3;
                    saveMessageToDb(message);
                    updateSyncTime(message.sendTime);
                    notifyReceived(message);
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
                break;
            }

        }
    }

    /**
     * 解析接收到的原始数据
     */
    private void parseReceivedBytes(byte[] bytes) {
        // bytes holds one or more whole frames. The arithmetic below treats each frame as 2 header
        // bytes plus the payload that decode returns. For example, 30 bytes whose first payload is
        // 10 bytes leave 30 - 2 - 10 = 18 bytes; these start at offset 12 and are parsed by a
        // recursive call. A remainder of 2 bytes or fewer is not parsed, and an exception anywhere
        // stops this call and the frames after it.
        if (bytes != null && bytes.length > 0) {
            try {
                //解析接受到的服务器下发
                byte[] resultBytes = PacketCodec.decode(bytes);
                if (Logger.isDebugEnabled()) {
                    try {
                        Logger.debug("[receive] resultBytes => " + new String(resultBytes, "utf-8"));
                    } catch (Exception e) {

                    }
                }
                // Any decoded frame counts as traffic for the heartbeat's 180 second limit, even
                // if parsing it fails afterwards.
                lastReceiveTime = System.currentTimeMillis();
                SocketGa.Package pkg = SocketGa.Package.parseFrom(resultBytes);
                //处理相关消息事件
                onMessage(pkg);
                //处理包
                handlePackage(pkg);
                //处理剩余的数据包
                int remaining = bytes.length - 2 - resultBytes.length;
                if (remaining > 2) {
                    byte[] buffer = new byte[remaining];
                    System.arraycopy(bytes, 2 + resultBytes.length, buffer, 0, buffer.length);
                    parseReceivedBytes(buffer);
                }
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }

    }

    /**
     * state is Connecting only while this runs, and an existing socket is reused. The 15000 ms
     * value is the connect timeout. Any failure resets state, drops the socket and returns false,
     * and connect then decides whether to retry.
     */
    private boolean openTcpConnection(String hostIp, int port) {

        if (Logger.isDebugEnabled()) {
            Logger.debug("[startTcpConnection] " + hostIp + ":" + port);
        }
        try {
            state = ConnectionState.Connecting;

            socketAddress = new InetSocketAddress(hostIp, port);
            if (socket == null) {
                socket = new Socket();
                //Tcp的心跳包保持连接激活状态
                socket.setKeepAlive(true);
                //关闭Nagle算法，数据立即发送
                socket.setTcpNoDelay(true);
                //允许重新使用socket端口
                socket.setReuseAddress(true);
            }

            socket.connect(socketAddress, 15000);
            if (socket.isConnected()) {
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
            }
            return true;
        } catch (Exception e) {
            state = ConnectionState.Disconnected;
            socket = null;
            Logger.error(e.getMessage());
            return false;
        }

    }

    /**
     * Guild applications reach the listener only when GuildClient2.isManager() is true; they were
     * already kept out of the store.
     */
    private void notifyReceived(Message2 message) {
        if(message.messageType==MessageType.APPLY_GUILD && !GuildClient2.isManager()){
            LogUtils.d("非管理员不接受入会申请消息"+message.priority);
            return;
        }
        if (messageListener != null) {
            messageListener.onReceived(message);
        }
    }

    @Override
    public ConnectionState getState() {
        return state;
    }

    @Override
    public ChatChannel setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
        return this;
    }


    /**
     * Sends on the MessagePlayer track. A setType of 0 or below becomes 1, and null content
     * becomes empty. A negative type selects package type 4, while 0 and positive values are used
     * as given. Text must be 1 to 250 characters and a current player is required; these checks
     * return false without any callback.
     */
    @Override
    public boolean sendSocketMessage(String messageid, int type, int setType, String uid, String content) {


        if (setType <= 0) {
            setType = 1;
        }
        content = content == null ? "" : content;
        //默认普通消息包
        int packageType = type < 0 ? 4 : type;
        final Guild.Player playerInfo = GuildManager.getInstance().getPlayerInfo();
        //文本消息长度校验
        if (setType == ChatConstants.TEXT_TYPE) {
            if (TextUtils.isEmpty(content) || content.length() > 250) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[sendSocketMessage] failed, the lenth of message conent is not in 1 - 250");
                }
                return false;
            }
        }


        if (playerInfo == null) {
            if (Logger.isDebugEnabled()) {
                Logger.error("[sendSocketMessage] failed, player is null");
            }
            return false;
        }

        if (Logger.isDebugEnabled()) {
            Logger.error("[sendSocketMessage] Message BundleId："+socketConfig.getBundleId()
                    +" messageid:"
                    + messageid + " content:" + content + " fid:" + GuildManager.getInstance().getUserId() + " tid:" + uid
                    +" GuildId："+GuildManager.getInstance().getGuildId()
                    +" setType:"+setType);
        }
        final OfflineMessageGa.Message rm = OfflineMessageGa.Message.newBuilder()
                .setAppKey(socketConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setMid(messageid)
                .setContent(content)
                .setFid(GuildManager.getInstance().getUserId())
                .setTid(uid)
                .setGuildId(GuildManager.getInstance().getGuildId())
                .setType(setType)
                .build();


        final MessagePlayer messagePlayer = new MessagePlayer(
                rm.getAppKey(),
                rm.getPlatform(),
                rm.getMid(),
                rm.getFid(),
                rm.getTid(),
                rm.getType(),
                rm.getContent(),
                System.currentTimeMillis(),
                rm.getStatus(), rm.getGuildId());
        messagePlayer.setPlayer(playerInfo);
        messagePlayer.setMsgState(1);
        long currentTimeMillis = System.currentTimeMillis();
        messagePlayer.setCtime(currentTimeMillis);
        messagePlayer.setSyncTime(currentTimeMillis);
        byte[] rmBytes = rm.toByteArray();
        // When offline, the message is reported failed with 304 but never added to
        // pendingSocketMessages.
        if (!NetworkUtils.isConnected(socketConfig.getContext()) || !isConnected()) {
            messagePlayer.setMsgState(2);
            notifyMessageFailed(messagePlayer, 304, "IO Error!");
            return false;
        }

        SocketGa.Package pkg = SocketGa.Package.newBuilder()
                .setType(packageType)
                .setData(ByteString.copyFrom(rmBytes))
                .build();


        // The entry is added before the package is queued, so an acknowledgement that arrives
        // quickly can find it.
        if (pendingSocketMessages == null) {
            pendingSocketMessages = new CopyOnWriteArrayList<>();
        }
        pendingSocketMessages.add(messagePlayer);
        notifyStartSendMessage(messagePlayer);
        boolean result = sendPackage(pkg);
        // If sendPackage refused because the connection was down, its closeSocket has already run
        // failPendingMessages over this entry. The entry then stays in the list with state 2.
        if (!result) {
            messagePlayer.setMsgState(2);
            //IO错误 通知消息发送失败
            notifyMessageFailed(messagePlayer, 104, "NetWork is unable or has disconnect with server!");
            return false;
        }
        return true;
    }

    /**
     * Sends on the Message2 track. Help responses (SUPPORT_RESPONSE) are sent but never stored,
     * tracked or reported as failed, while every other message is stored with its send state. Text
     * must be 1 to 250 characters.
     */
    @Override
    public boolean sendMessage( Message2 message) {
        if (message == null) {
            if (Logger.isDebugEnabled()) {
                Logger.error("[send] failed, msg is null ");
            }
            return false;
        }

        if (message.messageType == MessageType.TEXT) {
            if (TextUtils.isEmpty(message.content) || message.content.length() > 250) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[send] failed, the lenth of message conent is not in 1 - 250");
                }
                return false;
            }
        }
        boolean saveFail = true;
        if (message.messageType.getType() == ChatConstants.SUPPORT_RESPONSE) {
            saveFail = false;
        }

        // Offline sends are stored as failed (state 2) and reported with 104; help responses just
        // return false.
        if (!NetworkUtils.isConnected(socketConfig.getContext()) || !isConnected()) {
            if (saveFail) {
                message.unreadCount = 2;
                saveMessageToDb(message);
                notifySendFailed(message, 104, "NetWork is unable or has disconnect with server!");
            }
            return false;
        }
        if (Logger.isDebugEnabled()) {
            Logger.error("[send] Message AppKey："+socketConfig.getBundleId()
                    +" messageid:"
                    + message.messageId + " content:" + message.content + " fid:" + message.senderId + " tid:" + message.receiverId
                    +" GuildId："+GuildManager.getInstance().getGuildId()
                    +" setType:"+message.messageType.getType());
        }

        // Sender and receiver come from the message, while the guild id here is always the current
        // guild.
        byte[] rmBytes = OfflineMessageGa.Message.newBuilder()
                .setAppKey(socketConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setMid(message.messageId)
                .setContent(message.content)
                .setFid(message.senderId)
                .setTid(message.receiverId)
                .setGuildId(GuildManager.getInstance().getGuildId())
                .setType(message.messageType.getType())
                .build()
                .toByteArray();
        SocketGa.Package pkg = SocketGa.Package.newBuilder()
                .setType(4)
                .setData(ByteString.copyFrom(rmBytes))
                .build();

        // State 1 is set before saving, so the stored copy and the timeout check both see the
        // message as sending.
        message.unreadCount = 1;

        if (saveFail) {
            //发送消息 保存到数据库  同步的时候使用
            notifyStartSend(message);
            saveMessageToDb(message);
            //记录待确认的消息
            if (pendingMessages == null) {
                pendingMessages = new CopyOnWriteArrayList<>();
            }
            pendingMessages.add(message);
        }

        boolean result = sendPackage(pkg);
        // A refused send stores state 2 again and reports 304. As with sendSocketMessage, the
        // entry remains in pendingMessages.
        if (!result) {
            message.unreadCount = 2;
            if (saveFail) {
                //发送消息 保存到数据库  同步的时候使用
                saveMessageToDb(message);
                //IO错误 通知消息发送失败
                notifySendFailed(message, 304, "IO Error!");
            }

            return false;
        }
        return true;
    }

    @Override
    public ChatChannel setReceiveCallback(ConnectionListener2 connectionListener2) {
        receiveCallback = connectionListener2;
        return this;
    }
}
