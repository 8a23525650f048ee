/*
 * Callback that receives an integer status and a message string once a result is ready.
 */
package com.zenratra.auth.compat;

public interface ResultCallback {
    void onResult(int status, String message);
}
