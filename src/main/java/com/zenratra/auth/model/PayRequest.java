/*
 * Gathers one purchase's product, user, order id, client id, pay type and, once the server has
 * confirmed it, the order itself, in a mutable bean. productName and orderInfo can be set but are
 * read only by toString, which prints the nested OrderDetail through that object's own toString.
 */
package com.zenratra.auth.model;

/** One purchase from the pay screen: pay type 1 is WeChat, 2 Alipay. */
public class PayRequest {
    private String productId;
    private String userId;
    private String productName;
    private String orderId;
    private String gravityClientId;
    /**
     * Stored as a plain int; nothing here limits it to 1 or 2.
     */
    private int payType;
    private OrderDetail orderInfo;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGravityClientId() {
        return gravityClientId;
    }

    public void setGravityClientId(String gravityClientId) {
        this.gravityClientId = gravityClientId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /** The order as the server confirmed it. */
    public void setOrderInfo(OrderDetail orderInfo) {
        // Until this is called, orderInfo is null and toString prints orderInfo=null.
        this.orderInfo = orderInfo;
    }

    @Override
    public String toString() {
        return "PayRequest{productId=" + productId + ", userId=" + userId + ", productName=" + productName + ", orderId=" + orderId
                + ", gravityClientId=" + gravityClientId + ", payType=" + payType + ", orderInfo=" + orderInfo + "}";
    }
}
