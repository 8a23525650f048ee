// Stand-in for Google Sign-In's client (com.google.android.gms.auth.api.signin), which no registry
// serves: its sign-in intent asks Google Play services for an account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms")
                .putExtra("requestEmail", options.email);
    }

    public Task<Void> signOut() {
        return new Task<>(null, null);
    }
}
