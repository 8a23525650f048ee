package com.zenratra.auth.config2;

/**
 * One "ctrl" entry of the app config: its condition and priority.
 */
public class AppItem {
    public String label;
    public int sortOrder;
}
