/*
 * Final class with no members, carrying no state or behavior.
 */
package com.zenratra.auth.stubs;

public final class StubE {
}
