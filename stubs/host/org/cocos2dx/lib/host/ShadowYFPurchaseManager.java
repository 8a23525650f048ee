/*
 * Engine stand-in: the C++ side of YFPurchaseManager's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.yifan.YFPurchaseManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replaces YFPurchaseManager's native methods under Robolectric, so no C++ code runs; each
 * callback only passes its name and arguments to NativeCalls.call.
 */
@Implements(value = YFPurchaseManager.class, isInAndroidSdk = false)
public class ShadowYFPurchaseManager {

    @Implementation
    protected static void purchaseItemComplete(int errorcode, String sku, String receipt, String purchaseData, int purchaseState, String message) {
        NativeCalls.call("YFPurchaseManager.purchaseItemComplete", errorcode, sku, receipt, purchaseData, purchaseState, message);
    }

    @Implementation
    protected static void queryPurchasesInAppCallback(String skus) {
        NativeCalls.call("YFPurchaseManager.queryPurchasesInAppCallback", skus);
    }

    @Implementation
    protected static void queryPayOrderCallback(boolean isSuccess, int state) {
        NativeCalls.call("YFPurchaseManager.queryPayOrderCallback", isSuccess, state);
    }

    @Implementation
    protected static void queryRefundOrderListCallback(String returnJson) {
        NativeCalls.call("YFPurchaseManager.queryRefundOrderListCallback", returnJson);
    }

    @Implementation
    protected static void checkPurchaseItemPrice(String sku, String price) {
        NativeCalls.call("YFPurchaseManager.checkPurchaseItemPrice", sku, price);
    }
}
