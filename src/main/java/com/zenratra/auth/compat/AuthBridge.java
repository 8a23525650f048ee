/*
 * Static entry points that forward token and device-id lookups to IdentityProvider. getToken and
 * getLegacyInfo each return whatever the matching IdentityProvider compat call gives for the
 * supplied Context, while the other deprecated methods do not consult it.
 */
package com.zenratra.auth.compat;

import android.content.Context;

import com.zenratra.auth.info.IdentityProvider;

public class AuthBridge {

    public static String getToken(Context context) {
        return IdentityProvider.getAuthTokenCompat(context);
    }

    @Deprecated
    public static void requestLegacy(String first, String second, final Context context, final ResultCallback callback) {
    }

    @Deprecated
    public static String getLegacyValue(String first, String second, Context context) {
        return "";
    }

    @Deprecated
    public static String getLegacyInfo(Context context) {
        return IdentityProvider.getDeviceIdCompat(context);
    }
}
