/*
 * Declares an empty final class without fields, constructors or methods.
 */
package com.zenratra.auth.stub4;

public final class StubHolder {
}
