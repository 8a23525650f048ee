/*
 * Holds one order's id, product, status and extra text in a mutable bean; extra has a setter but
 * no getter, so it shows up only in toString.
 */
package com.zenratra.auth.model;

/** An order as the pay server has it; status 1 is paid, 2 refunded. */
public class OrderDetail {
    private String orderId;
    private String productId;
    /**
     * Kept as the raw int the server sends; values other than 1 and 2 are stored as they come.
     */
    private int orderStatus;
    private String extra;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "OrderDetail{orderId=" + orderId + ", productId=" + productId + ", orderStatus=" + orderStatus + ", extra=" + extra + "}";
    }
}
