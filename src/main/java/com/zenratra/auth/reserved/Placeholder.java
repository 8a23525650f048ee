/*
 * Empty final class with no fields or methods declared.
 */
package com.zenratra.auth.reserved;

public final class Placeholder { }
