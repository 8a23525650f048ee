/*
 * Checks the clipboard bridge through its native callback strings. A text that is set is read
 * back, and an empty clipboard is polled on the main looper until text appears or a timeout
 * passes.
 */
package com.dalnezo.playcity.bridge.androidnative;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ClipboardJobTest {

    @Before
    public void start() {
        NativeCalls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Builds the exact string NativeCalls records for a callback with this id and JSON.
     */
    private static String answer(int funcId, String json) {
        return "AndroidCommon.CallbackCPPFunction(" + funcId + ", " + json + ")";
    }

    @Test
    public void setTextIsReadBack() {
        AndroidNativeClipboard.setString("soup \"hot\"", 3);
        AndroidNativeClipboard.getString(4);
        // The quotes come back escaped inside the JSON answer.
        assertEquals(Arrays.asList(answer(3, "{\"result\":true}"), answer(4, "{\"text\":\"soup \\\"hot\\\"\"}")),
                NativeCalls.all());
    }

    @Test
    public void emptyClipboardIsPolledUntilTimeoutOrText() {
        AndroidNativeClipboard.getString(5);
        // The poll runs as timed tasks on the main looper, so advancing its clock drives it.
        shadowMainLooper().idleFor(Duration.ofMillis(10_400));
        assertEquals(Collections.emptyList(), NativeCalls.all());
        shadowMainLooper().idleFor(Duration.ofMillis(150));
        // The empty answer comes between 10,400 and 10,550 ms after the request.
        assertEquals(Collections.singletonList(answer(5, "{\"text\":\"\"}")), NativeCalls.all());

        NativeCalls.clear();
        AndroidNativeClipboard.getString(6);
        shadowMainLooper().idleFor(Duration.ofSeconds(3));
        AndroidNativeClipboard.setString("later", 7);
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        // The poll notices text set 3 s in within the next second, after setString's own answer.
        assertEquals(Arrays.asList(answer(7, "{\"result\":true}"), answer(6, "{\"text\":\"later\"}")), NativeCalls.all());
    }
}
