package com.zenratra.auth.placeholder2;

/**
 * Empty final class declaring no fields, constructors or methods.
 */
public final class PlaceholderD {
}
