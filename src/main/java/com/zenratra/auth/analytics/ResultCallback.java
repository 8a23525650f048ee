/*
 * Callback contract that delivers an integer code and a message string to a single onResult
 * method.
 */
package com.zenratra.auth.analytics;

public interface ResultCallback {

    void onResult(int code, String msg);
}
