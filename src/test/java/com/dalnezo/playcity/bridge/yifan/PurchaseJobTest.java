/*
 * Checks that the older PurchaseManager bridge answers both a product purchase and a subscription
 * with status 1 and the checkBillEnvironment failure text, after being initialised with a
 * one-product list and an empty second list.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseJobTest {

    /** The older bridge never sets billing up, so each purchase is refused at its billing check. */
    @Test
    public void olderBridgeRefusesPurchasesWithoutBilling() {
        // NativeCalls is static, so it is cleared before the activity can record anything.
        NativeCalls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        PurchaseManager.init("[{\"sku\":\"gem100\"}]", "[]");
        // Runs the work that init posts to the main looper before the purchases are made.
        shadowMainLooper().idle();
        PurchaseManager.purchaseItem("gem100");
        PurchaseManager.purchaseSub("vip");
        assertEquals(List.of("PurchaseManager.purchaseItemComplete(1, gem100, checkBillEnvironment failed, )",
                "PurchaseManager.purchaseItemComplete(1, vip, checkBillEnvironment failed, )"), NativeCalls.all());
    }
}
