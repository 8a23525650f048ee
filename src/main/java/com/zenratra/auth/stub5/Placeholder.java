/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.zenratra.auth.stub5;

public final class Placeholder {
}
