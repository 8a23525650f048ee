/*
 * Carries one remote config entry's key, value, version, tab and source as public fields; toString
 * prints them as key=value (version, tab, source).
 */
package com.zenratra.auth.model;

/**
 * One remote config entry.
 */
public class ConfigItem {
    public String configKey;
    public String configValue;
    public String configVer;
    public String tabName;
    public String srcType;

    @Override
    public String toString() {
        return configKey + "=" + configValue + " (" + configVer + ", " + tabName + ", " + srcType + ")";
    }
}
