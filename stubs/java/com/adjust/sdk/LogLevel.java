// Stand-in for the Adjust SDK's LogLevel (com.adjust.sdk, not served by any registry).
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
