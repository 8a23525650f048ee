package com.zenratra.auth.model;

/** The pay ways a product group offers. */
public enum Product {
    ALiPay,
    WeChatPay
}
