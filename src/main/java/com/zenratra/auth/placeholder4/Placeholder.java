/*
 * An empty final class; it declares no fields or methods.
 */
package com.zenratra.auth.placeholder4;

public final class Placeholder {
}
