/*
 * Drives YiFanAuthBridge's account calls against a local GameServer and reads each outcome from
 * NativeCalls, the record of calls made into the engine. Before each test the recorded calls and
 * the cached device id are cleared, the activity is built, the server is started on its
 * application and native calls are enabled. Answers routed to a function id are parsed from their
 * JSON by reply. Other answers are compared as whole call strings. Saved preferences are what
 * carry state across the simulated restart in the first test.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.zenratra.auth.api2.AuthApiClient;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    private GameServer server;
    private ActivityController<AppActivity> controller;

    @Before
    public void start() throws Exception {
        // Clearing first keeps calls recorded by an earlier test from satisfying this test's
        // awaits.
        NativeCalls.clear();
        ReflectionHelpers.setStaticField(YiFanAuthBridge.class, "cached_did_", ""); // a fresh install: no device id yet
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        server = GameServer.startFor(controller.get().getApplication());
        AndroidCommon.setNativeEnabled();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The JSON the engine's function funcId is called back with. */
    private JSONObject reply(int funcId) throws InterruptedException {
        // The trailing ", " in the prefix keeps funcId 2 from matching a call to function 20,
        // since "(2, " is not a prefix of "(20, ".
        String call = NativeCalls.await("AndroidCommon.CallbackCPPFunction(" + funcId + ", ");
        // The call reads as Name(id, {json}): it cuts from the first '{' up to the closing ')'.
        // For example, "AndroidCommon.CallbackCPPFunction(6, {\"is_success\":true})" gives
        // {"is_success":true}.
        return JSON.parseObject(call.substring(call.indexOf('{'), call.length() - 1));
    }

    /**
     * Takes alternating keys and values, so json("a", 1, "b", "x") gives an object with a=1 and
     * b="x". Keys must be Strings, and an odd count of arguments throws when the missing value is
     * read at i + 1.
     */
    private static String json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object.toJSONString();
    }

    @Test
    public void registrationAndQQSignInAreKeptAcrossARestart() throws Exception {
        Hosts.setNetwork(controller.get(), false);
        YiFanAuthBridge.registerYiFan(2);
        // Map.of's equals compares entries with any Map, so the parsed reply matches whatever
        // order its keys came in. Offline, registration fails with 404 and the disconnect message.
        assertEquals(Map.of("is_success", false, "error_code_or_archive_id", 404, "error_msg_or_user_id", "Network has disconnected!"), reply(2));
        Hosts.setNetwork(controller.get(), true);
        YiFanAuthBridge.registerYiFan(3);
        // Online, the first user gets id 100001 and archive 1 with an empty old social id.
        assertEquals(Map.of("is_success", true, "error_code_or_archive_id", 1, "error_msg_or_user_id", "100001", "old_social_id", ""), reply(3));

        YiFanAuthBridge.SignInWithQQ();
        // Hosts.signIn answers the pending provider sign-in with the id QQ-1 and must return true.
        // The bridge then reports the user id registered above.
        assertTrue(Hosts.signIn(controller.get(), "qq", "QQ-1"));
        assertEquals("YiFanAuthBridge.HandleSignInWithQQComplete(true, 100001)", NativeCalls.await("YiFanAuthBridge.HandleSignInWithQQComplete"));
        // Kept to prove that the device id survives the restart.
        String did = YiFanAuthBridge.getDID();

        // The process ends (its memory goes, the preferences stay) and the game starts again.
        controller.pause().stop().destroy();
        // Dropping the auto user and the cached device id empties the memory a new process would
        // not have. The binding, the QQ user id and the device id read next can therefore only
        // come from what was saved.
        AuthApiClient.currentAutoUser = null;
        ReflectionHelpers.setStaticField(YiFanAuthBridge.class, "cached_did_", "");
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(YiFanAuthBridge.IsBoundQQToYiFan());
        assertEquals("QQ-1", YiFanAuthBridge.GetQQUserId());
        assertEquals(did, YiFanAuthBridge.getDID());

        YiFanAuthBridge.SignOutWithQQ();
        // Sign-out reports true with an empty second argument, and afterwards QQ is no longer
        // logged in.
        assertEquals("YiFanAuthBridge.HandleSignOutWithQQComplete(true, )", NativeCalls.await("YiFanAuthBridge.HandleSignOutWithQQComplete"));
        assertFalse(YiFanAuthBridge.IsQQLoggedin());
    }

    @Test
    public void wechatSignInTakesTheAuthCodeAndACancelFails() throws Exception {
        YiFanAuthBridge.SignInWithWechat();
        // A null answer acts as a cancel: the sign-in reports false with an empty id.
        Hosts.answerWechat(null);
        assertEquals("YiFanAuthBridge.HandleSignInWithWechatComplete(false, )", NativeCalls.await("YiFanAuthBridge.HandleSignInWithWechatComplete"));
        // Cleared so the await below cannot return the earlier failure, which starts with the same
        // prefix.
        NativeCalls.clear();
        YiFanAuthBridge.SignInWithWechat();
        Hosts.answerWechat("CODE-1");
        assertEquals("YiFanAuthBridge.HandleSignInWithWechatComplete(true, 100001)", NativeCalls.await("YiFanAuthBridge.HandleSignInWithWechatComplete"));
        assertTrue(YiFanAuthBridge.IsWechatLoggedin());
        // The user id kept for this sign-in is the auth code it was answered with.
        assertEquals("CODE-1", YiFanAuthBridge.GetWechatUserId());

        YiFanAuthBridge.logoutYiFan();
        assertFalse(YiFanAuthBridge.IsWechatLoggedin());
    }

    @Test
    public void socialInfoComesFromTheProviderOrACancel() throws Exception {
        // The provider's answer goes to the given function id. The id G-7 comes back as social_id,
        // while a null id below fails with error code 0 and "Cancel".
        YiFanAuthBridge.getSocialInfo("google_service", 20);
        assertTrue(Hosts.signIn(controller.get(), "google", "G-7"));
        assertEquals(Map.of("is_success", true, "social_type", "google_service", "social_id", "G-7"), reply(20));
        YiFanAuthBridge.getSocialInfo("facebook", 21);
        assertTrue(Hosts.signIn(controller.get(), "facebook", null));
        assertEquals(Map.of("is_success", false, "error_code", 0, "error_msg", "Cancel"), reply(21));
    }

    @Test
    public void socialIdBindsToTheUserAndLogsItIn() throws Exception {
        YiFanAuthBridge.registerYiFan(3);
        // Registration comes first so user 100001 exists; its reply is consumed and not checked.
        reply(3);
        YiFanAuthBridge.registerSocialIdToYiFan(json("user_id", "100001", "archive_id", 1, "current_bind_social_type", "qq",
                "current_bind_social_id", "", "related_social_type", "", "related_social_id", "", "funcId", 4));
        // Binding with an empty current social id fails with -104, and the same binding with QQ-2
        // succeeds.
        assertEquals(Map.of("is_success", false, "error_code_or_archive_id", -104, "error_msg_or_social_id", "Failed, sAccount is null!",
                "timestamp", 0, "user_id", ""), reply(4));
        YiFanAuthBridge.registerSocialIdToYiFan(json("user_id", "100001", "archive_id", 1, "current_bind_social_type", "qq",
                "current_bind_social_id", "QQ-2", "related_social_type", "", "related_social_id", "", "funcId", 5));
        JSONObject bound = reply(5);
        // Only these four fields are compared, leaving any other field of the reply unchecked.
        assertEquals(List.of(true, 1, "QQ-2", "100001"), List.of(bound.get("is_success"), bound.get("error_code_or_archive_id"),
                bound.get("error_msg_or_social_id"), bound.get("user_id")));

        YiFanAuthBridge.loginYiFanForId(json("user_id", "100001", "current_social_type", "qq", "current_social_id", "QQ-2"), 6);
        assertEquals(Map.of("is_success", true, "error_code", 0, "error_msg", ""), reply(6));
        YiFanAuthBridge.loginYiFanForId(json("user_id", "999", "current_social_type", "", "current_social_id", ""), 7);
        // A login for an unknown user gets the server's HTTP 404.
        assertEquals(Map.of("is_success", false, "error_code", 404, "error_msg", "HTTP 404 Not Found"), reply(7));
    }

    @Test
    public void banHoldsUntilItIsCancelled() throws Exception {
        YiFanAuthBridge.registerYiFan(3);
        reply(3);
        YiFanAuthBridge.handlerYiFanBlacklist(json("user_id", "100001", "archive_id", 1, "action_type", 1, "abnormal_reason", 3, "funcId", 4));
        JSONObject banned = reply(4);
        // Action type 1 with reason 3 bans the user. getLong reads the reason as 3 whether it was
        // parsed as an Integer or a Long.
        assertEquals(List.of(1, 3L), List.of(banned.get("abnormal_user"), banned.getLong("abnormal_reason")));
        YiFanAuthBridge.handlerYiFanBlacklist(json("user_id", "100001", "archive_id", 1, "action_type", 0, "abnormal_reason", 0, "funcId", 5));
        // Action type 0 only queries, and the ban still shows as abnormal_user 1 until the cancel
        // below.
        assertEquals(1, reply(5).get("abnormal_user"));
        YiFanAuthBridge.handlerCancelYiFanBlacklist(json("user_id", "100001", "archive_id", 1, "archive_keys", "{k1, k2}", "funcId", 6));
        assertEquals(Map.of("is_success", true), reply(6));
        YiFanAuthBridge.handlerYiFanBlacklist(json("user_id", "100001", "archive_id", 1, "action_type", 0, "abnormal_reason", 0, "funcId", 7));
        assertEquals(0, reply(7).get("abnormal_user"));
    }

    @Test
    public void deletionNeedsAnIssuedCodeAndForgetsTheUser() throws Exception {
        YiFanAuthBridge.registerYiFan(3);
        reply(3);
        YiFanAuthBridge.checkVerifyCode(json("user_id", "100001", "archive_id", 1, "funcId", 4));
        // Before any code is issued the check gives status 0; once a six-digit code is issued it
        // gives status 1.
        assertEquals(Map.of("is_success", true, "status", 0), reply(4));
        YiFanAuthBridge.getVerifycode(json("user_id", "100001", "archive_id", 1, "funcId", 5));
        assertTrue(reply(5).getString("code").matches("\\d{6}"));
        YiFanAuthBridge.checkVerifyCode(json("user_id", "100001", "archive_id", 1, "funcId", 6));
        assertEquals(Map.of("is_success", true, "status", 1), reply(6));

        String user = json("user_id", "100001", "archive_id", 1);
        YiFanAuthBridge.deleteUserAccount(user, 7);
        assertEquals(Map.of("is_success", true), reply(7));
        // Deleting again fails because the user is gone. The next registration gets 100002, so the
        // deleted id 100001 is not handed out again.
        YiFanAuthBridge.deleteUserAccount(user, 8);
        assertEquals(false, reply(8).get("is_success"));
        YiFanAuthBridge.registerYiFan(9);
        assertEquals("100002", reply(9).get("error_msg_or_user_id"));
    }
}
