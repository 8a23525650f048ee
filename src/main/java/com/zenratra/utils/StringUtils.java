/*
 * Tests whether a string is null or has no characters.
 */
package com.zenratra.utils;

public final class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
