/*
 * Provides one static method, noop, whose body is empty, so calling it does nothing.
 */
package com.zenratra.auth.files;

public final class EmptyFiles {
    public static void noop() {

    }
}
