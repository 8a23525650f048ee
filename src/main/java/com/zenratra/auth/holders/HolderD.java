/*
 * Declares an empty final class; it holds no data and defines no behavior.
 */
package com.zenratra.auth.holders;

public final class HolderD {
}
