/*
 * Tests the guild calls of the GuildManager bridge against a local GameServer. Each bridge call
 * gets a callback id from nextFunc, and result() waits for the matching nativeOnData call and
 * returns its arguments, such as "true, " or "true, [...]". A single process plays ann and bob in
 * turn by calling init with another player, so ownership, membership and help checks see the
 * server from each side. GuildChatJobTest also uses the static helpers PRE_INIT, result, player
 * and OWLS.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenratra.auth.callback.GuildCallback;

import com.dalnezo.playcity.bridge.AndroidCommon;

import gameserver.GameServer;

import org.cocos2dx.lib.host.Hosts;
import org.cocos2dx.lib.host.NativeCalls;
import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuildJobTest {
    /**
     * Passed to preInit before any init, here and in GuildChatJobTest, which also uses it to
     * re-initialise.
     */
    static final String PRE_INIT = "{\"bid\":\"com.example.bid\",\"is_cn\":false,\"plat_code\":1,\"player_limit\":30}";
    private GameServer server;
    private int nextFunc = 100;

    @Before
    public void start() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        NativeCalls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        server = GameServer.startFor(AndroidCommon.appActivity.getApplication());
        GuildManager.preInit(PRE_INIT);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs a bridge job with a fresh func id and returns its nativeOnData result "ok, json". */
    static String result(java.util.function.IntConsumer job, int func) throws InterruptedException {
        job.accept(func);
        // The ", " after the id keeps func 10 from matching a call for 100.
        String prefix = "GuildManager.nativeOnData(" + func + ", ";
        String call = NativeCalls.await(prefix);
        // Returns "none" if await gives null; otherwise it drops the prefix and the closing
        // parenthesis, so "GuildManager.nativeOnData(100, true, [])" gives "true, []".
        return call == null ? "none" : call.substring(prefix.length(), call.length() - 1);
    }

    private String call(java.util.function.IntConsumer job) throws InterruptedException {
        return result(job, nextFunc++);
    }

    /**
     * user and name are the same string; as() uses level 5.
     */
    static String player(String user, int level) {
        return "{\"user\":\"" + user + "\",\"player\":{\"name\":\"" + user + "\",\"icon\":\"i\",\"geo\":\"US\",\"extends\":\"x\",\"level\":" + level + "}}";
    }

    static final String OWLS = "{\"name\":\"Owls\",\"badge\":\"b\",\"desc\":\"night\",\"min_level\":1,\"geo\":\"US\",\"extends\":\"e\",\"open_type\":0}";

    private void as(String user) throws InterruptedException {
        // A successful init answers "true, " with an empty payload.
        assertEquals("true, ", call(f -> GuildManager.init(player(user, 5), f)));
    }

    private String createOwls() throws InterruptedException {
        return JSON.parseObject(call(f -> GuildManager.create(OWLS, f)).substring(6)).getString("guild_id");
    }

    @Test
    public void setUpCreateModifyAndLookUp() throws Exception {
        as("ann");
        String id = createOwls();
        // The creator becomes owner, and the current guild is the new one.
        assertEquals(id, GuildManager.getCurrentGuildId());
        assertEquals("ann", GuildManager.getCurrentUserId());
        assertEquals("ann", GuildManager.getOwnerId());
        assertTrue(GuildManager.isOwner());

        String renamed = OWLS.replace("Owls", "Larks");
        assertEquals("true, ", call(f -> GuildManager.modify(renamed, f)));
        JSONObject info = JSON.parseObject(call(f -> GuildManager.getGuildInfo(id, f)).substring(6));
        assertEquals("Larks", info.getString("name"));
        assertEquals("ann", info.getString("owner"));
        // refreshMe takes only the callback id, so a method reference fits.
        assertEquals("true, ", call(GuildManager::refreshMe));

        GuildManager.deinit();
        // deinit clears the current user to an empty string.
        assertEquals("", GuildManager.getCurrentUserId());
    }

    @Test
    public void membersAndRolesOnlyTheOwnerDissolvesOrTransfers() throws Exception {
        as("ann");
        String id = createOwls();
        as("bob");
        assertEquals("true, ", call(f -> GuildManager.join(id, f)));
        JSONArray members = JSON.parseArray(call(f -> GuildManager.getMembers(id, f)).substring(6));
        assertEquals(2, members.size());
        assertTrue(call(f -> GuildManager.getPlayers("[\"ann\",\"bob\"]", f)).contains("\"bob\""));
        assertFalse(GuildManager.isOwner());
        // bob, a plain member, is refused dissolve and transfer but may update his own player
        // record.
        assertTrue(call(GuildManager::dissolve).startsWith("false"));
        assertTrue(call(f -> GuildManager.transferOwner("bob", f)).startsWith("false"));
        assertTrue(call(f -> GuildManager.updatePlayer("{\"name\":\"bob\",\"icon\":\"i\",\"geo\":\"US\",\"level\":7,\"score\":3,\"extends\":\"y\"}", f)).startsWith("true"));

        as("ann");
        assertEquals("true, ", call(f -> GuildManager.setManager("bob", f)));
        assertEquals("true, ", call(f -> GuildManager.unsetManager("bob", f)));
        // After the transfer, re-initialising as bob shows him as owner, able to kick ann and
        // dissolve.
        assertEquals("true, ", call(f -> GuildManager.transferOwner("bob", f)));
        as("bob");
        assertTrue(GuildManager.isOwner());
        assertEquals("true, ", call(f -> GuildManager.kickoff("ann", f)));
        assertEquals("true, ", call(GuildManager::dissolve));
    }

    @Test
    public void aFullGuildRefusesAJoinAndAQuitLeavesIt() throws Exception {
        as("ann");
        String id = createOwls();
        as("bob");
        assertEquals("true, ", call(f -> GuildManager.join(id, f)));
        assertEquals("true, ", call(GuildManager::quit));
        as("ann");
        final String[] expanded = new String[1];
        // Calls the com.zenratra.auth.chat GuildManager directly, named in full because it shares
        // its simple name with the bridge class. The callback records "ok" or the error code and
        // message.
        com.zenratra.auth.chat.GuildManager.getInstance().updateGuildMaxCount(1, new GuildCallback() {
            @Override
            public void onSuccess() {
                expanded[0] = "ok";
            }

            @Override
            public void onError(int code, String msg) {
                expanded[0] = code + msg;
            }
        });
        // 500 ms pass for the callback before the check.
        Hosts.pass(Duration.ofMillis(500));
        assertEquals("ok", expanded[0]);
        as("bob");
        // With the limit at 1 and only ann left after bob quit, bob's second join is refused.
        assertTrue(call(f -> GuildManager.join(id, f)).startsWith("false"));
    }

    @Test
    public void searchRecommendAndRankGuilds() throws Exception {
        as("ann");
        // Committing a ranking fails while ann has no guild.
        assertTrue(call(f -> GuildManager.commitRanking("{\"ranking_id\":\"w\",\"score\":5}", f)).startsWith("false"));
        String id = createOwls();
        assertTrue(call(f -> GuildManager.searchGuilds("{\"keyword\":\"Ow\",\"page\":0,\"count\":10}", f)).contains(id));
        // A keyword that matches nothing answers true with an empty list.
        assertEquals("true, []", call(f -> GuildManager.searchGuilds("{\"keyword\":\"zzz\",\"page\":0,\"count\":10}", f)));
        assertTrue(call(f -> GuildManager.queryRecommondedGuilds("{\"page\":0,\"count\":10}", f)).contains(id));

        assertEquals("true, ", call(f -> GuildManager.commitRanking("{\"ranking_id\":\"w\",\"score\":50}", f)));
        JSONArray ranked = JSON.parseArray(call(f -> GuildManager.fetchRanking("{\"ranking_id\":\"w\",\"start\":0,\"count\":10,\"geo\":\"US\"}", f)).substring(6));
        assertEquals(1, ranked.size());
        // One commit of 50 gives a single entry with total_score 50.
        assertEquals(50, ranked.getJSONObject(0).getIntValue("total_score"));
        String rank = call(f -> GuildManager.queryRanking("{\"ranking_id\":\"w\",\"guild_id\":\"" + id + "\",\"geo\":\"US\"}", f));
        assertTrue(rank, rank.startsWith("true") && rank.contains("50"));
    }

    @Test
    public void helpIsRequestedAnsweredAndCollected() throws Exception {
        as("ann");
        String id = createOwls();
        // msg_func 7 receives ann's pushes; bob later uses 8.
        assertEquals("true, ", call(f -> GuildManager.loginChat("{\"func\":" + f + ",\"msg_func\":7}")));
        assertTrue(GuildManager.requestHelp("{\"help_type\":2,\"help_target\":5}"));
        // result with an empty job waits for the first push on 7, the help request, to read its
        // msg_id.
        String request = JSON.parseObject(result(f -> { }, 7).substring(6)).getJSONObject("msg").getString("msg_id");
        GuildManager.logoutChat();

        as("bob");
        assertEquals("true, ", call(f -> GuildManager.join(id, f)));
        assertEquals("true, ", call(f -> GuildManager.loginChat("{\"func\":" + f + ",\"msg_func\":8}")));
        // bob answers the request by its msg_id, addressed to ann.
        assertEquals("true, ", call(f -> GuildManager.help("{\"help_type\":2,\"help_target\":5,\"help_received\":0,\"help_count\":1,\"msg_id\":\"" + request + "\",\"to_id\":\"ann\"}", f)));
        GuildManager.logoutChat();

        as("ann");
        JSONArray helps = JSON.parseArray(call(GuildManager::queryHelps).substring(6));
        assertEquals(1, helps.size());
        assertEquals("bob", helps.getJSONObject(0).getString("from_id"));
        String gift = helps.getJSONObject(0).getString("msg_id");
        assertEquals("true, ", call(f -> GuildManager.collectHelp(gift, f)));
        // Collecting the one help empties the list.
        assertEquals("true, []", call(GuildManager::queryHelps));
    }

    @Test
    public void sensitiveWordsAreChecked() throws Exception {
        assertEquals("true, {\"status\":true}", call(f -> GuildManager.checkSensitiveWords("{\"words\":\"hello\",\"bid\":\"com.example.bid\"}", f)));
    }
}
