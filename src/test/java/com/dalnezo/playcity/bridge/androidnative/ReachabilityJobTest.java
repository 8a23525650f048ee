/*
 * Checks that network changes reach native code as onChangedNetwork only while AppActivity is
 * resumed, and that the reachability queries follow the simulated network state.
 */
package com.dalnezo.playcity.bridge.androidnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.host.Hosts;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReachabilityJobTest {
    private ActivityController<AppActivity> controller;

    @Before
    public void start() {
        NativeCalls.clear();
        // setup leaves the activity resumed, having called AndroidNativeReachability.onResume.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void networkComingIsReportedAndReadable() {
        Hosts.setNetwork(controller.get(), true);
        assertEquals(Collections.singletonList("AndroidNativeReachability.onChangedNetwork({\"result\":true})"),
                NativeCalls.all());
        // The simulated network counts as Wi-Fi and not as mobile data.
        assertTrue(AndroidNativeReachability.isReachable());
        assertTrue(AndroidNativeReachability.isReachableViaWiFi());
        assertFalse(AndroidNativeReachability.isReachableViaWWAN());

        Hosts.setNetwork(controller.get(), false);
        // Losing the network turns all three queries false.
        assertFalse(AndroidNativeReachability.isReachable());
        assertFalse(AndroidNativeReachability.isReachableViaWiFi());
        assertFalse(AndroidNativeReachability.isReachableViaWWAN());
    }

    @Test
    public void pausedActivityHearsNoNetworkChange() {
        // Pausing runs AppActivity.onPause, which calls AndroidNativeReachability.onPause, so
        // neither change is reported.
        controller.pause();
        Hosts.setNetwork(controller.get(), true);
        Hosts.setNetwork(controller.get(), false);
        assertEquals(Collections.emptyList(), NativeCalls.all());
    }
}
