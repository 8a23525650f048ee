package com.zenratra.auth.core;

/**
 * The session rules an AuthConfig starts with: one shared default.
 */
public class SessionPolicy {
    private static final SessionPolicy INSTANCE = new SessionPolicy();

    public static SessionPolicy getInstance() {
        return INSTANCE;
    }
}
