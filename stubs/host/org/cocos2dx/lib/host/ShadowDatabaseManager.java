/*
 * Engine stand-in: the C++ side of DatabaseManager's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.sdk.firebase.DatabaseManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replaces DatabaseManager's native methods under Robolectric, so no C++ code runs;
 * RankListGetPerInfo always returns false and RankListGetPhotoPath returns null.
 */
@Implements(value = DatabaseManager.class, isInAndroidSdk = false)
public class ShadowDatabaseManager {

    @Implementation
    protected static void FetchRemoteConfigComplete(boolean isSuccess) {
        NativeCalls.call("DatabaseManager.FetchRemoteConfigComplete", isSuccess);
    }

    @Implementation
    protected static boolean RankListGetPerInfo(String rankName, String focususrid, long startpos, long endpos, long lastpos) {
        NativeCalls.call("DatabaseManager.RankListGetPerInfo", rankName, focususrid, startpos, endpos, lastpos);
        return false;
    }

    @Implementation
    protected static void RankListGetState(int listener) {
        NativeCalls.call("DatabaseManager.RankListGetState", listener);
    }

    @Implementation
    protected static String RankListGetPhotoPath(String usrid) {
        NativeCalls.call("DatabaseManager.RankListGetPhotoPath", usrid);
        return null;
    }
}
