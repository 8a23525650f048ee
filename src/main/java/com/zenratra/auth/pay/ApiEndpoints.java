/*
 * Builds pay server URLs by appending each endpoint's path to a fixed host, and supplies the
 * version string sent with them.
 */
package com.zenratra.auth.pay;

/**
 * The pay server's addresses. HttpUtils puts the ZENRATRA_SERVER setting in place of the host.
 */
public abstract class ApiEndpoints {
    private static final String HOST = "https://pay.payment-service.example";

    public static String buildUrl(Endpoint point) {
        // Plain concatenation: PAY_ORDER gives the host followed by /v1/pay/order, and a null
        // point throws NullPointerException.
        return HOST + point.getName();
    }

    public static String getVersionName() {
        return "2.0";
    }

    /**
     * Each constant holds a path that starts with a slash, so it joins the host with no separator
     * added.
     */
    public enum Endpoint {
        REFUND_PROCESS("/v1/pay/refund/process"),
        PAY_ORDER("/v1/pay/order"),
        QUERY_ORDER("/v1/pay/order/query"),
        QUERY_PRODUCTINFO("/v1/pay/product/info"),
        YUNBU_ORDER_CHECK("/v1/pay/yunbu/check"),
        PAY_UNISSUED("/v1/pay/order/unissued"),
        PAY_ISSUED("/v1/pay/order/issued"),
        REFUND_ORDER_QUERY("/v1/pay/refund/list"),
        ;
        private final String name;

        Endpoint(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
