/*
 * Holds what the pay server returns for a created order: the order id, the channel, and either an
 * order string or the WeChat fields, in a mutable bean. The channel can be set but not read back.
 * The order string is read through getOrderInfo rather than a getter named after the field.
 * toString leaves out nonce, package, sign and timestamp.
 */
package com.zenratra.auth.model;

/**
 * A created server order: channel 1 carries WeChat's pay fields, the others an order string for
 * their pay SDK (2 Alipay).
 */
public class PayOrderResult {
    private String orderId;
    /**
     * Written from the server's answer but read only by toString.
     */
    private int payChannel;
    private String orderStr;
    private String appId;
    private String nonceStr;
    /**
     * Named packageValue because package is a Java keyword and cannot be a field name.
     */
    private String packageValue;
    private String partnerId;
    private String sign;
    /**
     * Kept as the string received, not parsed into a number.
     */
    private String timeStamp;
    private String prepayId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    /** The order string that the pay SDK is handed. */
    public String getOrderInfo() {
        // Returns orderStr unchanged; the method name differs from the field and from its setter,
        // setOrderStr.
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    @Override
    public String toString() {
        return "PayOrderResult{orderId=" + orderId + ", payChannel=" + payChannel + ", orderStr=" + orderStr
                + ", appId=" + appId + ", partnerId=" + partnerId + ", prepayId=" + prepayId + "}";
    }
}
