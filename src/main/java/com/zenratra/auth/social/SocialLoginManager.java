/*
 * Routes a sign-in to one of four provider singletons, chosen by SType, and wraps the caller's
 * callback. On success, the first non-empty value among account, userId, accountId and openId is
 * copied into both account and socialId before the caller sees the result. Cancels and failures
 * pass straight through. Activity results are sent to all four providers, so each must ignore
 * request codes it does not own. Sign-out also goes to all four.
 */
package com.zenratra.auth.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenratra.auth.facebook.FacebookAuth;
import com.zenratra.auth.google.GoogleLoginProvider;
import com.zenratra.auth.login.AuthResult2;
import com.zenratra.auth.login.LoginCallback;
import com.zenratra.auth.m.SType;
import com.zenratra.auth.provider.LoginProvider;
import com.zenratra.auth.qq.QQLogin;
import com.zenratra.social.login.wechat.WechatLogin;

/**
 * Sends a social sign-in to its provider and hands the host activity's results to them all. On a
 * sign-in the provider's own id (Facebook userId, Google accountId, QQ openId, WeChat account)
 * becomes the result's account and socialId.
 */
public final class SocialLoginManager {

    /**
     * Builds a new array on each call, but it holds the same singleton instances, so the result
     * broadcast and sign-out reach the providers that login used.
     */
    private static LoginProvider[] providers() {
        return new LoginProvider[]{FacebookAuth.getInstance(), GoogleLoginProvider.getInstance(),
                QQLogin.getInstance(), WechatLogin.getInstance()};
    }

    /**
     * Any other SType, such as EMAIL, gives null, and login then answers with -106.
     */
    private static LoginProvider provider(SType type) {
        if (type == SType.FACEBOOK) return FacebookAuth.getInstance();
        if (type == SType.GOOGLE) return GoogleLoginProvider.getInstance();
        if (type == SType.QQ) return QQLogin.getInstance();
        if (type == SType.WECHAT) return WechatLogin.getInstance();
        return null;
    }

    public static void login(Activity activity, SType type, final LoginCallback callback) {
        LoginProvider provider = provider(type);
        if (provider == null) {
            // type is passed on as given; if it is null, the message reads "Unsupported social
            // type: null".
            if (callback != null) callback.onFailed(type, -106, "Unsupported social type: " + type);
            return;
        }
        provider.login(activity, new LoginCallback() {
            @Override
            public void onSuccess(AuthResult2 result) {
                if (result != null) {
                    // The array order sets precedence. With account empty and userId "123",
                    // account and socialId both become "123". If all four are empty, nothing
                    // changes and socialId keeps whatever it held before.
                    for (String id : new String[]{result.account, result.userId, result.accountId, result.openId}) {
                        if (!TextUtils.isEmpty(id)) {
                            result.account = id;
                            result.socialId = id;
                            break;
                        }
                    }
                }
                // A null result is still passed on as a success.
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onCancel(SType type) {
                if (callback != null) callback.onCancel(type);
            }

            @Override
            public void onFailed(SType type, int code, String msg) {
                if (callback != null) callback.onFailed(type, code, msg);
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (LoginProvider provider : providers()) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Signs out of every provider (the facade's logout calls it); true when all of them did.
     */
    public static boolean isAvailable(Context context) {
        boolean all = true;
        for (LoginProvider provider : providers()) {
            // &= does not short-circuit, so logout is called on every provider even after one
            // returns false; one failure does not stop the others from signing out.
            all &= provider.logout(context);
        }
        return all;
    }
}
