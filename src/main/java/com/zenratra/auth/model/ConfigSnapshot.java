package com.zenratra.auth.model;

/**
 * A stored remote config answer: its entries, whether they are active, and their update time.
 */
public class ConfigSnapshot {
    public String content;
    public String active;
    public String timeStamp;
}
