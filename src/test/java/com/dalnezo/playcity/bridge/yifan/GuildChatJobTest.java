/*
 * Tests the guild chat side of the GuildManager bridge with two members of one guild. ann uses the
 * bridge. bob is played through the bridge during setup and later by Peer, a raw socket client
 * that speaks the server's length-prefixed protobuf packets. Setup creates the guild as ann, joins
 * it as bob and switches back to ann. Per-call results come through GuildJobTest.result with ids
 * from nextFunc, while messages and states pushed after loginChat arrive on MSG_FUNC and are
 * gathered by chat(). The tests cover sending and receiving, ack timeout, reconnecting, history
 * pages, help requests and the local store after re-initialising.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.google.protobuf.ByteString;
import com.zenratra.auth.chat.ChatManager;
import com.zenratra.auth.guildchat.Message2;
import com.zenratra.auth.socket.PacketCodec;
import com.zenratra.guildga.p.OfflineMessageGa;
import com.zenratra.guildga.p.SocketGa;

import gameserver.GameServer;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.host.Hosts;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuildChatJobTest {
    /**
     * Passed as msg_func at login; pushed messages and connection states come back on this id,
     * apart from the per-call ids that start at 100.
     */
    private static final int MSG_FUNC = 50;
    private GameServer server;
    /**
     * Grows by one per call, so each nativeOnData result can be matched to its own call.
     */
    private int nextFunc = 100;
    private String guildId;

    /** Another member's device on the chat socket. */
    private static final class Peer {
        final Socket socket;
        final DataInputStream in;

        Peer(int port, String user, String guild) throws Exception {
            socket = new Socket("127.0.0.1", port);
            // A five-second read timeout makes next() throw rather than hang when nothing arrives.
            socket.setSoTimeout(5000);
            in = new DataInputStream(socket.getInputStream());
            // Packet type 1 carries the sign-in; 200 ms then pass before the peer is used.
            send(1, SocketGa.SignIn.newBuilder().setAppKey("com.example.bid").setUserId(user).setGroupId(guild).build().toByteArray());
            Hosts.pass(Duration.ofMillis(200));
        }

        void send(int type, byte[] data) throws IOException {
            socket.getOutputStream().write(PacketCodec.encode(
                    SocketGa.Package.newBuilder().setType(type).setData(ByteString.copyFrom(data)).build().toByteArray()));
        }

        /**
         * Type 4 packets carry a chat message: mid is its id, tid the guild, and type the message
         * kind, 1 for text and 110 for the help answers below.
         */
        void say(String mid, int type, String content, String guild) throws IOException {
            send(4, OfflineMessageGa.Message.newBuilder().setMid(mid).setTid(guild).setType(type).setContent(content).build().toByteArray());
        }

        /**
         * Frames are an unsigned 16-bit length followed by that many bytes, so one frame holds at
         * most 65535 bytes.
         */
        SocketGa.Package next() throws IOException {
            byte[] frame = new byte[in.readUnsignedShort()];
            in.readFully(frame);
            return SocketGa.Package.parseFrom(frame);
        }
    }

    @Before
    public void start() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Cleared so chat() and await see only this test's calls.
        NativeCalls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        server = GameServer.startFor(AndroidCommon.appActivity.getApplication());
        GuildManager.preInit(GuildJobTest.PRE_INIT);
        as("ann");
        // Create answers "true, {json}"; substring(6) drops the six characters of "true, " before
        // parsing.
        guildId = JSON.parseObject(call(f -> GuildManager.create(GuildJobTest.OWLS, f)).substring(6)).getString("guild_id");
        as("bob");
        assertEquals("true, ", call(f -> GuildManager.join(guildId, f)));
        // Tests start as ann, the owner, with bob already a member.
        as("ann");
    }

    @After
    public void stop() {
        GuildManager.logoutChat();
        server.stop();
    }

    private String call(java.util.function.IntConsumer job) throws InterruptedException {
        return GuildJobTest.result(job, nextFunc++);
    }

    private void as(String user) throws InterruptedException {
        assertEquals("true, ", call(f -> GuildManager.init(GuildJobTest.player(user, 5), f)));
    }

    private void login() throws InterruptedException {
        assertEquals("true, ", call(f -> GuildManager.loginChat("{\"func\":" + f + ",\"msg_func\":" + MSG_FUNC + "}")));
    }

    /** The chat's messages to the game (msg_func), once at least count have come. */
    private static List<JSONObject> chat(int count) throws InterruptedException {
        List<JSONObject> found = new ArrayList<>();
        String prefix = "GuildManager.nativeOnData(" + MSG_FUNC + ", true, ";
        // Polls up to 250 rounds of 20 ms; each round rebuilds the list from every recorded call,
        // so there are no duplicates and earlier messages keep their indexes.
        for (int i = 0; i < 250 && found.size() < count; i++) {
            Hosts.pass(Duration.ofMillis(20));
            found.clear();
            for (String call : NativeCalls.all()) {
                if (call.startsWith(prefix)) {
                    // Strips the prefix and the closing parenthesis, leaving the message JSON.
                    found.add(JSON.parseObject(call.substring(prefix.length(), call.length() - 1)));
                }
            }
        }
        // May hold fewer than count after about 5 seconds; callers then fail on get or size.
        return found;
    }

    private JSONArray histories(long ctime, int limit) throws InterruptedException {
        // Asks for types 1 and 100; ctime 0 gives the newest page, and an earlier message's ctime
        // gives the messages older than it.
        return JSON.parseArray(call(f -> GuildManager.getMsgHistories("{\"msg_types\":[1,100],\"ctime\":" + ctime + ",\"limit\":" + limit + "}", f)).substring(6));
    }

    @Test
    public void loginSendReceiveGuildMessageAndLogout() throws Exception {
        login();
        Peer bob = new Peer(server.chat.port(), "bob", guildId);
        assertTrue(GuildManager.sendText("hello owls"));
        // ann's own message is echoed to the game as the first push.
        assertEquals("hello owls", chat(1).get(0).getJSONObject("msg").getString("content"));
        // bob's socket gets it as a type 4 packet.
        SocketGa.Package passed = bob.next();
        assertEquals(4, passed.getType());
        assertEquals("hello owls", OfflineMessageGa.Message.parseFrom(passed.getData()).getContent());

        bob.say("m-bob", 1, "hi ann", guildId);
        JSONObject heard = chat(2).get(1).getJSONObject("msg");
        assertEquals("hi ann", heard.getString("content"));
        assertEquals("bob", heard.getString("from_id"));
        // 560 non-ASCII characters, 1680 bytes in UTF-8, to check that a long message arrives
        // whole.
        String story = "今天的汤很好喝".repeat(80);
        bob.say("m-story", 1, story, guildId);
        assertEquals(story, chat(3).get(2).getJSONObject("msg").getString("content"));

        assertTrue(GuildManager.sendGuildMsg("{\"type\":100,\"content\":\"{\\\"showText\\\":\\\"welcome\\\"}\"}"));
        Hosts.pass(Duration.ofMillis(300));
        JSONArray kept = histories(0, 10);
        // Four kept: the three type-1 texts and the type-100 welcome.
        assertEquals(4, kept.size());
        assertTrue(kept.toJSONString().contains("welcome"));

        GuildManager.logoutChat();
        assertFalse(GuildManager.sendText("after logout"));
    }

    @Test
    public void aMessageWithNoAckFailsAfter15Seconds() throws Exception {
        login();
        server.chat.setAcking(false);
        assertTrue(GuildManager.sendText("lost"));
        // State 0 is the first push, before any ack.
        assertEquals(0, chat(1).get(0).getIntValue("state"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        // At 14 seconds there is no failure yet; the second push comes between 14 and 16 seconds,
        // with state 1.
        assertEquals(1, chat(1).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        JSONObject failed = chat(2).get(1);
        assertEquals(1, failed.getIntValue("state"));
        assertEquals("lost", failed.getJSONObject("msg").getString("content"));
    }

    @Test
    public void aMessageSentAfterLoggingOutAndInAgainIsAcknowledged() throws Exception {
        login();
        GuildManager.logoutChat();
        login();
        assertTrue(GuildManager.sendText("again"));
        assertEquals(0, chat(1).get(0).getIntValue("state"));
        Hosts.pass(Duration.ofMillis(300));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // After logging in again the ack arrives, so no failure push follows even after 16
        // seconds.
        assertEquals(1, chat(1).size());
    }

    @Test
    public void aDroppedConnectionIsNoticedAndLoginConnectsAgain() throws Exception {
        login();
        server.chat.dropAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        // After dropAll and 181 idle seconds the only push is state 2, with no message.
        assertEquals("{\"state\":2}", chat(1).get(0).toJSONString());

        login();
        assertTrue(GuildManager.sendText("back"));
        Hosts.pass(Duration.ofMillis(300));
        assertEquals("back", histories(0, 1).getJSONObject(0).getString("content"));
    }

    @Test
    public void historiesComeInPagesNewestFirst() throws Exception {
        login();
        for (String text : new String[]{"one", "two", "three"}) {
            assertTrue(GuildManager.sendText(text));
            Hosts.pass(Duration.ofMillis(50));
        }
        JSONArray page = histories(0, 2);
        assertEquals("three", page.getJSONObject(0).getString("content"));
        assertEquals("two", page.getJSONObject(1).getString("content"));
        JSONArray older = histories(page.getJSONObject(1).getLongValue("ctime"), 2);
        // Passing the ctime of "two" returns only what is older: one message.
        assertEquals(1, older.size());
        assertEquals("one", older.getJSONObject(0).getString("content"));
    }

    @Test
    public void offlineMessagesAndHelpAnswersReachTheStoreAndStayAfterARestart() throws Exception {
        Peer bob = new Peer(server.chat.port(), "bob", guildId);
        // bob speaks before ann logs in, so this message reaches her while she is offline.
        bob.say("m-away", 1, "while you were away", guildId);
        Hosts.pass(Duration.ofMillis(300));
        login();
        assertTrue(GuildManager.requestHelp("{\"help_type\":2,\"help_target\":5}"));
        String request = chat(1).get(0).getJSONObject("msg").getString("msg_id");
        // The type 110 answer points at ann's request by its msg_id.
        bob.say("m-help", 110, "{\"messageId\":\"" + request + "\",\"count\":1,\"fname\":\"bob\"}", guildId);
        JSONObject answer = chat(2).get(1).getJSONObject("msg").getJSONObject("content");
        assertEquals(request, answer.getString("messageId"));
        assertEquals(1, answer.getIntValue("count"));
        JSONArray answers = JSON.parseArray(call(f -> GuildManager.getSubMsgs("{\"main_msg_type\":2,\"main_msg_id\":\"" + request + "\",\"sub_msg_types\":[110]}", f)).substring(6));
        assertEquals(1, answers.size());
        assertEquals("bob", answers.getJSONObject(0).getString("from_id"));
        GuildManager.logoutChat();

        // Re-initialises the bridge to check that the chat store keeps its messages past logout
        // and a new init.
        GuildManager.preInit(GuildJobTest.PRE_INIT);
        as("ann");
        List<String> stored = new ArrayList<>();
        for (Message2 message : ChatManager.getInstance().loadHistory(0)) {
            stored.add(message.content);
        }
        assertTrue(stored.toString(), stored.contains("while you were away"));
        // The stored help request's content now shows one received answer.
        assertTrue(stored.toString(), stored.contains("{\"type\":2,\"target\":5,\"received\":1}"));
    }
}
