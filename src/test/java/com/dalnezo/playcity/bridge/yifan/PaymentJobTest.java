/*
 * Exercises YFPurchaseManager's payment flow against an in-process GameServer. Each test starts a
 * purchase, builds the WXPayEntryActivity that the purchase launches, clicks through to Alipay or
 * WeChat, and reads the callback strings that NativeCalls records for the engine. The static block
 * adds two products to the server's catalogue before any test runs. start clears the recorded
 * calls, starts the server, creates AppActivity and signs in user u1; stop restores the default
 * cashier answer and stops the server. buyWithAlipay swaps PayTask.CASHIER for a lambda that
 * captures the order id and can mark the order paid on the server, so a test scripts both what the
 * cashier says and what billing says.
 */
package com.dalnezo.playcity.bridge.yifan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.dalnezo.playcity.bridge.sdk.GravityEngineManager;
import com.fenvirix.world.chef.craze.restaurant.prhyj.wxapi.WXPayEntryActivity;
import com.zenratra.paysdk.R;

import gameserver.GameServer;
import gameserver.Payments;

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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {
    /**
     * Catalogue group under which both products in the static block are added.
     */
    private static final String GROUP = "com.fenvirix.world.chef.craze.restaurant.prhyj.taptap";
    private GameServer server;
    /** The order id of the last order Alipay's cashier was shown. */
    private String orderId;

    static {
        // Prices are strings and come back unchanged in pricesLoadedAtInitAreReported, for example
        // 6.00 rather than 6.0.
        Payments.addProduct(GROUP, "gem100", "100 Gems", "6.00");
        Payments.addProduct(GROUP, "gem500", "500 Gems", "25.00");
    }

    @Before
    public void start() throws Exception {
        // NativeCalls is static, so clearing it first makes every await count start from zero in
        // each test.
        NativeCalls.clear();
        server = GameServer.startFor(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(AppActivity.class).setup();
        // The engine starts Gravity Engine and sets the signed-in user.
        GravityEngineManager.InitGravityEngineSDK();
        YiFanAuthBridge.setCurrentUserId("u1");
    }

    @After
    public void stop() {
        // The cashier is static state, so resetting it here keeps a lambda scripted by one test
        // from answering the next test.
        PayTask.CASHIER.set(orderInfo -> "4000");
        server.stop();
    }

    /** The pay screen the last purchase (or another app's answer) started. */
    private static ActivityController<WXPayEntryActivity> screen() {
        // A purchase starts the pay screen through an intent without showing it; the shadow hands
        // back that intent so the screen can be built from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    /** Buys the product with Alipay, whose cashier answers what the test's cashier says. */
    private String buyWithAlipay(String sku, boolean providerSaysPaid, String cashierAnswer, int natives) throws Exception {
        PayTask.CASHIER.set(orderInfo -> {
            // The order info begins with "order_id=" and the id runs up to the first '&', so
            // "order_id=A1&amount=6" gives "A1".
            orderId = orderInfo.substring("order_id=".length(), orderInfo.indexOf('&'));
            if (providerSaysPaid) {
                // Marking the order paid before the cashier answers means the server check that
                // follows the answer already sees it paid.
                server.payments.setPaid(orderId);
            }
            return cashierAnswer;
        });
        YFPurchaseManager.purchaseItem(sku, "Gems", 6.0);
        Activity screen = screen().get();
        // Without choosing the Alipay row first, the pay button takes the WeChat path, as the
        // WeChat test shows.
        screen.findViewById(R.id.layout_alipay).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
        // natives is the running total of engine calls in the test, so the last of them is this
        // purchase's answer.
        return NativeCalls.await(natives).get(natives - 1);
    }

    @Test
    public void pricesLoadedAtInitAreReported() throws Exception {
        // The product info is loaded during setup and arrives later; passing 300 ms of host time
        // lets both price callbacks land.
        Hosts.pass(Duration.ofMillis(300));
        YFPurchaseManager.getAllProductInfo();
        List<String> prices = NativeCalls.all();
        // Sorted because the two price callbacks can arrive in either order.
        Collections.sort(prices);
        assertEquals(List.of("YFPurchaseManager.checkPurchaseItemPrice(gem100, 6.00)",
                "YFPurchaseManager.checkPurchaseItemPrice(gem500, 25.00)"), prices);
    }

    @Test
    public void purchaseSucceedsOnlyOnceTheServerSaysPaid() throws Exception {
        // The server refuses a product it does not sell: the cashier is never shown.
        String result = buyWithAlipay("nosuch", true, "9000", 1);
        // The cashier lambda never ran, so no order id was captured.
        assertEquals(null, orderId);
        // The regex removes the two word fields that precede 404, so the check holds whatever
        // values they hold.
        assertEquals("YFPurchaseManager.purchaseItemComplete(1, nosuch, 404, toAaLiPay payOrder onError:HTTP 404 Not Found)",
                result.replaceAll(" \\w+, \\w+, 404", " 404"));
        // Billing leaves it unpaid.
        result = buyWithAlipay("gem100", false, "4000", 2);
        // Status 1 with code 1003 is how a cashier answer of 4000 ends, even though an order was
        // made.
        assertEquals("YFPurchaseManager.purchaseItemComplete(1, gem100, " + orderId + ", " + orderId
                + ", 1003, PayResult{resultStatus=4000, memo=, result=})", result);
        // The cashier says paid, the server does not.
        result = buyWithAlipay("gem100", false, "9000", 3);
        // The cashier says 9000 but the server is unpaid, so the bridge reports code 1005 instead
        // of success.
        assertEquals("YFPurchaseManager.purchaseItemComplete(1, gem100, " + orderId + ", " + orderId + ", 1005, http sucess status not 1)", result);
        YFPurchaseManager.queryPayOrder(orderId);
        // The query itself succeeds (true), and 0 reports the order as still unpaid; after the
        // paid purchase below it reports 1.
        assertEquals("YFPurchaseManager.queryPayOrderCallback(true, 0)", NativeCalls.await(4).get(3));

        result = buyWithAlipay("gem100", true, "9000", 5);
        // Only when both the cashier and the server agree is the status 0, with code 0 and empty
        // text.
        assertEquals("YFPurchaseManager.purchaseItemComplete(0, gem100, " + orderId + ", " + orderId + ", 0, )", result);
        YFPurchaseManager.queryPayOrder(orderId);
        assertEquals("YFPurchaseManager.queryPayOrderCallback(true, 1)", NativeCalls.await(6).get(5));
    }

    @Test
    public void paidOrdersAreReissuedUntilDelivered() throws Exception {
        buyWithAlipay("gem100", true, "9000", 1);
        String first = orderId;
        buyWithAlipay("gem500", true, "9000", 2);
        // Both orders are paid but not consumed, so both are listed with orderStatus 1 and their
        // order ids as purchase tokens.
        YFPurchaseManager.queryPurchasesInApp();
        assertEquals("YFPurchaseManager.queryPurchasesInAppCallback([{\"productId\":\"gem100\",\"purchaseToken\":\"" + first
                + "\",\"orderStatus\":1},{\"productId\":\"gem500\",\"purchaseToken\":\"" + orderId + "\",\"orderStatus\":1}])",
                NativeCalls.await(3).get(2));
        YFPurchaseManager.consumeAsync(first);
        // Consuming an order the normal way and the abnormal way each take it off the list.
        YFPurchaseManager.consumeAsyncAbnormal(orderId);
        // The consumptions reach the server asynchronously; 500 ms of host time lets both land
        // before the list is asked for again.
        Hosts.pass(Duration.ofMillis(500));
        YFPurchaseManager.queryPurchasesInApp();
        assertEquals("YFPurchaseManager.queryPurchasesInAppCallback([])", NativeCalls.await(4).get(3));
    }

    @Test
    public void refundedOrderIsListedUntilProcessed() throws Exception {
        buyWithAlipay("gem100", true, "9000", 1);
        // The refund happens only on the server; the bridge learns of it through the query, with
        // orderStatus 2.
        server.payments.refund(orderId);
        YFPurchaseManager.queryRefundOrderList();
        assertEquals("YFPurchaseManager.queryRefundOrderListCallback([{\"productId\":\"gem100\",\"purchaseToken\":\"" + orderId
                + "\",\"orderStatus\":2}])", NativeCalls.await(2).get(1));
        // Once refundProcess has been reported, the order leaves the refund list.
        YFPurchaseManager.refundProcess(orderId);
        Hosts.pass(Duration.ofMillis(500));
        YFPurchaseManager.queryRefundOrderList();
        assertEquals("YFPurchaseManager.queryRefundOrderListCallback([])", NativeCalls.await(3).get(2));
    }

    @Test
    public void weChatMissingFailsAndCancelsEndInCode2() throws Exception {
        // Under Robolectric WeChat is not installed: the order is made, nothing is sent to WeChat.
        YFPurchaseManager.purchaseItem("gem100", "Gems", 6.0);
        screen().get().findViewById(R.id.btn_pay).performClick();
        // The regex keeps the text from "1001, " on, which drops the leading fields that hold the
        // generated order id.
        assertEquals("1001, WXAppInstalled Error)", NativeCalls.await(1).get(0).replaceAll(".*, (1001, .*)", "$1"));

        // WeChat's cancel answer reaches the open pay screen.
        YFPurchaseManager.purchaseItem("gem100", "Gems", 6.0);
        ActivityController<WXPayEntryActivity> screen = screen();
        // WeChat's answer of -2 reaches the already open screen as a new intent, not as a new
        // screen.
        Hosts.wechatPayAnswer(-2);
        screen.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The player leaves the pay screen.
        YFPurchaseManager.purchaseItem("gem500", "Gems", 25.0);
        screen().get().findViewById(R.id.btn_back).performClick();
        // subList(1, 3) skips the 1001 failure. A cancel and the back button both end with status
        // 2, empty ids and code 0.
        assertEquals(List.of("YFPurchaseManager.purchaseItemComplete(2, gem100, , , 0, )",
                "YFPurchaseManager.purchaseItemComplete(2, gem500, , , 0, )"), NativeCalls.await(3).subList(1, 3));
    }
}
