/*
 * Writes the given color mode straight into the Configuration's colorMode field without checking
 * it.
 */
package com.zenratra.auth.compat2;

import android.content.res.Configuration;

/** Utility helper for a configuration. */
public final class ConfigurationUtil {

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
