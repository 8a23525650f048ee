package com.zenratra.auth.core;

import android.app.Application;

/**
 * The application the SDK runs in, handed on by the SDK's start-up.
 */
public final class ContextHolder {
    public static Application app;
}
