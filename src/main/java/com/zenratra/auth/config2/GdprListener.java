package com.zenratra.auth.config2;

/**
 * Told the player's consent once it is known.
 */
public interface GdprListener {
    void agree();

    void disagree();
}
