/*
 * Engine stand-in: the C++ side of AndroidCommon's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.AndroidCommon;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replaces AndroidCommon's native methods under Robolectric, so no C++ code runs; DispatchEvent
 * goes to NativeCalls.event instead.
 */
@Implements(value = AndroidCommon.class, isInAndroidSdk = false)
public class ShadowAndroidCommon {

    @Implementation
    protected static void CallbackCPPFunction(int funcId, String result) {
        NativeCalls.call("AndroidCommon.CallbackCPPFunction", funcId, result);
    }

    @Implementation
    protected static void DispatchEvent(String event, String result) {
        NativeCalls.event(event, result);
    }

    @Implementation
    protected static void DevToFile(String msg) {
        NativeCalls.call("AndroidCommon.DevToFile", msg);
    }

    @Implementation
    protected static void InfoToFile(String msg) {
        NativeCalls.call("AndroidCommon.InfoToFile", msg);
    }
}
