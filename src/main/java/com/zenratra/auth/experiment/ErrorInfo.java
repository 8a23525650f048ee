package com.zenratra.auth.experiment;

/**
 * An A/B test error: its code and its message (a format string).
 */
public class ErrorInfo {
    public int code;
    public String message;
}
