/*
 * Declares an empty final class with no members or behavior.
 */
package com.zenratra.auth.stub3;

public final class PlaceholderB {
}
