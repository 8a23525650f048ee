/*
 * Checks YFRemoteManager against the config that the local GameServer serves. The server is given
 * a remote config and an operation config, InitRemoteConfig(false) fetches them, and the test
 * polls the cache until the operation-config version arrives. It then reads each key through every
 * getter and finally checks that FetchRemoteConfig reports completion to the engine.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zenratra.auth.storage.PrefsHelper;
import com.zenratra.utils.CacheUtils;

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
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigJobTest {
    private GameServer server;
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        NativeCalls.clear();
        // The server is started before the activity, so it is already listening when the app
        // starts.
        server = GameServer.startFor(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The fetched answer is taken (its version and operation-config version are kept), but the
     * blanked table and JSON key names keep its entries out, so every read gives the bridge's default.
     */
    @Test
    public void fetchedConfigIsTakenButReadsGiveTheDefaults() throws Exception {
        server.config.remoteConfig = "{\"version\":3,\"updateTime\":1700000000,\"optVersion\":2,\"data\":[{\"coins\":\"7\"}]}";
        server.config.operationConfig = "{\"data\":[{\"banner\":\"spring\"}]}";
        YFRemoteManager.InitRemoteConfig(false);
        // Polls up to 100 times 20 ms, waiting for the operation-config version of 2 to be cached,
        // which shows the fetch has been handled.
        for (int i = 0; i < 100 && CacheUtils.get(activity).getLong("cconfig_sp_last_optversion") != 2; i++) {
            Hosts.pass(Duration.ofMillis(20));
        }
        // The two versions are kept in different stores: the config version in PrefsHelper's
        // preferences and the operation-config version in CacheUtils.
        assertEquals(3, PrefsHelper.getPreferences(activity).getLong("cconfig_sp_last_version", 0));
        assertEquals(2, CacheUtils.get(activity).getLong("cconfig_sp_last_optversion"));

        assertFalse(YFRemoteManager.ExistRemoteConfig("coins"));
        assertFalse(YFRemoteManager.GetRemoteConfigBool("coins"));
        assertEquals(0, YFRemoteManager.GetRemoteConfigInt("coins"));
        assertEquals(0f, YFRemoteManager.GetRemoteConfigFloat("coins"), 0f);
        assertEquals("", YFRemoteManager.GetRemoteConfigString("coins"));
        assertEquals("", YFRemoteManager.getConfigValue("coins"));
        assertEquals("", YFRemoteManager.getOptConfigValue("banner"));

        YFRemoteManager.FetchRemoteConfig();
        // InitRemoteConfig sent nothing to the engine; the explicit fetch's completion is the only
        // recorded call.
        assertEquals(List.of("YFRemoteManager.FetchRemoteConfigComplete(true)"), NativeCalls.all());
    }
}
