/*
 * Declares an empty final class with no members or behaviour.
 */
package com.zenratra.auth.request;

public final class PlaceholderHolder {
}
