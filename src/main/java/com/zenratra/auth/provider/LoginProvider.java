package com.zenratra.auth.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenratra.auth.login.LoginCallback;

/**
 * A social sign-in provider; the host activity's results reach it through onActivityResult.
 */
public interface LoginProvider {
    void login(Activity activity, LoginCallback callback);

    boolean logout(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
