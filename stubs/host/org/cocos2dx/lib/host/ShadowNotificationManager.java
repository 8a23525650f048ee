/*
 * Engine stand-in: the C++ side of NotificationManager's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.androidnative.notify.NotificationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NotificationManager.class, isInAndroidSdk = false)
public class ShadowNotificationManager {

    @Implementation
    protected static void notificationEnterGame(int notifyId) {
        NativeCalls.call("NotificationManager.notificationEnterGame", notifyId);
    }
}
