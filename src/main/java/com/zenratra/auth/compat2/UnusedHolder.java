/*
 * Empty final class with no fields or methods declared.
 */
package com.zenratra.auth.compat2;

public final class UnusedHolder {

}
