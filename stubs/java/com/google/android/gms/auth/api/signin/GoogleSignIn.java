// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which no registry serves: a
// plain sign-in client. The account comes back in the sign-in activity's result: the extras "id",
// "email", "displayName" and "idToken"; without an id the result is a failure whose status is the
// extra "status" (a cancel when absent).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            int status = data == null ? GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                    : data.getIntExtra("status", GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
            return new Task<>(null, new ApiException(status));
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email"),
                data.getStringExtra("displayName"), data.getStringExtra("idToken")), null);
    }
}
