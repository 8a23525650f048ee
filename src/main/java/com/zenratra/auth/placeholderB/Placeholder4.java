/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenratra.auth.placeholderB;

public final class Placeholder4 {
}
