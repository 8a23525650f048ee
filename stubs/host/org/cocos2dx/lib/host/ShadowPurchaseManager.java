/*
 * Engine stand-in: the C++ side of PurchaseManager's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.yifan.PurchaseManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric these bodies run in place of PurchaseManager's native methods, so no C++ code
 * runs; each purchase callback only passes its name and arguments to NativeCalls.call.
 */
@Implements(value = PurchaseManager.class, isInAndroidSdk = false)
public class ShadowPurchaseManager {

    @Implementation
    protected static void purchaseItemComplete(int result, String strPID, String price, String currency) {
        NativeCalls.call("PurchaseManager.purchaseItemComplete", result, strPID, price, currency);
    }

    @Implementation
    protected static void queryPurchasesInAppCallback(String strInfoJson) {
        NativeCalls.call("PurchaseManager.queryPurchasesInAppCallback", strInfoJson);
    }

    @Implementation
    protected static void queryPurchasesSubsCallback(String strSubsJson) {
        NativeCalls.call("PurchaseManager.queryPurchasesSubsCallback", strSubsJson);
    }

    @Implementation
    protected static void checkPurchaseItemPrice(String isSucc, String strPID) {
        NativeCalls.call("PurchaseManager.checkPurchaseItemPrice", isSucc, strPID);
    }

    @Implementation
    protected static void checkPurchaseCurrencyComplete(String info) {
        NativeCalls.call("PurchaseManager.checkPurchaseCurrencyComplete", info);
    }

    @Implementation
    protected static void verifyPurchaseUtilComplete(boolean isSucc, String strPID, String orderId, String util) {
        NativeCalls.call("PurchaseManager.verifyPurchaseUtilComplete", isSucc, strPID, orderId, util);
    }

    @Implementation
    protected static void checkMissingPurchaseComplete(int result, String strPID, String desc) {
        NativeCalls.call("PurchaseManager.checkMissingPurchaseComplete", result, strPID, desc);
    }
}
