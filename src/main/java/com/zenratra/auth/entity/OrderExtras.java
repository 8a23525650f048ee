/*
 * Plain mutable holder of four public string fields, with no behaviour.
 */
package com.zenratra.auth.entity;

public class OrderExtras {
    public String appId;
    public String channel;
    public String token;
    public String remark;
}
