/*
 * Value holder for one order: the constructor sets all six fields and only getters follow, so an
 * instance never changes after it is built.
 */
package com.zenratra.auth.entity;

public class OrderInfo {
    private String orderId;
    private String productName;
    private String productDesc;
    private String currency;
    /**
     * Stored as a double with no currency scaling, so amounts come back exactly as they were
     * passed in.
     */
    private double amount;
    private String notifyUrl;

    public OrderInfo(String orderId, String productName, String productDesc, String currency, double amount,
                     String notifyUrl) {
        this.orderId = orderId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.currency = currency;
        this.amount = amount;
        this.notifyUrl = notifyUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getAmount() {
        return amount;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }
}
