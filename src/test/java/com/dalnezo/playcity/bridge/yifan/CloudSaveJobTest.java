/*
 * Tests YFDatabaseManager's local record store and its cloud archive against a local GameServer.
 * Setup registers a user with funcId 1 and keeps the user and archive ids from the reply, then
 * turns cloud saving on. Each test counts the engine calls it expects from 1 upward through last.
 * The store is written on the SDK's single worker thread, so restart waits for that thread to
 * drain before it builds a new activity.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.zenratra.auth.scheduler.SingleThreadScheduler;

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

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CloudSaveJobTest {
    private GameServer server;
    private AppActivity activity;
    private String user;
    private String archive;

    @Before
    public void start() throws Exception {
        NativeCalls.clear();
        AndroidCommon.setNativeEnabled();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        server = GameServer.startFor(activity.getApplication());
        // The engine registers the device's user first and keeps its ids for the archive calls.
        YiFanAuthBridge.registerYiFan(1);
        // NativeCalls.await(1) gives the registration's call; reply parses its JSON.
        JSONObject reply = reply(NativeCalls.await(1).get(0));
        user = reply.getString("error_msg_or_user_id");
        // Kept as text, and parsed to an int for the calls that take the archive id as a number.
        archive = reply.getString("error_code_or_archive_id");
        // Cleared so the registration's call does not count toward the indexes that last uses.
        NativeCalls.clear();
        YFDatabaseManager.init();
        YFDatabaseManager.SetYiFanCloudEnabled(true);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Waits for the count-th call since the last clear, asserts that exactly count have come and
     * returns the newest one. For example, last(3) fails if a fourth call has already arrived.
     */
    private String last(int count) throws InterruptedException {
        List<String> calls = NativeCalls.await(count);
        assertEquals(count, calls.size());
        return calls.get(count - 1);
    }

    private String ids(String more) {
        // more must be empty or start with a comma: ids(",\"funcId\":5") gives
        // {"user_id":"<user>","archive_id":"<archive>","funcId":5}.
        return "{\"user_id\":\"" + user + "\",\"archive_id\":\"" + archive + "\"" + more + "}";
    }

    private static JSONObject reply(String call) {
        return JSON.parseObject(call.substring(call.indexOf('{'), call.length() - 1));
    }

    /** The local store is written on the SDK's single worker thread: waits until it is written. */
    private static void awaitWritten() throws InterruptedException {
        CountDownLatch written = new CountDownLatch(1);
        // The latch task queues behind the earlier writes on the single thread, so its countdown
        // means they are done. The wait is capped at 5 s.
        SingleThreadScheduler.getInstance().submitTask(written::countDown);
        assertTrue(written.await(5, TimeUnit.SECONDS));
    }

    private void restart() throws InterruptedException {
        awaitWritten();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void recordsOfEachTypeReadBackAndOutliveARestartAsDoesCleaning() throws Exception {
        YFDatabaseManager.SetYiFanIntRecord("a1", 42);
        YFDatabaseManager.SetYiFanBoolRecord("b1", true);
        YFDatabaseManager.SetYiFanFloatRecord("c1", 2.5f);
        YFDatabaseManager.SetYiFanStringRecord("d1", "chef");
        // The last argument false reads the local copy; true reads the cloud copy, as the check
        // test below shows.
        assertEquals(42, YFDatabaseManager.GetYiFanIntRecord("a1", 0, false));
        assertTrue(YFDatabaseManager.ExistYiFanRecordKey("b1", false));
        assertFalse(YFDatabaseManager.ExistYiFanRecordKey("e1", false));

        // Exit comes before the restart. The flag and all four records come back after it.
        YFDatabaseManager.Exit();
        restart();
        assertTrue(YFDatabaseManager.IsYiFanCloudEnabled());
        assertEquals(42, YFDatabaseManager.GetYiFanIntRecord("a1", 0, false));
        assertTrue(YFDatabaseManager.GetYiFanBoolRecord("b1", false, false));
        assertEquals(2.5f, YFDatabaseManager.GetYiFanFloatRecord("c1", 0f, false), 0f);
        assertEquals("chef", YFDatabaseManager.GetYiFanStringRecord("d1", "", false));

        // The cleaning also survives a restart: keys are gone and reads fall back to their
        // defaults.
        YFDatabaseManager.CleanYiFanLocalStorage();
        restart();
        assertFalse(YFDatabaseManager.ExistYiFanRecordKey("a1", false));
        assertEquals("none", YFDatabaseManager.GetYiFanStringRecord("d1", "none", false));
    }

    @Test
    public void savesAndLabelsReachTheCloudAndArchiveQueriesAnswerTheirFunction() throws Exception {
        YFDatabaseManager.SetYiFanIntRecord("a1", 7);
        YFDatabaseManager.SaveYiFansStorage(user, Integer.parseInt(archive));
        assertEquals("YFDatabaseManager.SaveYiFansStorageSuccessCallBack()", last(1));
        YFDatabaseManager.SaveYiFansStorage(user, Integer.parseInt(archive));
        // Saving with nothing changed since the last save fails with "no changed archives!".
        assertEquals("YFDatabaseManager.SaveYiFansStorageFailedCallBack([save] no changed archives!)", last(2));
        YFDatabaseManager.SetYiFanLabelToCloud(user, "lvl", "12", Integer.parseInt(archive));
        assertEquals("YFDatabaseManager.SetYiFanLabelToCloudSuccessCallBack()", last(3));
        YFDatabaseManager.SetYiFanLabelToCloud(user, "xlv", "12", Integer.parseInt(archive));
        // A label key starting with x is refused with code 103.
        assertEquals("YFDatabaseManager.SetYiFanLabelToCloudFailedCallBack(103, the key must be three words,and not start with x)", last(4));

        YFDatabaseManager.GetArchiveVersion(ids(",\"funcId\":5"));
        long version = reply(last(5)).getLongValue("timestamp");
        assertTrue(version > 0);
        // Only the stored keys among those asked come back, with values as text, so z9 is absent.
        // The reply's timestamp equals the version read before.
        YFDatabaseManager.GetArchive(ids(",\"funcId\":6,\"keys\":[\"a1\",\"lvl\",\"z9\"]"));
        assertEquals("AndroidCommon.CallbackCPPFunction(6, {\"vm\":{\"a1\":\"7\",\"lvl\":\"12\"},\"is_success\":true,\"timestamp\":" + version + "})", last(6));
        YFDatabaseManager.DeleteArchiveWithArchiveId(ids(",\"funcId\":7"));
        assertEquals("AndroidCommon.CallbackCPPFunction(7, {\"is_success\":true})", last(7));
        YFDatabaseManager.GetArchiveVersion(ids(",\"funcId\":8"));
        // After the archive is deleted, its version reads 0.
        assertEquals("AndroidCommon.CallbackCPPFunction(8, {\"is_success\":true,\"timestamp\":0})", last(8));

        Hosts.setNetwork(activity, false);
        YFDatabaseManager.GetArchive(ids(",\"funcId\":9,\"keys\":[\"a1\"]"));
        // Offline, the query fails with an empty map and timestamp 0.
        assertEquals("AndroidCommon.CallbackCPPFunction(9, {\"vm\":{},\"is_success\":false,\"timestamp\":0})", last(9));
    }

    @Test
    public void checkTellsWhichCopyIsNewerAndUpdateKeepsTheChosenOne() throws Exception {
        String check = ids("");
        YFDatabaseManager.CheckYiFanRecord(check);
        // The first argument is 0 while there is no record on either side.
        assertEquals("YFDatabaseManager.CheckYiFanRecordCallback(0, 0, )", last(1));
        YFDatabaseManager.SetYiFanIntRecord("a1", 5);
        YFDatabaseManager.CheckYiFanRecord(check);
        assertEquals("no cloud record: local", "YFDatabaseManager.CheckYiFanRecordCallback(1, 0, )", last(2));
        // UpdateYiFanRecord(false) leaves the local copy as it is, and the check then still picks
        // local.
        YFDatabaseManager.UpdateYiFanRecord(false);
        assertEquals("YFDatabaseManager.UpdateYiFanRecordSuccessCallBack()", last(3));
        YFDatabaseManager.CheckYiFanRecord(check);
        assertEquals("local as new as the cloud: local", "YFDatabaseManager.CheckYiFanRecordCallback(1, 0, )", last(4));

        // Signing out resets the store (its time to 0), so the cloud copy is newer, and is offered.
        YFDatabaseManager.SetYiFanIntRecord("a1", 9);
        // Waits for the value 9 to be written before the sign-out resets the store.
        awaitWritten();
        YiFanAuthBridge.logoutYiFan();
        YFDatabaseManager.CheckYiFanRecord(check);
        assertEquals("cloud newer: online", "YFDatabaseManager.CheckYiFanRecordCallback(2, 0, )", last(5));
        assertEquals(5, YFDatabaseManager.GetYiFanIntRecord("a1", 0, true));
        assertEquals(9, YFDatabaseManager.GetYiFanIntRecord("a1", 0, false));
        // UpdateYiFanRecord(true) takes the cloud copy, so the local value goes from 9 back to 5.
        YFDatabaseManager.UpdateYiFanRecord(true);
        assertEquals("YFDatabaseManager.UpdateYiFanRecordSuccessCallBack()", last(6));
        assertEquals(5, YFDatabaseManager.GetYiFanIntRecord("a1", 0, false));
    }

    @Test
    public void cloudSavingTurnedOffDropsRecordsAndRefusesCloudJobsUntilCleaningTurnsItOn() throws Exception {
        YFDatabaseManager.SetYiFanCloudEnabled(false);
        assertFalse(YFDatabaseManager.IsYiFanCloudEnabled());
        YFDatabaseManager.SetYiFanIntRecord("a1", 3);
        // With cloud saving off, new records are dropped.
        assertFalse(YFDatabaseManager.ExistYiFanRecordKey("a1", false));
        YFDatabaseManager.SetYiFanLabelToCloud(user, "lvl", "1", Integer.parseInt(archive));
        YFDatabaseManager.SaveYiFansStorage(user, Integer.parseInt(archive));
        YFDatabaseManager.CheckYiFanRecord(ids(""));
        // Only the save and check failures are recorded, the check giving -1; the label call
        // records nothing.
        assertEquals(List.of("YFDatabaseManager.SaveYiFansStorageFailedCallBack(云存档功能关闭)",
                "YFDatabaseManager.CheckYiFanRecordCallback(-1, 0, IsYiFanCloudEnabled False)"), NativeCalls.await(2));

        YFDatabaseManager.CleanYiFanLocalStorage();
        // Cleaning the local storage turns cloud saving back on.
        assertTrue(YFDatabaseManager.IsYiFanCloudEnabled());
    }

    @Test
    public void keysValuesAndArchivesAreHeldToTheirLimits() throws Exception {
        // Keys are a letter and a digit; a store takes about 200 of them, then only updates.
        YFDatabaseManager.SetYiFanIntRecord("level", 1);
        // "level" is not a letter and a digit, so it is not stored.
        assertFalse(YFDatabaseManager.ExistYiFanRecordKey("level", false));
        String letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        for (int i = 0; i < 205; i++) {
            // Key i is letters[i / 10] followed by i % 10: 0 gives a0, 203 gives u3 and 204 gives
            // u4. So the 204 keys from a0 to u3 are taken and u4 is not.
            YFDatabaseManager.SetYiFanIntRecord(letters.charAt(i / 10) + "" + i % 10, i);
        }
        assertTrue(YFDatabaseManager.ExistYiFanRecordKey("u3", false));
        assertFalse(YFDatabaseManager.ExistYiFanRecordKey("u4", false));
        // At the limit an existing key can still be updated.
        YFDatabaseManager.SetYiFanIntRecord("a0", 99);
        assertEquals(99, YFDatabaseManager.GetYiFanIntRecord("a0", 0, false));

        YFDatabaseManager.CleanYiFanLocalStorage();
        // 2097153 characters is one past 2 × 1048576, just over the per-key 2m limit checked at
        // save time.
        YFDatabaseManager.SetYiFanStringRecord("a1", "x".repeat(2097153));
        YFDatabaseManager.SaveYiFansStorage(user, Integer.parseInt(archive));
        assertEquals("YFDatabaseManager.SaveYiFansStorageFailedCallBack(archives key max_size is 2m)", last(1));

        YFDatabaseManager.CleanYiFanLocalStorage();
        for (String key : new String[] {"a1", "a2", "a3"}) {
            // Three values of 2000000 characters each stay under the per-key limit but make
            // 6000000 in all, beyond the 5m archive limit.
            YFDatabaseManager.SetYiFanStringRecord(key, "x".repeat(2000000));
        }
        YFDatabaseManager.SaveYiFansStorage(user, Integer.parseInt(archive));
        assertEquals("YFDatabaseManager.SaveYiFansStorageFailedCallBack(archives max_size is 5m)", last(2));
    }
}
