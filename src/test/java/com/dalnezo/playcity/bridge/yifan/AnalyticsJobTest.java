/*
 * Tests analytics bridges against a local GameServer whose config records fid requests and uploads
 * and sets the upload status. AnalyticsManager calls are shown to reach no server while the
 * campaign still reaches the game. DataAgent is then started directly to follow batching, a failed
 * upload's resend and acknowledgement. Last, GravityEngineManager and BuglyManager are checked
 * without the server.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.ConnectivityManager;

import com.dalnezo.playcity.bridge.sdk.BuglyManager;
import com.dalnezo.playcity.bridge.sdk.GravityEngineManager;
import com.zenratra.auth.agent.DataAgent;

import gameserver.GameServer;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.host.Hosts;
import org.cocos2dx.lib.host.NativeCalls;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {
    private GameServer server;
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        NativeCalls.clear();
        server = GameServer.startFor(RuntimeEnvironment.getApplication());
        Hosts.grant(Manifest.permission.ACCESS_NETWORK_STATE);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void awaitUploads(int count) throws InterruptedException {
        // Waits up to 250 passes of 20 ms, about 5 s, and then asserts the exact count, so an
        // extra upload fails as well as a missing one.
        for (int i = 0; i < 250 && server.config.uploads.size() < count; i++) {
            Hosts.pass(Duration.ofMillis(20));
        }
        assertEquals(count, server.config.uploads.size());
    }

    /** An upload without its seconds: "attempt::acknowledged md5::md5#{"e":[…],"u":[…]}". */
    private String upload(int index) {
        String text = server.config.uploads.get(index);
        // Cuts at the first '#', dropping the leading seconds, so a resent batch compares equal to
        // its first copy.
        return text.substring(text.indexOf('#') + 1);
    }

    /** The bridge's DataAgent stops at its blank app-id key: nothing asks for a fid or uploads. */
    @Test
    public void bridgeEventsStopAtTheBlankAppIdAndTheCampaignReachesTheGame() throws Exception {
        AnalyticsManager.setYiFanEasProAnalyticActive(true);
        AnalyticsManager.LoginDataAccount("u1", "Ann");
        AnalyticsManager.AnalysisParmsEvent("shop", "[]", "buy", "[{\"key\":\"item\",\"value\":\"soup\"}]");
        AnalyticsManager.AnalysisSumEvent("gold", "gain", 5);
        AnalyticsManager.AnalyticSetUserData(new HashMap<>(Map.of("level", "3")));
        // 300 ms is given for any fid request or upload to appear; none does.
        Hosts.pass(Duration.ofMillis(300));
        assertTrue(server.config.fids.isEmpty());
        assertTrue(server.config.uploads.isEmpty());
        assertEquals("", AnalyticsManager.GetGoogleGAID());

        AnalyticsManager.setAdjustCampaign("net", "group", "creative", "spring");
        // The four campaign values reach the engine in order, as its only call.
        assertEquals(List.of("AnalyticsManager.HandleAdjustCampaignCallback(net, group, creative, spring)"), NativeCalls.all());
    }

    /**
     * DataAgent started the way its code starts an instance (DataAgent.getInstance): once the
     * trusted clock is synced, a full batch goes up by itself; a failed one is sent again unchanged
     * with its attempt count raised, and the next batch names it as acknowledged.
     */
    @Test
    public void fullBatchUploadsAndAFailedOneIsResentUnchanged() throws Exception {
        server.config.zoneCode = "eu";
        DataAgent agent = DataAgent.getInstance(activity.getApplication(), "app1");
        // Waits up to about 5 s for the agent's first fid request.
        for (int i = 0; i < 250 && server.config.fids.isEmpty(); i++) {
            Hosts.pass(Duration.ofMillis(20));
        }
        Hosts.pass(Duration.ofMillis(100)); // the fid's answer, before the clock is synced
        // Without this the shadow connectivity manager would not deliver the network change to
        // registered callbacks.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setNetworkCallbacksEnabled(true);
        boolean stopped = false;
        try {
            Hosts.setNetwork(activity, true); // the network comes: the clock syncs over SNTP
            // The loop is expected to be cut short by the exception; stopped proves that it was.
            for (int i = 0; i < 250; i++) {
                Hosts.pass(Duration.ofMillis(20));
            }
        } catch (NumberFormatException e) {
            stopped = true; // synced: the fid's next answer reaches checkFirstEveryDay's blank date pattern
        }
        assertTrue(stopped);
        // Only the one fid request was made before the sync stopped the agent's clock path.
        assertEquals(1, server.config.fids.size());

        // Uploads fail with 500 from here on; 50 events make a full batch that goes up without a
        // flush.
        server.config.uploadStatus = 500;
        for (int i = 0; i < 50; i++) {
            agent.sendEvent("level_up", new JSONObject().put("n", i));
        }
        awaitUploads(1);
        String first = upload(0);
        // Attempt 1, an UNKNOWN acknowledgement and a 32-digit hex md5, then the batch JSON.
        assertTrue(first, first.matches("1::UNKNOWN::[0-9a-f]{32}#\\{\"e\":\\[.*"));
        // The last "::" is followed by 2 separator characters, 32 md5 digits and '#', so the JSON
        // starts 35 characters after it. In "1::UNKNOWN::<md5>#{…" the last "::" is at 10 and '{'
        // is at 45.
        JSONObject batch = new JSONObject(first.substring(first.lastIndexOf("::") + 35));
        // The 50 events are split between the e and u arrays.
        assertEquals(50, batch.getJSONArray("e").length() + batch.getJSONArray("u").length());
        assertTrue(first.contains("\"__event_name\":\"level_up\""));

        server.config.uploadStatus = 200;
        // More than 2 s passes before each throttled flush. The resend is the first upload with
        // its attempt count raised from 1 to 2.
        Hosts.pass(Duration.ofMillis(2100));
        agent.flushEventsThrottled();
        awaitUploads(2);
        assertEquals("2" + first.substring(1), upload(1));

        agent.sendEvent("boss", null);
        Hosts.pass(Duration.ofMillis(2100));
        agent.flushEventsThrottled();
        awaitUploads(3);
        // The 32 md5 digits that follow the last "::" of the failed batch.
        String md5 = first.substring(first.lastIndexOf("::") + 2, first.lastIndexOf("::") + 34);
        // The next batch restarts at attempt 1 and names the failed batch's md5 as acknowledged.
        assertTrue(upload(2), upload(2).startsWith("1::" + md5 + "::"));
        assertTrue(upload(2).contains("\"__event_name\":\"boss\""));
    }

    /** Gravity Engine takes the device id as its client id, which purchases read; Bugly throws the game's text. */
    @Test
    public void gravityKeepsTheDeviceIdAndBuglyCarriesTheGamesText() {
        GravityEngineManager.TrackCustomEvent("early", "1"); // before its start: dropped
        GravityEngineManager.InitGravityEngineSDK();
        GravityEngineManager.TrackCustomEvent("level", "3");
        GravityEngineManager.TrackPurchase(600, "CNY", "gems", "Gems", "60 gems");
        GravityEngineManager.TrackAdShow("reward", "unit1", "net", "ad1", "id", 0.001);
        // The Gravity Engine client id equals the bridge's device id.
        assertEquals(YiFanAuthBridge.getDID(), GravityEngineManager.gravityEngineSDKInstance.getCurrentClientId());

        BuglyManager.initBugly();
        BuglyManager.log("boot");
        BuglyManager.recordException("soup burnt");
        // throwException throws a CustomException that carries the given text as its message.
        assertEquals("soup burnt", assertThrows(BuglyManager.CustomException.class, () -> BuglyManager.throwException("soup burnt")).getMessage());
    }
}
