package com.zenratra.auth.core;

/**
 * An add-on an AuthConfig carries (AuthConfig.setPlugins).
 */
public interface Plugin {
}
