package com.zenratra.auth.listener;

/**
 * The legacy listener under the name the facade's setters use.
 */
public interface AuthStateListener extends UserChangeListener {
}
