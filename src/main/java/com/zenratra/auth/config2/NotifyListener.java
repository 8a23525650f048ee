/*
 * A signal with no arguments; GdprManager hands one to the age gate dialog.
 */
package com.zenratra.auth.config2;

public interface NotifyListener {
    void onAction();
}
