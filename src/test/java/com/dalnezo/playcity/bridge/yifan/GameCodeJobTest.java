/*
 * Drives the GameCode bridge against a local GameServer whose GiftCodes store holds codes and
 * reissue rewards, and reads what the bridge calls back into the engine from NativeCalls. Setup
 * clears the recorded calls and starts the activity before the server. It then initialises
 * GameCode and sets the signed-in user and archive that rewards are keyed by. NativeCalls.await(n)
 * waits for n calls in all, so each check reads the newest one by index.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;

import gameserver.GameServer;
import gameserver.GiftCodes;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCodeJobTest {
    /**
     * Bundle id the rewards below are filed under, together with the old-user id "u1-0".
     */
    private static final String BID = "com.fenvirix.world.chef.craze.restaurant.fever.cn.event";
    private GameServer server;

    @Before
    public void start() throws Exception {
        NativeCalls.clear();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        server = GameServer.startFor(activity.getApplication());
        GameCode.init();
        // The engine sets the signed-in user; rewards go to its old-user id, "u1-0".
        YiFanAuthBridge.setCurrentUserId("u1");
        YiFanAuthBridge.setCurrentArchiveId(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void codeRedeemsOnceAndUnknownCodesAreRefused() throws Exception {
        GiftCodes.addCode("GIFT100", "100 gold");
        GameCode.useGameCode("GIFT100", 7);
        // The callback id given to useGameCode comes back as the first argument of
        // CallbackCPPFunction.
        assertEquals("AndroidCommon.CallbackCPPFunction(7, {\"result\":true,\"code\":\"GIFT100\",\"content\":\"100 gold\"})",
                NativeCalls.await(1).get(0));
        // The same code again is refused with 409; a code never added gets 404.
        GameCode.useGameCode("GIFT100", 8);
        assertEquals("AndroidCommon.CallbackCPPFunction(8, {\"result\":false,\"msg\":\"code already used\",\"error_code\":409})",
                NativeCalls.await(2).get(1));
        GameCode.useGameCode("NOPE", 9);
        assertEquals("AndroidCommon.CallbackCPPFunction(9, {\"result\":false,\"msg\":\"unknown code\",\"error_code\":404})",
                NativeCalls.await(3).get(2));
    }

    @Test
    public void rewardsListAndLeaveOnceReissued() throws Exception {
        GameCode.queryReward();
        assertEquals("GameCode.fetchGameCodeRewardResult(0, [])", NativeCalls.await(1).get(0));

        GiftCodes.addReward(BID, "u1-0", "{\"reissueRewardId\":1,\"userId\":\"u1-0\",\"title\":\"Sorry\",\"diamond\":50}");
        GiftCodes.addReward(BID, "u1-0", "{\"reissueRewardId\":2,\"title\":\"Gift\",\"giftPack\":\"p2\",\"endTime\":99}");
        // Fields a stored reward lacks come back filled, strings as "" and numbers as 0. The
        // second reward, stored without userId, reports "", and its giftPack value is returned
        // under gifPack.
        String first = "{\"reissueRewardId\":1,\"gold\":\"\",\"diamond\":50,\"level\":\"\",\"custom\":\"\",\"prop\":\"\","
                + "\"startTime\":0,\"endTime\":0,\"title\":\"Sorry\",\"contentDesc\":\"\",\"gifPack\":\"\",\"userId\":\"u1-0\"}";
        String second = "{\"reissueRewardId\":2,\"gold\":\"\",\"diamond\":0,\"level\":\"\",\"custom\":\"\",\"prop\":\"\","
                + "\"startTime\":0,\"endTime\":99,\"title\":\"Gift\",\"contentDesc\":\"\",\"gifPack\":\"p2\",\"userId\":\"\"}";
        GameCode.queryReward();
        assertEquals("GameCode.fetchGameCodeRewardResult(0, [" + first + "," + second + "])", NativeCalls.await(2).get(1));
        // Reissuing reward 1 removes it, so the next query lists only the second.
        GameCode.reissueReward("{1}");
        assertEquals("GameCode.reissueGameCodeRewardResult(0)", NativeCalls.await(3).get(2));
        GameCode.queryReward();
        assertEquals("GameCode.fetchGameCodeRewardResult(0, [" + second + "])", NativeCalls.await(4).get(3));
    }
}
