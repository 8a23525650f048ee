// Stand-in for the Facebook SDK's CallbackManager (com.facebook): it hands the login activity's
// result (request code 64206) to the callback LoginManager registered with it. RESULT_OK with the
// extras "user_id" and "access_token" signs in, RESULT_CANCELED cancels, anything else fails.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import java.util.Date;

public class CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void register(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || callback == null) {
            return false;
        }
        String userId = data == null ? null : data.getStringExtra("user_id");
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && userId != null) {
            Date expires = new Date(System.currentTimeMillis() + data.getLongExtra("expires_in", 3600) * 1000L);
            callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("access_token"), userId, expires)));
        } else {
            callback.onError(new FacebookException("login failed: " + resultCode));
        }
        return true;
    }
}
