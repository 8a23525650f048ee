// Stand-in for Google Sign-In's status codes (com.google.android.gms.auth.api.signin), which no
// registry serves.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInStatusCodes {
    public static final int CANCELED = 16;
    public static final int SIGN_IN_CANCELLED = 12501;
}
