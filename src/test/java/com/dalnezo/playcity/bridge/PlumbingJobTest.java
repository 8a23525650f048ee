/*
 * Checks small bridge rules under Robolectric through the calls that reach native code: callbacks
 * before enabling, dev-log filtering and truncation, JSON getter defaults, and the short-link
 * timer. Each test starts from an empty NativeCalls record and a freshly set-up AppActivity.
 */
package com.dalnezo.playcity.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import com.alibaba.fastjson.JSONObject;
import com.dalnezo.playcity.bridge.sdk.firebase.AndroidBridgeFirebaseDynamicLink;
import com.dalnezo.playcity.bridge.utils.CTLogger;
import com.dalnezo.playcity.bridge.utils.JSONUtils;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlumbingJobTest {

    @Before
    public void start() {
        NativeCalls.clear();
        // setup runs create, start and resume, so onCreate fills the AndroidCommon statics the
        // bridges read.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void leaveDev() {
        // isDev is static and survives between tests, so it is reset after each one.
        AndroidCommon.isDev = false;
    }

    @Test
    public void callbacksAreDroppedUntilNativeIsEnabled() {
        ReflectionHelpers.setStaticField(AndroidCommon.class, "isNativeEnabled", false);
        // Call 1 is not held for later: after enabling, only call 2 is recorded.
        AndroidCommon.callbackCPPFunction(1, "{}");
        AndroidCommon.setNativeEnabled();
        AndroidCommon.callbackCPPFunction(2, "{\"a\":1}");
        assertEquals(Collections.singletonList("AndroidCommon.CallbackCPPFunction(2, {\"a\":1})"), NativeCalls.all());
    }

    @Test
    public void devLogReachesTheFileOnlyInEnabledDevBuildsCutTo512() {
        ReflectionHelpers.setStaticField(CTLogger.class, "isEnabled", false);
        AndroidCommon.isDev = true;
        CTLogger.dev("not enabled yet");
        AndroidCommon.isDev = false;
        CTLogger.setEnabled();
        CTLogger.dev("not a dev build");
        AndroidCommon.isDev = true;
        // Only this third call meets both conditions, and its 600 characters arrive as the first
        // 512.
        CTLogger.dev("x".repeat(600));
        assertEquals(Collections.singletonList("AndroidCommon.DevToFile(" + "x".repeat(512) + ")"), NativeCalls.all());
    }

    @Test
    public void jsonGettersFallBackToDefaultsForAbsentKeys() {
        JSONObject json = JSONUtils.toObject("{\"n\":3,\"s\":\"soup\"}");
        assertEquals(true, JSONUtils.getBool(json, "none", true));
        // Two-argument getters default to false, 0, 0 and the empty string for an absent key.
        assertEquals(false, JSONUtils.getBool(json, "none"));
        assertEquals(1.5, JSONUtils.getDouble(json, "none", 1.5), 0);
        assertEquals(0, JSONUtils.getDouble(json, "none"), 0);
        assertEquals(7, JSONUtils.getInt(json, "none", 7));
        assertEquals(0, JSONUtils.getInt(json, "none"));
        assertEquals(3, JSONUtils.getInt(json, "n", 7));
        assertEquals("d", JSONUtils.getString(json, "none", "d"));
        assertEquals("", JSONUtils.getString(json, "none"));
        assertEquals("soup", JSONUtils.getString(json, "s"));
    }

    @Test
    public void shortLinkAnswersOnceSevenSecondsAfterTheFirstRequestForAnId() {
        String answer = "AndroidCommon.CallbackCPPFunction(9, {\"longurl\":\"\"})";
        AndroidBridgeFirebaseDynamicLink.createDynamicLinksWithShort("https://example.com/dish?id=1", 9);
        passMillis(3000);
        AndroidBridgeFirebaseDynamicLink.createDynamicLinksWithShort("https://example.com/dish?id=1", 9);
        // 3000 plus 3990 puts the clock at 6990 ms after the first request, still short of seven
        // seconds.
        passMillis(3990);
        assertEquals(Collections.emptyList(), NativeCalls.all());
        // At 8000 ms exactly one answer has come, so the repeat at 3000 ms neither restarted the
        // wait nor added a second answer.
        passMillis(1010);
        assertEquals(Collections.singletonList(answer), NativeCalls.all());

        // Asked again once answered: a second timer left by the repeat would answer it at 10 s.
        AndroidBridgeFirebaseDynamicLink.createDynamicLinksWithShort("https://example.com/dish?id=1", 9);
        passMillis(6990);
        assertEquals(1, NativeCalls.all().size());
        // The third request went out at 8000 ms, so its answer lands at 15000 ms, between 14990
        // and 15010.
        passMillis(20);
        assertEquals(Arrays.asList(answer, answer), NativeCalls.all());
    }

    private static void passMillis(long millis) {
        // Advances the paused main looper's clock, running every task due within the span.
        shadowMainLooper().idleFor(Duration.ofMillis(millis));
    }
}
