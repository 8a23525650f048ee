// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth), which no registry serves: a plain
// sign-in and share client. login asks the QQ app for a sign-in (request code 11101); the app's answer comes
// back through the host activity's onActivityResult into onActivityResultData: RESULT_OK with the
// JSON answer under "key_response" completes, RESULT_CANCELED cancels, anything else is an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.getAccessToken() != null && System.currentTimeMillis() < token.getExpireTimeInMillis();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        token.setAccessToken(accessToken, expiresInSeconds);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        askQQ(activity, new Intent().putExtra("key_scope", scope), REQUEST_LOGIN, listener);
    }

    /** Hands the share to the QQ app (its answer comes back as the activity's result 10103). */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        askQQ(activity, new Intent().putExtras(params), 10103, listener);
    }

    /** Starts the QQ app's agent for a result with the request and this app's id; without QQ the listener hears an error. */
    private void askQQ(Activity activity, Intent request, int requestCode, IUiListener listener) {
        Intent intent = request.setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity")
                .putExtra("client_id", token.getAppId());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-6, "QQ is not installed", e.getMessage()));
        }
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != 10102) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra("key_response");
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (resultCode == Activity.RESULT_OK && response != null) {
            try {
                listener.onComplete(new JSONObject(response));
            } catch (Exception e) {
                listener.onError(new UiError(-4, "bad response", e.getMessage()));
            }
        } else {
            listener.onError(new UiError(resultCode, "sign-in failed", String.valueOf(response)));
        }
        return true;
    }
}
