/*
 * Declares an empty final class with no members of its own.
 */
package com.zenratra.auth.holders;

public final class HolderE {
}
