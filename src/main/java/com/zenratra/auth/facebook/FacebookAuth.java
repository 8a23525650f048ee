/*
 * Implements LoginProvider on top of the Facebook SDK LoginManager. login registers a callback on
 * a new CallbackManager and starts a read-permission login, and onActivityResult forwards the
 * activity result to that manager so the callback can fire. On success, the result is built at
 * once if the SDK already holds a current profile. Otherwise an asynchronous Graph "me" request
 * fetches id and name, and the result is built when that request completes. The callbacks write
 * the shared fields user and userName, and logout clears them; getInstance returns one shared
 * instance.
 */
package com.zenratra.auth.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.zenratra.auth.provider.LoginProvider;
import com.zenratra.auth.m.SType;
import com.zenratra.auth.login.AuthResult2;
import com.zenratra.auth.login.LoginCallback;
import com.zenratra.utils.DLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FacebookAuth implements LoginProvider {
    /**
     * The last result built by a callback, which is null after logout or when buildUser found the
     * token missing or expired.
     */
    public AuthResult2 user;
    public String logTag = "Acme_[FBLogin] ";
    /**
     * Replaced on every login call, and only the manager created here receives results from
     * onActivityResult.
     */
    public CallbackManager callbackManager;
    /**
     * Taken from the Graph response and used by buildUser only when there is no current SDK
     * Profile.
     */
    public String userName;

    public FacebookAuth() {
    }

    /**
     * Clears the SDK login state and the cached user and name. Any exception is logged and
     * reported as false instead of being thrown.
     */
    @Override
    public boolean logout(Context context) {
        try {
            if (DLog.isDebug()) DLog.d(logTag + "logout");

            LoginManager.getInstance().logOut();
            user = null;
            userName = null;
            return true;
        } catch (Exception e) {
            DLog.e(e);
            return false;
        }
    }

    @Override
    public void login(Activity activity, final LoginCallback callback) {

        this.callbackManager = CallbackManager.Factory.create();

        LoginManager loginManager = LoginManager.getInstance();


        loginManager.registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onCancel() {
                DLog.d(logTag + hashCode() + " loginManager:onCancel-");
                if (callback != null) callback.onCancel(SType.FACEBOOK);
            }

            @Override
            public void onError(FacebookException error) {
                DLog.e(logTag + "loginManager:onError\n" + error.getMessage());
                // Failures reach the caller with the fixed code 4 and the SDK's message.
                if (callback != null)
                    callback.onFailed(SType.FACEBOOK, 4,error.getMessage());
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                DLog.d(logTag + hashCode() + " loginManager:onSuccess- " + loginResult.getAccessToken());
                // When a profile already exists, the name is available locally and no network
                // request is made.
                if (Profile.getCurrentProfile() != null) {
                    user = buildUser(loginResult.getAccessToken());
                    // user can be null here if buildUser judged the token expired, and onSuccess
                    // is still called with it.
                    if (callback != null) callback.onSuccess(user);
                    return;
                }

                requestProfile(loginResult.getAccessToken(), callback);

            }
        });

        // Only public_profile is requested, which matches the id and name fields asked for later.
        List<String> permissions = new ArrayList<String>();
        permissions.add("public_profile");

        loginManager.logInWithReadPermissions(activity, permissions);


    }

    /**
     * Success is reported when the request completes, whether or not the response carried an
     * object. If it carried none, userName keeps its earlier value and the name depends on Profile
     * or that older value.
     */
    public final void requestProfile(final AccessToken token, final LoginCallback callback) {
        DLog.d(logTag + " [requestProfile] start ");
        GraphRequest profile = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (object != null) {
                    // optString returns an empty string for a missing name, and buildUser skips an
                    // empty userName.
                    userName = object.optString("name");
                    if (DLog.isDebug()) DLog.d(logTag + "graphRequest object: " + object.toString());

                }

                user = buildUser(token);
                if (callback != null) callback.onSuccess(user);
            }
        });

        Bundle param = new Bundle();
        param.putString("fields", "id,name");
        profile.setParameters(param);
        profile.executeAsync();
    }

    /**
     * Returns null for a null or expired token. The name comes from the current Profile first,
     * then from a non-empty userName, and is otherwise left unset. For example, a valid token with
     * no Profile and userName "" yields a result with userId and token but no name.
     */
    public final AuthResult2 buildUser(AccessToken token) {
        AuthResult2 result = null;

        boolean isLoggedIn = token != null && !token.isExpired();
        if (isLoggedIn) {
            result = new AuthResult2();
            result.type = SType.FACEBOOK;
            result.userId = token.getUserId();
            result.token = new FacebookTokenInfo(token);

            Profile profile = Profile.getCurrentProfile();
            if (profile != null) {
                result.name = profile.getName();
            } else if (!TextUtils.isEmpty(userName)) {
                result.name = userName;
            } else if (DLog.isDebug()) {
                DLog.d(logTag + "profile is null ");
            }
        } else if (DLog.isDebug()) {
            DLog.d(logTag + "isLoggedIn: " + isLoggedIn);
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before the first login call there is no manager, so results are ignored.
        if (callbackManager != null) {
            if (DLog.isDebug()) DLog.d(logTag + "onActivityResult");
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The instance is created when the JVM initializes this holder class, which happens once, on
     * the first getInstance call.
     */
    public abstract static class InstanceHolder {
        public static FacebookAuth instance = new FacebookAuth();
    }

    public static FacebookAuth getInstance() {
        return InstanceHolder.instance;
    }

}
