/*
 * Declares an empty final class with no members or behaviour.
 */
package com.zenratra.auth.stub2;

public final class EmptyHolder {
}
