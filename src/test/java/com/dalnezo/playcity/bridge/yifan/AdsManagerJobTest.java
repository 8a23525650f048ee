/*
 * Checks that AdsManager.initAdSdk logs "init" under the AppLovinAdManager-Java tag once the
 * activity exists. It also checks that playVideoAD, with no video ready, clears the earlier reward
 * flag, leaves nothing playable and makes no call into the engine.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerJobTest {

    @Test
    public void initStartsTheAppLovinBridgeAndANewVideoDropsTheLastReward() {
        NativeCalls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        AdsManager.initAdSdk();
        assertTrue(ShadowLog.getLogsForTag("AppLovinAdManager-Java").stream().anyMatch(log -> log.msg.equals("init")));

        AdsManager.is_video_already_reward_ = true;
        AdsManager.playVideoAD();
        assertFalse(AdsManager.is_video_already_reward_);
        assertFalse(AdsManager.canPlayVideo());
        assertEquals(0, NativeCalls.all().size());
    }
}
