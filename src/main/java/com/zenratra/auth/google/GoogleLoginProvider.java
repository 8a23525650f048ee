/*
 * Runs Google sign-in through an activity result and turns the signed-in account into an
 * AuthResult2 for a LoginCallback. login stores the callback, builds a client that asks for email,
 * and launches its sign-in intent with request code 9001. The host activity must forward its
 * onActivityResult to this object. A successful sign-in is reported and kept in lastResult; a
 * cancellation goes to onCancel, and any other ApiException goes to onFailed. logout signs out the
 * shared client and clears lastResult.
 */
package com.zenratra.auth.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenratra.auth.login.AuthResult2;
import com.zenratra.auth.login.LoginCallback;
import com.zenratra.auth.m.SType;
import com.zenratra.auth.provider.LoginProvider;
import com.zenratra.utils.DLog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleLoginProvider implements LoginProvider {
    public String logTag = "Auth_[GoogleLogin] ";
    /**
     * Static, so logout on any instance signs out the client created by the most recent login.
     */
    public static GoogleSignInClient signInClient;
    /**
     * Only the callback from the latest login receives the result.
     */
    public LoginCallback callback;
    public GoogleLoginProvider(){}

    public abstract static class InstanceHolder {
        /**
         * getInstance returns this single instance, but the public constructor still allows others
         * to be created.
         */
        public static GoogleLoginProvider INSTANCE = new GoogleLoginProvider();
    }

    public static GoogleLoginProvider getInstance() {
        return GoogleLoginProvider.InstanceHolder.INSTANCE;
    }

    public AuthResult2 lastResult;

    @Override
    public void login(Activity activity, LoginCallback callback) {
        this.callback=callback;
        GoogleSignInOptions signInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The application context is used so the client does not hold the activity.
        signInClient = GoogleSignIn.getClient(activity.getApplicationContext(), signInOptions);
        // 9001 must match the check in onActivityResult, or the result is ignored.
        activity.startActivityForResult(signInClient.getSignInIntent(), 9001);
    }

    @Override
    public boolean logout(Context context) {
        if (DLog.isDebug()) {
            DLog.d(logTag + "logout");
        }
        try {
            if (signInClient != null) {
                // signOut returns a Task that is not awaited here, so true means the sign-out was
                // started, not that it finished.
                signInClient.signOut();
            }
            lastResult = null;
            return true;
        }catch (Exception e){
            DLog.e(e);
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the host can forward every result here.
        if (requestCode == 9001) {
            if (DLog.isDebug()) {
                DLog.d(logTag + "onActivityResult");
            }
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // getResult throws ApiException when the intent carries a failure status.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                DLog.d(logTag + "_account: "
                        + account.getDisplayName() + "_"
                        + account.getEmail() + "_"
                        + account.getId());
                // An empty account ID is reported as onFailed with code 3, and lastResult keeps
                // its earlier value.
                if (TextUtils.isEmpty(account.getId())){
                    if (callback !=null){
                        callback.onFailed(SType.GOOGLE, 3, "Can't get google account");
                    }
                    return;
                }
                var info=new GoogleAccountInfo(account);
                var r=new AuthResult2();
                r.accountToken=info;
                r.type=SType.GOOGLE;
                r.nickName=account.getDisplayName();
                r.accountId=account.getId();
                lastResult=r;
                if (callback!=null){
                    callback.onSuccess(r);
                }
            } catch (ApiException e) {
                if (DLog.isDebug()) {
                    DLog.d(logTag + " error: " + e.getStatusCode());
                }
                // Both cancellation status codes are treated as a user cancel rather than an
                // error.
                if(e.getStatusCode()==GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                        || e.getStatusCode()==GoogleSignInStatusCodes.CANCELED){
                    if(callback !=null){
                        callback.onCancel(SType.GOOGLE);
                    }
                }
                else if(callback !=null){
                    // Any other status code is passed through as the error code.
                    callback.onFailed(SType.GOOGLE, e.getStatusCode(), e.getMessage());
                }
            }
        }
    }
}
