package com.zenratra.auth.pay;

import android.content.Context;

import com.zenratra.auth.callback.BindCallback;
import com.zenratra.auth.callback.ConsumeCallback;
import com.zenratra.auth.callback.OrderCallback;
import com.zenratra.auth.callback.OrderQueryCallback;
import com.zenratra.auth.callback.PayCallback;
import com.zenratra.auth.callback.PayIssueCallback;
import com.zenratra.auth.callback.ProductDetailCallback;

/** The pay server's calls, as PayManager makes them (PayApiClient). */
public interface PaymentApi {
    void initialize(Context context, String appId);

    /** REFUND_PROCESS: the refunded order's items were taken back. */
    void queryPayOrder(String orderId, ConsumeCallback callback);

    /** PAY_ORDER. */
    void createOrder(String productId, String userId, String orderId, int payType, String gravityClientId, PayCallback callback);

    /** QUERY_ORDER: one order and its status. */
    void queryOrder(String orderId, OrderCallback callback);

    /** QUERY_PRODUCTINFO: an empty productId asks for every product. */
    void queryProductInfo(String productId, ProductDetailCallback callback);

    /** YUNBU_ORDER_CHECK. */
    void processRefund(String appKey, String orderId, BindCallback callback);

    /** PAY_UNISSUED: paid orders not yet delivered. */
    void queryRefunds(String sdkOrderId, OrderQueryCallback callback);

    /** PAY_ISSUED: the order was delivered. */
    void confirmPayment(String sdkOrderId, boolean result, PayIssueCallback callback);

    /** REFUND_ORDER_QUERY: refunded orders. */
    void checkYunbuOrder(String orderId, OrderQueryCallback callback);

    /** PAY_ORDER with the mini-game fields. */
    void uploadOrder(String gravityClientId, String productId, String userId, String orderId, int payType,
                     int miniOs, String zoneId, String country, String miniOpenId, String miniOrderId, PayCallback callback);
}
