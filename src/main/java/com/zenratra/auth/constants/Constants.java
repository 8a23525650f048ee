/*
 * Declares an empty final class that has no members.
 */
package com.zenratra.auth.constants;

public final class Constants {
}
