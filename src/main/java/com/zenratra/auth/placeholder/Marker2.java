package com.zenratra.auth.placeholder;

/**
 * Second empty marker class.
 */
public final class Marker2 {}
