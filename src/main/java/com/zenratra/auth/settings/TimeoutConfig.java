package com.zenratra.auth.settings;

/**
 * How long the app may stay paused before a new session starts, in seconds.
 */
public final class TimeoutConfig {
    public static int pauseTimeoutSeconds = 30;
}
