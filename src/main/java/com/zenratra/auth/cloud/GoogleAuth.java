/*
 * Runs Google sign-in through an activity result, then signs the account into Firebase with its ID
 * token. signIn() reads the GOOGLE_REQUEST_TOKEN meta-data, builds a client, stores the caller's
 * callback in a static field and launches the sign-in intent. onActivityResult() later takes the
 * account from the returned intent, and firebaseAuthWithGoogle() completes the Firebase sign-in
 * and reports through the stored callback. The static client and callback are shared across calls,
 * so a second signIn replaces the callback of one still in progress.
 */
package com.zenratra.auth.cloud;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenratra.auth.config2.SdkInitializer;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

/**
 * google 登录 运行在activity中
 */
public class GoogleAuth {

    /**
     * Request code that tags the sign-in intent, so onActivityResult can tell its own result from
     * others.
     */
    private static final int REQUEST_SIGN_IN = 9001;
    private static GoogleSignInClient client;
    private static AuthCallback callback;

    private static void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        // Only the ID token is used; the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(task.getException().getMessage());
                            }
                        }
                    }
                });
    }

    public static void signIn(@NonNull Activity activity, @NonNull final AuthCallback callback) {
        String token = AppUtils.getMetaDataInApp(SdkInitializer.app, "GOOGLE_REQUEST_TOKEN");
        // Without this token no ID token can be requested, so the flow stops here and reports the
        // failure at once.
        if (TextUtils.isEmpty(token)) {
            LogUtils.e("GOOGLE_REQUEST_TOKEN had not set in AndroidManifest.xml");
            if (callback != null) {
                callback.onFailure("GOOGLE_REQUEST_TOKEN had not set in AndroidManifest.xml");
            }
            return;
        }
        // Kept in a static field because the result arrives later through onActivityResult, which
        // has no other way to reach the caller's callback.
        GoogleAuth.callback = callback;
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(token)
                .requestEmail()
                .build();

        // Built from the application context and kept in a static field, so signOut can use it
        // later.
        client = GoogleSignIn.getClient(SdkInitializer.app, googleSignInOptions);
        Intent intent = client.getSignInIntent();
        activity.startActivityForResult(intent, REQUEST_SIGN_IN);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. A cancelled or failed sign-in shows up as an
        // ApiException from getResult, not through resultCode.
        if (requestCode == REQUEST_SIGN_IN) {
            Task<GoogleSignInAccount> signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = signInAccountTask.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                if (GoogleAuth.callback != null) {
                    // The failure text is the Google status code, a space, then the exception
                    // message.
                    GoogleAuth.callback.onFailure(e.getStatusCode() + " " + e.getMessage());
                }
            }
        }
    }

    public static void signOut() {
        // Does nothing if signIn has not built a client in this process.
        if (client != null) {
            client.signOut();
        }
    }
}
