/*
 * Engine stand-in: the C++ side of RankingManager's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.yifan.RankingManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = RankingManager.class, isInAndroidSdk = false)
public class ShadowRankingManager {

    @Implementation
    protected static void fetchRankingResult(String ranking_id, int errcode, String ranking_info) {
        NativeCalls.call("RankingManager.fetchRankingResult", ranking_id, errcode, ranking_info);
    }
}
