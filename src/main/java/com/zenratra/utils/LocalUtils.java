package com.zenratra.utils;

import java.util.Locale;

public final class LocalUtils {

    /**
     * The device locale's language code, e.g. "en".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The device locale's country code in lower case, as the SDK's geo country ("cn", "us"), or ""
     * when the locale has none.
     */
    public static String getCtyByLocale() {
        return Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
    }

    /**
     * The config answer's text for the app key. The encoding of that answer is not in this SDK, so
     * the body is taken as it comes: the server answers plain JSON.
     */
    public static String decode(String body, String appKey) {
        return body;
    }
}
