/*
 * Empty final class with no fields or methods declared.
 */
package com.zenratra.auth.spare;

public final class SpareHolder {

}
