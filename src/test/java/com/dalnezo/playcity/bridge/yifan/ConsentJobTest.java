/*
 * Starts AppActivity under Robolectric against a local GameServer set to a chosen country, area
 * code and EU flag, then checks what the consent listener and the config callback log. launch must
 * set the server's fields before it builds the activity, and then it waits for the "infoUpdate"
 * line. heard keeps only those two kinds of log line, in the order they were written. Outside the
 * EU, consent is expected with no extra window. Inside it, an age-gate window opens, and the birth
 * date chosen through answerAgeGate decides between agree and disagree.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import gameserver.GameServer;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Common;
import org.cocos2dx.lib.host.Hosts;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** YiFanPolicyBridge.init, run by AppActivity: the geo lookup, the EU decision and the age gate. */
@RunWith(RobolectricTestRunner.class)
public class ConsentJobTest {
    /**
     * Served as the remote config; the first test reads "coins" back as "50" through Common.
     */
    private static final String APP_CONFIG = "{\"version\":\"1\",\"cfg\":{\"app\":{\"coins\":\"50\"},"
            + "\"adtype_ctrl\":{\"ad_weight\":[{\"weight\":\"1:1\"}]}}}";
    private GameServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        // The lookup runs as the activity starts, so the server answers first.
        server = GameServer.startFor(RuntimeEnvironment.getApplication());
        Hosts.grant(Manifest.permission.ACCESS_NETWORK_STATE);
        // Set once for every test; the geo fields change per test in launch.
        server.config.appConfig = APP_CONFIG;
    }

    @After
    public void stop() {
        server.stop();
    }

    private void launch(String country, String areaCode, int isEu) throws InterruptedException {
        server.config.country = country;
        server.config.areaCode = areaCode;
        server.config.isEu = isEu;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The geo lookup answers from the server's thread; the consent decision follows it.
        for (int i = 0; i < 250 && heard().stream().noneMatch(msg -> msg.startsWith("infoUpdate")); i++) {
            // At most 250 rounds of 20 ms, about 5 seconds; if no "infoUpdate" line comes, the
            // method still returns and the test's assertions on heard() fail.
            Hosts.pass(Duration.ofMillis(20));
        }
    }

    /** What the bridge's consent listener and config callback heard. */
    private static List<String> heard() {
        // Log order is kept, so tests can assert whether agreement comes before or after the EU
        // decision.
        return ShadowLog.getLogs().stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("GDPRListener") || msg.startsWith("infoUpdate")).collect(Collectors.toList());
    }

    /** The player picks a birth month in the age gate and agrees. */
    private void answerAgeGate(String year, String month) {
        Hosts.find(activity, "zenratra_yes").performClick(); // no date yet: nothing happens
        // Two windows: the activity's and the gate's, which is still open.
        assertEquals(2, Hosts.windows(activity).size());
        Hosts.find(activity, "zenratra_birthday").performClick();
        Hosts.type(Hosts.find(activity, "zenratra_numberPickerView"), year);
        Hosts.type(Hosts.find(activity, "zenratra_numberPickerView2"), month);
        Hosts.find(activity, "zenratra_confim").performClick();
        Hosts.find(activity, "zenratra_yes").performClick();
        // A dated agreement closes the gate, leaving only the activity's window.
        assertEquals(1, Hosts.windows(activity).size());
    }

    @Test
    public void outsideTheEuConsentIsGivenUnaskedAndTheConfigReachesCommon() throws Exception {
        launch("us", "1", 0);
        assertEquals(1, Hosts.windows(activity).size());
        // Agreement is logged before the config callback reports isEu false.
        assertEquals(List.of("GDPRListener agree", "infoUpdate onCall isEu: false"), heard());
        assertEquals("1", Common.getAreaCode());
        assertEquals("50", Common.getOnlineParam("coins"));
        // A key missing from APP_CONFIG reads as an empty string, not null.
        assertEquals("", Common.getOnlineParam("gems"));
    }

    @Test
    public void insideTheEuAnAdultAgreesInTheAgeGate() throws Exception {
        launch("de", "49", 1);
        assertTrue(YiFanPolicyBridge.IsPopUMP());
        assertNotNull(Hosts.find(activity, "zenratra_birthday"));
        // No consent line yet: inside the EU the listener waits for the gate.
        assertEquals(List.of("infoUpdate onCall isEu: true"), heard());
        answerAgeGate("1990", "5");
        assertEquals(List.of("infoUpdate onCall isEu: true", "GDPRListener agree"), heard());
    }

    @Test
    public void insideTheEuAChildUnderTheAgeLimitDoesNotConsent() throws Exception {
        launch("fr", "33", 1);
        answerAgeGate("2020", "3");
        // A 2020 birth date gives disagree, where 1990 gave agree in the test above.
        assertEquals(List.of("infoUpdate onCall isEu: true", "GDPRListener disagree"), heard());
    }
}
