/*
 * Runs Facebook login and exchanges the resulting access token for a Firebase sign-in. login()
 * creates a fresh CallbackManager, starts the login UI and registers the result handler. The host
 * activity must then pass its activity-result arguments to onActivityResult here, which feeds them
 * to the stored CallbackManager so the handler fires. The static callbackManager is the only
 * shared state and holds the one from the latest login.
 */
package com.zenratra.auth.cloud;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

/**
 * facebook 登录
 */
public class FacebookAuth {
    /**
     * Null until the first login, and replaced on each login, so only the latest flow receives
     * results.
     */
    private static CallbackManager callbackManager;

    public static void login(@NonNull Activity activity, @NonNull final AuthCallback callback) {
        callbackManager = CallbackManager.Factory.create();
        LoginManager manager = LoginManager.getInstance();
        List<String> list = new ArrayList<>(2);
        list.add("email");
        // Asks for the email and public profile read permissions.
        list.add("public_profile");
        manager.reauthorizeDataAccess(activity);
        manager.logInWithReadPermissions(activity, list);
        manager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook access token string becomes a Firebase credential. AuthCallback
                // reports success only after Firebase accepts that credential, not when the
                // Facebook login alone succeeds.
                AuthCredential credential = FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken());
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

            @Override
            public void onCancel() {
                if (callback != null) {
                    // A cancel by the user is reported as a failure with the literal reason
                    // "cancel".
                    callback.onFailure("cancel");
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (callback != null) {
                    callback.onFailure(error.getMessage());
                }
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any login are dropped.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void logout() {
        LoginManager.getInstance().logOut();
    }
}
