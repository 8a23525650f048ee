/*
 * A completion signal with no arguments; GdprManager passes one for the geo lookup.
 */
package com.zenratra.auth.config2;

public interface ActionCallback {
    void onCall();
}
