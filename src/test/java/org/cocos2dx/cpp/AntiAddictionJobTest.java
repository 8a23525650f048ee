/*
 * Tests Common's anti-addiction calls, which go through YFAntiaddiction to the local server's
 * guardians service. A registration with a generated ID number signs the user in; the SDK reports
 * login, logout, exit and errors as AndroidCommon.DispatchEvent lines, which await filters by
 * event name. start clears recorded calls, starts the server and creates AppActivity; stop shuts
 * the SDK down before stopping the server.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenratra.antiaddiction.YFAntiaddiction;

import gameserver.GameServer;

import org.cocos2dx.lib.host.Hosts;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionJobTest {
    /**
     * The limit an adult gets. The getters divide amounts by 100 and times by 60, so an adult sees
     * 21474836 and 35791394.
     */
    private static final int NO_LIMIT = Integer.MAX_VALUE;
    private GameServer server;
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        NativeCalls.clear();
        server = GameServer.startFor(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The SDK is one instance for every test of the sandbox: its timers stop and its user goes. */
    @After
    public void stop() {
        YFAntiaddiction.exitApp();
        server.stop();
    }

    /** An 18-character ID number of someone born that many years ago today, with its check digit. */
    private static String idCard(int age) {
        // The ID is six fixed digits, the birth date as yyyyMMdd and three more digits: 17
        // characters before the check character.
        String id = "110101" + LocalDate.now().minusYears(age).format(DateTimeFormatter.BASIC_ISO_DATE) + "123";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The weight of position i is 2^(17-i) mod 11: the first digit gets 131072 mod 11 = 7
            // and the seventeenth gets 2.
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        // The weighted sum mod 11 indexes the character table, so a remainder of 2 gives 'X'.
        return id + "10X98765432".charAt(sum % 11);
    }

    /** The SDK's events of that name the engine got, once there are that many (their arguments). */
    private static List<String> await(String event, int count) throws InterruptedException {
        List<String> got = List.of();
        // Each pass re-reads every event so far, so counts add up over the whole test; a second
        // login therefore waits for a count of 2.
        for (int i = 0; i < 200 && got.size() < count; i++) {
            Hosts.pass(Duration.ofMillis(20));
            // Cuts the text up to the first ", " and the closing parenthesis, leaving the argument
            // list, such as ["ai1"].
            got = NativeCalls.events().stream().filter(line -> line.startsWith("AndroidCommon.DispatchEvent(AntiAddiction." + event + ", "))
                    .map(line -> line.substring(line.indexOf(", ") + 2, line.length() - 1)).collect(Collectors.toList());
        }
        assertEquals(count, got.size());
        return got;
    }

    @Test
    public void adultPlaysAndPaysWithoutLimitsLogsOutAndBackIn() throws Exception {
        Common.regOnAntiAddiction("Ann Lee", idCard(30));
        assertEquals(List.of("[\"ai1\"]"), await("loginSuccess", 1));
        // User type 0 is an adult, 1 is a minor and -1 means nobody is signed in.
        assertEquals(0, Common.getAntiAddictionUserType());
        assertEquals("ai1", Common.getAntiAddictionUserId());
        assertTrue(Common.canPayOnAntiAddiction(1_000_000));
        Common.payOnAntiAddiction(1_000_000);
        assertEquals(NO_LIMIT / 100, Common.leftAmountOnAntiAddiction());
        assertEquals(NO_LIMIT / 100, Common.maxAmountOnAntiAddiction());
        assertEquals(NO_LIMIT / 60, Common.leftTimeOnAntiAddiction());
        assertEquals(NO_LIMIT / 60, Common.maxTimeOnAntiAddiction());
        // The session's heartbeat, sent under the id pi1, reaches the server some time after
        // login.
        for (int i = 0; i < 100 && server.guardians.heartbeats.isEmpty(); i++) {
            Hosts.pass(Duration.ofMillis(20));
        }
        assertEquals(List.of("pi1"), server.guardians.heartbeats);

        Common.loginOutOnAntiAddiction();
        await("loginOut", 1);
        assertEquals(-1, Common.getAntiAddictionUserType());
        assertNull(Common.getAntiAddictionUserId());
        assertFalse(Common.canPayOnAntiAddiction(1));

        Common.loginOnAntiAddiction("ai1");
        await("loginSuccess", 2);
        assertEquals(0, Common.getAntiAddictionUserType());
    }

    @Test
    public void minorsPaymentsStopAtTheSingleAndTheMonthlyLimit() throws Exception {
        Common.regOnAntiAddiction("Bo Li", idCard(10));
        await("loginSuccess", 1);
        assertEquals(1, Common.getAntiAddictionUserType());
        // A minor gets 90 of play time, a single-payment limit of 50 and a monthly limit of 200,
        // in the getters' units.
        assertEquals(90, Common.maxTimeOnAntiAddiction());
        assertTrue(Common.leftTimeOnAntiAddiction() >= 89);
        assertEquals(50, Common.maxAmountOnAntiAddiction());
        assertEquals(200, Common.leftAmountOnAntiAddiction());
        // Payments are given in hundredths of the reported amounts: 5001 exceeds the single limit
        // of 50 (5000), and 0 is refused outright.
        assertFalse(Common.canPayOnAntiAddiction(5001));
        assertFalse(Common.canPayOnAntiAddiction(0));
        for (int i = 0; i < 4; i++) {
            assertTrue(Common.canPayOnAntiAddiction(5000));
            Common.payOnAntiAddiction(5000);
            // Each wait lets the payment reach the server; four payments of 5000 use the whole 200
            // that the re-login below reads back.
            Hosts.pass(Duration.ofMillis(200));
        }
        assertEquals(0, Common.leftAmountOnAntiAddiction());
        assertFalse(Common.canPayOnAntiAddiction(1));

        // The server counted the month's payments: the next session starts with nothing left.
        Common.loginOutOnAntiAddiction();
        Common.loginOnAntiAddiction("ai1");
        await("loginSuccess", 2);
        assertEquals(0, Common.leftAmountOnAntiAddiction());
        assertFalse(Common.canPayOnAntiAddiction(100));
    }

    @Test
    public void minorIsExitedWhenTheDaysPlayTimeRunsOutAndAtOnceAtTheNextLogin() throws Exception {
        // One second of daily play time makes the exit event fire soon after login.
        server.guardians.dailySeconds = 1;
        Common.regOnAntiAddiction("Bo Li", idCard(12));
        await("loginSuccess", 1);
        assertEquals(List.of("[]"), await("exit", 1));
        // Lets the exit settle before the next login.
        Hosts.pass(Duration.ofMillis(300));

        Common.loginOnAntiAddiction("ai1");
        await("loginSuccess", 2);
        await("exit", 2);
        assertTrue(Common.leftTimeOnAntiAddiction() <= 0);
    }

    @Test
    public void wrongRegistrationsAndLoginsAreRefusedWithTheirCodes() throws Exception {
        Common.regOnAntiAddiction("", idCard(30));
        // Replaces the check character with 0 or 1, whichever differs from the real one.
        String wrongCheckDigit = idCard(30).substring(0, 17) + (idCard(30).endsWith("0") ? "1" : "0");
        Common.regOnAntiAddiction("Ann Lee", wrongCheckDigit);
        // Besides the errors, the failed attempts produce one loginStatus event, carrying 2.
        assertEquals(List.of("[2]"), await("loginStatus", 1));
        Common.loginOnAntiAddiction("ai9");
        await("loginError", 3);
        Hosts.setNetwork(activity, false);
        Common.loginOnAntiAddiction("ai1");
        List<String> errors = await("loginError", 4);
        // Takes the number after the last comma of each error. In call order they are: blank name
        // 3, wrong check digit 8, unknown user ai9 9, offline 5.
        assertEquals(List.of(3, 8, 9, 5), errors.stream().map(e -> Integer.parseInt(e.substring(e.lastIndexOf(',') + 1, e.length() - 1)))
                .collect(Collectors.toList()));
        assertEquals(-1, Common.getAntiAddictionUserType());
        assertFalse(Common.canPayOnAntiAddiction(1));
    }
}
