/*
 * Engine stand-in: the C++ side of GuildManager's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.yifan.GuildManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GuildManager.class, isInAndroidSdk = false)
public class ShadowGuildManager {

    @Implementation
    protected static void nativeOnData(int func, boolean succeed, String json) {
        NativeCalls.call("GuildManager.nativeOnData", func, succeed, json);
    }
}
