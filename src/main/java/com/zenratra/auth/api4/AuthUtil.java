/*
 * Non-instantiable final class: the private constructor blocks creation, and there are no members.
 */
package com.zenratra.auth.api4;

public final class AuthUtil {
    private AuthUtil() {
    }
}
