package com.zenratra.auth.login;

/**
 * The login types an AuthConfig allows.
 */
public enum LoginType {
    BrowserSecure
}
