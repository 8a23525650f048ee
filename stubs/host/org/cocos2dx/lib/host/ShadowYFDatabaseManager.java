/*
 * Engine stand-in: the C++ side of YFDatabaseManager's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.yifan.YFDatabaseManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replaces YFDatabaseManager's native methods under Robolectric, so no C++ code runs; each
 * callback only passes its name and arguments to NativeCalls.call.
 */
@Implements(value = YFDatabaseManager.class, isInAndroidSdk = false)
public class ShadowYFDatabaseManager {

    @Implementation
    protected static void SetYiFanLabelToCloudSuccessCallBack() {
        NativeCalls.call("YFDatabaseManager.SetYiFanLabelToCloudSuccessCallBack");
    }

    @Implementation
    protected static void SetYiFanLabelToCloudFailedCallBack(int error_code, String error_msg) {
        NativeCalls.call("YFDatabaseManager.SetYiFanLabelToCloudFailedCallBack", error_code, error_msg);
    }

    @Implementation
    protected static void UpdateYiFanRecordSuccessCallBack() {
        NativeCalls.call("YFDatabaseManager.UpdateYiFanRecordSuccessCallBack");
    }

    @Implementation
    protected static void UpdateYiFanRecordFailedCallBack(String errorMsg) {
        NativeCalls.call("YFDatabaseManager.UpdateYiFanRecordFailedCallBack", errorMsg);
    }

    @Implementation
    protected static void CheckYiFanRecordCallback(int code, int status, String msg) {
        NativeCalls.call("YFDatabaseManager.CheckYiFanRecordCallback", code, status, msg);
    }

    @Implementation
    protected static void SaveYiFansStorageFailedCallBack(String msg) {
        NativeCalls.call("YFDatabaseManager.SaveYiFansStorageFailedCallBack", msg);
    }

    @Implementation
    protected static void SaveYiFansStorageSuccessCallBack() {
        NativeCalls.call("YFDatabaseManager.SaveYiFansStorageSuccessCallBack");
    }
}
