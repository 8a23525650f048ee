/*
 * Success carries nothing; failure brings only a message, with no code.
 */
package com.zenratra.auth.callback;

public interface InitListener {
    void onInitSuccess();

    void onInitFailed(String message);
}
