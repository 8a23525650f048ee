/*
 * Game-server stand-in: the pay endpoints. Orders are kept as they are created (unpaid); only a
 * test's own call, playing the pay provider's notice, makes one paid or refunded. Delivery and
 * refund processing are marked on the order; products are those a start run or a test adds.
 */
package gameserver;

import com.zenratra.auth.pay.ApiEndpoints.Endpoint;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.paysdk.p.YFPay;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Payments {
    /** Order statuses as the client reads them. */
    private static final int UNPAID = 0, PAID = 1, REFUNDED = 2;

    private static final class Order {
        String appId, userId;
        YFPay.OrderInfo.Builder info;
        boolean delivered, refundProcessed;
    }

    private final Map<String, Order> orders = new LinkedHashMap<>();
    private static final Map<String, List<YFPay.ProductInfo>> products = new LinkedHashMap<>();

    /** For a test: the pay provider says the order was paid. */
    public synchronized void setPaid(String orderId) {
        orders.get(orderId).info.setOrderStatus(PAID);
    }

    /** For a test: the pay provider says the order was refunded. */
    public synchronized void refund(String orderId) {
        orders.get(orderId).info.setOrderStatus(REFUNDED);
    }

    /** For a start run or a test: a product the app (bundle id) sells. */
    public static synchronized void addProduct(String appId, String productId, String name, String price) {
        products.computeIfAbsent(appId, k -> new ArrayList<>())
                .add(YFPay.ProductInfo.newBuilder().setProductId(productId).setName(name).setPrice(price).build());
    }

    void addRoutes(Map<String, GameServer.Route> routes) {
        routes.put(Endpoint.PAY_ORDER.getName(), request -> createOrder(YFPay.YFPayReq.parseFrom(request)));
        routes.put(Endpoint.QUERY_ORDER.getName(), request -> {
            YFPay.OrderInfoReq req = YFPay.OrderInfoReq.parseFrom(request);
            Order order = order(req.getAppId(), req.getOrderId());
            return order == null ? null : YFPay.OrderInfoResp.newBuilder().setInfo(order.info).build().toByteArray();
        });
        routes.put(Endpoint.PAY_UNISSUED.getName(), request -> {
            YFPay.OrderUnissuedReq req = YFPay.OrderUnissuedReq.parseFrom(request);
            return YFPay.OrderUnissuedResp.newBuilder()
                    .addAllList(list(req.getAppId(), req.getSdkOrderId(), o -> o.info.getOrderStatus() == PAID && !o.delivered))
                    .build().toByteArray();
        });
        routes.put(Endpoint.PAY_ISSUED.getName(), request -> {
            YFPay.OrderIssuedReq req = YFPay.OrderIssuedReq.parseFrom(request);
            Order order = order(req.getAppId(), req.getSdkOrderId());
            if (order == null || order.info.getOrderStatus() != PAID) {
                return null;
            }
            order.delivered = true;
            return YFPay.OrderIssuedResp.newBuilder().setMessage(req.getResult() ? "reissued" : "delivered").build().toByteArray();
        });
        routes.put(Endpoint.REFUND_ORDER_QUERY.getName(), request -> {
            YFPay.RefundListReq req = YFPay.RefundListReq.parseFrom(request);
            return YFPay.RefundListResp.newBuilder()
                    .addAllList(list(req.getAppId(), req.getOrderId(), o -> o.info.getOrderStatus() == REFUNDED && !o.refundProcessed))
                    .build().toByteArray();
        });
        routes.put(Endpoint.REFUND_PROCESS.getName(), request -> {
            YFPay.RefundProcessReq req = YFPay.RefundProcessReq.parseFrom(request);
            Order order = order(req.getAppId(), req.getOrderId());
            if (order == null || order.info.getOrderStatus() != REFUNDED) {
                return null;
            }
            order.refundProcessed = true;
            return YFPay.RefundProcessResp.newBuilder().setMessage("refund processed").build().toByteArray();
        });
        routes.put(Endpoint.QUERY_PRODUCTINFO.getName(), request -> {
            YFPay.ProductInfoReq req = YFPay.ProductInfoReq.parseFrom(request);
            return YFPay.ProductInfoResp.newBuilder().addAllList(listed(req.getAppId(), req.getProductId())).build().toByteArray();
        });
    }

    /** The app's products with that id, or all of them for an empty id. */
    private static synchronized List<YFPay.ProductInfo> listed(String appId, String productId) {
        List<YFPay.ProductInfo> list = new ArrayList<>();
        for (YFPay.ProductInfo product : products.getOrDefault(appId, List.of())) {
            if (productId.isEmpty() || productId.equals(product.getProductId())) {
                list.add(product);
            }
        }
        return list;
    }

    /**
     * Refuses (404) a product the app does not sell; else keeps the order, unpaid, under the client's
     * order id (a new one if none is sent) and answers what the pay SDK needs: an order string for
     * Alipay (pay type 2), WeChat's pay fields otherwise.
     */
    private synchronized byte[] createOrder(YFPay.YFPayReq req) {
        if (req.getProductId().isEmpty() || listed(req.getAppId(), req.getProductId()).isEmpty()) {
            return null;
        }
        Order order = new Order();
        order.appId = req.getAppId();
        order.userId = req.getUserId();
        String orderId = req.getOrderId().isEmpty() ? UUID.randomUUID().toString().replace("-", "") : req.getOrderId();
        order.info = YFPay.OrderInfo.newBuilder().setOrderId(orderId).setProductId(req.getProductId()).setOrderStatus(UNPAID);
        orders.put(orderId, order);
        YFPay.YFPayResp.Builder resp = YFPay.YFPayResp.newBuilder().setOrderId(orderId);
        if (req.getPayType() == 2) {
            return resp.setOrderStr("order_id=" + orderId + "&product_id=" + req.getProductId()).build().toByteArray();
        }
        String nonce = CryptoUtils.createNid();
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        return resp.setWxInfo(YFPay.YFWxPayInfo.newBuilder().setAppId(req.getAppId()).setPartnerId(req.getAppId())
                .setPrepayId(orderId).setNonceStr(nonce).setTimeStamp(timeStamp).setPackageValue("Sign=WXPay")
                .setSign(CryptoUtils.sign((orderId + timeStamp).getBytes(StandardCharsets.UTF_8), nonce))).build().toByteArray();
    }

    private synchronized Order order(String appId, String orderId) {
        Order order = orders.get(orderId);
        return order != null && order.appId.equals(appId) ? order : null;
    }

    private synchronized List<YFPay.OrderInfo> list(String appId, String userId, Predicate<Order> keep) {
        List<YFPay.OrderInfo> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.appId.equals(appId) && order.userId.equals(userId) && keep.test(order)) {
                list.add(order.info.build());
            }
        }
        return list;
    }
}
