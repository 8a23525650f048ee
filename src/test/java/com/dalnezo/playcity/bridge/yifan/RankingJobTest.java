/*
 * Tests RankingManager and the ranking SDK beneath it against a local GameServer. start clears
 * recorded engine calls, creates AppActivity, starts the server with its application and then
 * calls RankingManager.init. Fetches answer through NativeCalls, but commits and removals show
 * only in the log under RankingManager.TAG, so awaitLogged polls ShadowLog for them. The last test
 * calls YFRankListAgent directly and records each code its callback receives.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;

import com.zenratra.rankinglist.YFRankListAgent;
import com.zenratra.rankinglist.d.RankHandler;
import com.zenratra.rankinglist.m.CommitCallBack;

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
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankingJobTest {
    private GameServer server;
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        NativeCalls.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        server = GameServer.startFor(activity.getApplication());
        RankingManager.init();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Commits and removals answer only in the bridge's log; their requests run in parallel. */
    private void awaitLogged(String message, int count) throws InterruptedException {
        // Tries at most 250 steps of 20 ms, about 5 s of host time, and stops as soon as enough
        // matching lines are logged; a timeout then fails as a count mismatch.
        for (int i = 0; i < 250 && logged(message) < count; i++) {
            Hosts.pass(Duration.ofMillis(20));
        }
        assertEquals(count, logged(message));
    }

    private static long logged(String message) {
        // Matches by prefix, so a message followed by extra detail still counts.
        return ShadowLog.getLogsForTag(RankingManager.TAG).stream().filter(log -> log.msg.startsWith(message)).count();
    }

    @Test
    public void committedScoresComeBackOrderedAndRemovedUsersGo() throws Exception {
        RankingManager.commitRankingScore("week", "ann", "{\"lv\":3}", 300, 0);
        RankingManager.commitRankingScore("week", "bob", "b", 500, 0);
        // Only the two scores committed with 0 as the last argument come back from the fetch with
        // 0 below.
        RankingManager.commitRankingScore("week", "cid", "c", 900, 11);
        awaitLogged("commitRankingScore onSuccess", 3);
        RankingManager.fetchRanking("week", 0);
        // Highest score first: bob's 500 comes before ann's 300, and extendsInfo comes back as the
        // stored string, JSON-escaped inside the array.
        assertEquals(Collections.singletonList("RankingManager.fetchRankingResult(week, 0, "
                + "[{\"scoresArray\":\"[500]\",\"userId\":\"bob\",\"extendsInfo\":\"b\"},"
                + "{\"scoresArray\":\"[300]\",\"userId\":\"ann\",\"extendsInfo\":\"{\\\"lv\\\":3}\"}])"), NativeCalls.await(1));

        RankingManager.removeRankingUser("bob", "week");
        // Waits for the removal's success message, logged exactly as it appears here.
        awaitLogged("移除排行榜中用户成功", 1);
        RankingManager.fetchRanking("week", 0);
        assertEquals("RankingManager.fetchRankingResult(week, 0, [{\"scoresArray\":\"[300]\",\"userId\":\"ann\",\"extendsInfo\":\"{\\\"lv\\\":3}\"}])",
                NativeCalls.await(2).get(1));
    }

    @Test
    public void emptyBoardAndUnreachableServerAnswerTheGame() throws Exception {
        RankingManager.fetchRanking("nobody", 5);
        // The second field is a status and not the requested 5: an unknown board answers with
        // status 0 and an empty list.
        assertEquals("RankingManager.fetchRankingResult(nobody, 0, [])", NativeCalls.await(1).get(0));

        Hosts.setNetwork(activity, false);
        RankingManager.fetchRanking("week", 0);
        // When the fetch cannot reach the server, it answers with status 1 and an empty payload.
        assertEquals("RankingManager.fetchRankingResult(week, 1, )", NativeCalls.await(2).get(1));
    }

    @Test
    public void handlerRejectsBadArguments() {
        final List<Integer> codes = new ArrayList<>();
        CommitCallBack record = new CommitCallBack() {
            @Override
            public void onSuccess() {
                codes.add(0);
            }

            @Override
            public void onFailed(int code, String msg) {
                codes.add(code);
            }
        };
        // The calls run synchronously: an empty score list gives 301, then a blank user gives 303.
        YFRankListAgent.commitRankingScore("cn", "week", "ann", new ArrayList<Integer>(), "", true, record);
        YFRankListAgent.commitRankingScore("cn", "week", "", Collections.singletonList(1), "", true, record);
        // After the handler is created with a blank id, a valid commit gives 302. RankHandler is a
        // single shared instance, so it is created again with a non-blank id before the test ends.
        RankHandler.getInstance().onApplicationCreate(activity.getApplication(), "");
        YFRankListAgent.commitRankingScore("cn", "week", "ann", Collections.singletonList(1), "", true, record);
        RankHandler.getInstance().onApplicationCreate(activity.getApplication(), "YOUR_APP_BID");
        assertEquals(List.of(301, 303, 302), codes);
    }
}
