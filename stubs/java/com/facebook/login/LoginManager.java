// Stand-in for the Facebook SDK's LoginManager (com.facebook.login), a plain sign-in client: login
// asks the Facebook app for a sign-in; its answer reaches the registered CallbackManager through
// the host activity's onActivityResult.
package com.facebook.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        callbackManager.register(callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent().setClassName("com.facebook.katana", "com.facebook.katana.ProxyAuth")
                .putStringArrayListExtra("scope", new ArrayList<>(permissions));
        try {
            activity.startActivityForResult(intent, CallbackManager.LOGIN_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            callback.onError(new FacebookException("Facebook is not installed"));
        }
    }

    /** Data access never expires here, so there is nothing to renew. */
    public void reauthorizeDataAccess(Activity activity) {
    }

    public void logOut() {
        callback = null;
    }
}
