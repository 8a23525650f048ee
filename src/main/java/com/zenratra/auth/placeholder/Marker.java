package com.zenratra.auth.placeholder;

/**
 * Empty marker class.
 */
public final class Marker {}
