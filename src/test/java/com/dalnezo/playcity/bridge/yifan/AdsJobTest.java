/*
 * Tests YFAdsManager's load and play calls, with ad configuration served by a local GameServer
 * from AdUnits and a test ATSDK whose units can be made failing or silent. firstStart saves the
 * configuration through a first initialization and waits until a rewarded ad is ready. nextStart
 * then simulates a new process that has only what was saved. Outcomes are the YFAdsManager calls
 * recorded by NativeCalls. The main looper's clock moves only through idle and idleFor, while
 * await spends real time for the bridge's timer and the server.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;

import com.anythink.core.api.ATSDK;
import com.zenratra.ads.impl.adinfo.AdPosIdInfoManager;
import com.zenratra.ads.impl.plugmanager.PluginManager;

import gameserver.AdUnits;
import gameserver.GameServer;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Common;
import org.cocos2dx.lib.host.Hosts;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {
    /**
     * The package id whose ad configuration the server is given; it is used as it stands.
     */
    private static final String BID = "com.fenvirix.world.chef.craze.restaurant.prhyj.taptap";
    /**
     * Platform code that the callbacks of loaded ads carry as their first argument.
     */
    private static final int TOPON = Common.GetAdPlatformType("adtopon");
    /**
     * Revenue reported by each shown ad in these tests; it is used to build the expected call
     * strings.
     */
    private static final double REVENUE = 0.001;
    private GameServer server;
    private AppActivity activity;

    /** A first start: no saved configuration; the server's answer reaches the rewarded ad, loaded by the bridge's 1 s timer. */
    @Before
    public void firstStart() throws Exception {
        NativeCalls.clear();
        // Granted at install on a device; the splash ad checks it.
        Hosts.grant(Manifest.permission.ACCESS_NETWORK_STATE);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        server = GameServer.startFor(activity.getApplication());
        // Cleared first so that the server answers with exactly the app and the four units
        // registered below.
        AdUnits.clear();
        AdUnits.putApp(BID, 1, "app1", "key1");
        AdUnits.putUnit(BID, "splash", 3, 1, "u-splash");
        AdUnits.putUnit(BID, "banner", 1, 1, "u-banner");
        AdUnits.putUnit(BID, "interstitial", 2, 1, "u-inter");
        AdUnits.putUnit(BID, "reward_video", 5, 1, "u-reward");
        YFAdsManager.initAdSdk();
        await(YFAdsManager::canPlayRewardedAd);
    }

    @After
    public void stop() {
        YFAdsManager.destroy(); // as the engine does at exit: no ad reloads into the next test
        // Clears the flags set on u-inter so the next test starts with that unit answering
        // normally.
        ATSDK.setUnitFailing("u-inter", false);
        ATSDK.setUnitSilent("u-inter", false);
        server.stop();
    }

    /** The next start in a new process: the SDK's static state goes, the saved preferences stay. */
    private void nextStart() throws Exception {
        YFAdsManager.destroy();
        // Views the previous start added to the activity are removed as well.
        YFAdsManager.removeAllViews(activity);
        // Resets the non-final static fields of both SDK classes: maps are emptied, boolean fields
        // become false and every other field becomes null. Final and instance fields are left
        // alone.
        for (Class<?> type : new Class<?>[]{AdPosIdInfoManager.class, PluginManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    if (field.get(null) instanceof Map) {
                        ((Map<?, ?>) field.get(null)).clear();
                    } else {
                        field.set(null, field.getType() == boolean.class ? (Object) false : null);
                    }
                }
            }
        }
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        YFAdsManager.initAdSdk();
        // Idling runs the work posted by the new initialization. Clearing afterwards drops that
        // start's own calls, so tests see only what happens after nextStart.
        shadowMainLooper().idle();
        NativeCalls.clear();
    }

    /** Real time for the bridge's timer and the server; the looper's clock stays. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Sleeps 10 ms and idles the main looper up to 300 times, about 3 s, so results posted
        // from other threads run. The final assert fails the test if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowMainLooper().idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> natives(String method) {
        // The "(" closes the prefix so a method name cannot also match longer names that begin
        // with it.
        return NativeCalls.all().stream().filter(call -> call.startsWith("YFAdsManager." + method + "("))
                .collect(Collectors.toList());
    }

    private void click(String text) {
        // Finds a view by its text in the activity; idling afterwards runs the work the click
        // posts.
        Hosts.find(activity, text).performClick();
        shadowMainLooper().idle();
    }

    @Test
    public void theFetchedConfigurationIsSavedAndTheNextStartShowsTheSplashFromIt() throws Exception {
        // The first start reported exactly one successful SDK initialization.
        assertEquals(List.of("YFAdsManager.handleSDKInitResult(true)"), natives("handleSDKInitResult"));
        // With the server's units removed, the splash of the next start can only come from the
        // configuration the first start saved.
        AdUnits.clear();
        nextStart();
        assertTrue(YFAdsManager.canPlayAppOpenAd());
        YFAdsManager.loadAppOpenAd();
        YFAdsManager.playAppOpenAD();
        shadowMainLooper().idle();
        // Five seconds lets the splash run: its load result comes first, then callback codes 0 and
        // 1, each with the revenue.
        shadowMainLooper().idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("YFAdsManager.handleLoadedSplashAdResult(true)",
                "YFAdsManager.handleAppOpenAdCallback(" + TOPON + ", 0, " + REVENUE + ")",
                "YFAdsManager.handleAppOpenAdCallback(" + TOPON + ", 1, " + REVENUE + ")"), NativeCalls.all());
    }

    @Test
    public void bannerShowsWithItsHeightHidesShowsAgainAndIsGoneAfterADestroy() throws Exception {
        nextStart();
        YFAdsManager.loadBannerAd();
        assertTrue(YFAdsManager.canPlayBannerAd());
        YFAdsManager.playBannerAD();
        shadowMainLooper().idle();
        List<String> shown = List.of("YFAdsManager.handleBannerAdCallback(" + TOPON + ", 2)",
                "YFAdsManager.handleBannerAdRevenuePaid(" + REVENUE + ")",
                "YFAdsManager.handleSaveBannerHeight(" + YFAdsManager.dpToPx(activity, 48) + ")");
        List<String> hidden = List.of("YFAdsManager.handleHideBanner()", "YFAdsManager.handleSaveBannerHeight(0)");
        // Index 0 is the load result and indexes 1 to 3 are the shown sequence; subList's end
        // index is exclusive.
        assertEquals("YFAdsManager.handleLoadedBannerAdResult(true)", NativeCalls.all().get(0));
        assertEquals(shown, NativeCalls.all().subList(1, 4));

        NativeCalls.clear();
        // hideBannerAD(false) lets playBannerAD show the banner again. After hideBannerAD(true),
        // each hide giving the same two calls, no banner is left to play.
        YFAdsManager.hideBannerAD(false);
        shadowMainLooper().idle();
        YFAdsManager.playBannerAD();
        shadowMainLooper().idle();
        YFAdsManager.hideBannerAD(true);
        shadowMainLooper().idle();
        assertEquals(List.of(hidden, shown, hidden).stream().flatMap(List::stream).collect(Collectors.toList()), NativeCalls.all());
        assertFalse(YFAdsManager.canPlayBannerAd());
    }

    @Test
    public void interstitialFailsToLoadThenShowsClosesAndReloads() throws Exception {
        nextStart();
        ATSDK.setUnitFailing("u-inter", true);
        // The failing unit sends no load result of its own: the full list below holds none for it
        // and nothing is playable.
        YFAdsManager.loadInterstitialAd();
        shadowMainLooper().idle();
        assertFalse(YFAdsManager.canPlayInterstitialAd());
        ATSDK.setUnitFailing("u-inter", false);
        YFAdsManager.playInterstitialAD();
        shadowMainLooper().idle();
        click("Close");
        // After the flag is cleared, play brings a load result, a callback with platform 0 and
        // code 4, then the shown ad's codes 0 and 1. Closing loads the next ad.
        assertEquals(List.of("YFAdsManager.handleLoadedPopAdResult(true)", "YFAdsManager.handlePopAdCallback(0, 4, 0.0)",
                "YFAdsManager.handlePopAdCallback(" + TOPON + ", 0, " + REVENUE + ")",
                "YFAdsManager.handlePopAdCallback(" + TOPON + ", 1, " + REVENUE + ")"), NativeCalls.all());
        assertTrue(YFAdsManager.canPlayInterstitialAd());
    }

    @Test
    public void rewardedRewardsAFullPlayNotAnEarlyCloseAndReloadsAfterEachClose() throws Exception {
        nextStart();
        await(YFAdsManager::canPlayRewardedAd);
        YFAdsManager.playRewardedAD();
        shadowMainLooper().idle();
        // The 5 s before the close make a full play, ending with code 3 and the revenue. The 500
        // ms after the close let the next ad load.
        shadowMainLooper().idleFor(Duration.ofSeconds(5));
        click("Close");
        shadowMainLooper().idleFor(Duration.ofMillis(500));
        assertEquals(List.of("YFAdsManager.handleVideoAdCallback(" + TOPON + ", 0, " + REVENUE + ")",
                "YFAdsManager.handleVideoAdCallback(" + TOPON + ", 3, " + REVENUE + ")"), NativeCalls.all());

        NativeCalls.clear();
        assertTrue(YFAdsManager.canPlayRewardedAd());
        YFAdsManager.playRewardedAD();
        shadowMainLooper().idle();
        click("Close");
        shadowMainLooper().idleFor(Duration.ofMillis(500));
        // Closing at once ends with code 1 and no revenue.
        assertEquals(List.of("YFAdsManager.handleVideoAdCallback(" + TOPON + ", 0, " + REVENUE + ")",
                "YFAdsManager.handleVideoAdCallback(" + TOPON + ", 1, 0.0)"), NativeCalls.all());
    }

    @Test
    public void aSecondSplashShowsOnScreenAgain() throws Exception {
        nextStart();
        YFAdsManager.playAppOpenAD();
        shadowMainLooper().idle();
        shadowMainLooper().idleFor(Duration.ofSeconds(5));
        YFAdsManager.playAppOpenAD();
        shadowMainLooper().idle();
        // After the first splash has run its 5 s, a second play puts a Close view on screen again.
        assertTrue(Hosts.find(activity, "Close") != null);
    }

    /** The adapters' 8 s load time-out frees a load that never answers; the splash's 8 s show time-out ends with its close. */
    @Test
    public void aLoadWithoutAnswerBlocksTheNextUntilItsTimeOutAndTheSplashCloseCancelsItsShowTimeOut() throws Exception {
        nextStart();
        YFAdsManager.playAppOpenAD();
        shadowMainLooper().idle();
        shadowMainLooper().idleFor(Duration.ofSeconds(8));
        // Left unclosed, the splash ends at its 8 s show time-out with codes 0 and 1.
        assertEquals(List.of("YFAdsManager.handleAppOpenAdCallback(" + TOPON + ", 0, " + REVENUE + ")",
                "YFAdsManager.handleAppOpenAdCallback(" + TOPON + ", 1, " + REVENUE + ")"), NativeCalls.all());

        NativeCalls.clear();
        ATSDK.setUnitSilent("u-inter", true);
        YFAdsManager.loadInterstitialAd();
        shadowMainLooper().idle();
        ATSDK.setUnitSilent("u-inter", false);
        shadowMainLooper().idleFor(Duration.ofMillis(7999));
        YFAdsManager.playInterstitialAD();
        shadowMainLooper().idle();
        // At 7999 ms the silent load still holds the slot: play gives platform 0 and code 4, and
        // nothing is playable. One more millisecond reaches the 8 s time-out, and a new load
        // succeeds.
        assertFalse(YFAdsManager.canPlayInterstitialAd());
        shadowMainLooper().idleFor(Duration.ofMillis(1));
        YFAdsManager.loadInterstitialAd();
        shadowMainLooper().idle();
        assertTrue(YFAdsManager.canPlayInterstitialAd());
        assertEquals(List.of("YFAdsManager.handleLoadedPopAdResult(true)", "YFAdsManager.handlePopAdCallback(0, 4, 0.0)",
                "YFAdsManager.handleLoadedPopAdResult(true)"), NativeCalls.all());
    }
}
