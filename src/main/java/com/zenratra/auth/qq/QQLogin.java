/*
 * Signs a user in through the QQ SDK and reports the outcome to a LoginCallback. login stores the
 * application context and callback in fields, creates the Tencent client from QQ_APPID metadata if
 * needed, then starts an SDK login or, when a session with an open id exists, goes straight to
 * fetchUserInfo. loginListener saves the returned token and open id into the client before
 * fetching the profile. The host activity must forward results through onActivityResult for
 * loginListener to run, and since state sits in one shared instance, a later login replaces the
 * stored callback.
 */
package com.zenratra.auth.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenratra.auth.provider.LoginProvider;
import com.zenratra.auth.m.SType;
import com.zenratra.auth.login.AuthResult2;
import com.zenratra.auth.login.LoginCallback;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.DLog;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登录
 */
public class QQLogin implements LoginProvider {

	/**
	 * Holder class creates the single instance when getInstance first touches it.
	 */
	public abstract static class SingletonHolder {
        public static QQLogin INSTANCE = new QQLogin();
    }

	public static QQLogin getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public Context context;
	public LoginCallback listener;
	public final String logPrefix = "YiFans_[QQLogin] ";
	public final String fileProviderAuthority = "com.zenratra.qq.fileprovider";
	public Tencent tencent;

	@Override
	public void login(Activity act, LoginCallback callback) {
		if (act == null) {
			new RuntimeException("Activity can not be null!");
		}
		DLog.d(logPrefix + "_[login] start");
		this.context = act.getApplicationContext();
		this.listener = callback;
		if (tencent == null) {
			// The app id is read first as string metadata and, if empty, as int metadata, covering
			// a numeric value in the manifest.
			String appId = AppUtils.getMetaDataInApp(context, "QQ_APPID");
			if (TextUtils.isEmpty(appId)) appId = String.valueOf(AppUtils.getMetaDataByInt(context, "QQ_APPID"));
			DLog.d(logPrefix + "_[login] appId: " + appId);
			tencent = Tencent.createInstance(appId, context, fileProviderAuthority);
		}
		// A fresh SDK login is started when the session is invalid or lacks an open id; otherwise
		// the existing session is reused.
		if (!tencent.isSessionValid() || TextUtils.isEmpty(tencent.getOpenId())) {
			tencent.login(act, "all", loginListener);
		} else {
			fetchUserInfo();
		}
	}

	@Override
	public boolean logout(Context ctx) {
		if (DLog.isDebug()) DLog.d(logPrefix + "logout");
		try {
			// Clearing tencent makes the next login build a new client.
			if (tencent != null) tencent.logout(ctx);
			tencent = null;
		} catch (Exception e) {
			DLog.e(logPrefix + "_[logout] error: " + e.getMessage());
			return false;
		}
		return true;
	}

	public IUiListener loginListener = new IUiListener() {

		@Override
		public void onComplete(Object response) {
			// The raw response carries the access token, so it is not logged
			DLog.d(logPrefix + "_[login] onComplete");
			// Code 104 marks a null response and 114 an empty or incomplete one; both are reported
			// to the stored callback.
			if (response == null) {
				DLog.d(logPrefix + "response is null, login failed");
				if (listener != null) listener.onFailed(SType.QQ, 104, "response is null, login failed");
			} else {
				JSONObject loginRespObj = (JSONObject) response;
				if (loginRespObj.length() == 0) {
					DLog.d(logPrefix + "response is empty, login failed");
					if (listener != null) listener.onFailed(SType.QQ, 114, "response is empty, login failed");
				} else {
					saveTokenFromJson(loginRespObj);
					// Rechecking the session after saving confirms the response held a usable
					// token and open id.
					if (tencent != null && tencent.isSessionValid() && !TextUtils.isEmpty(tencent.getOpenId())) {
						fetchUserInfo();
					} else {
						DLog.d(logPrefix + "response is incomplete, login failed");
						if (listener != null) listener.onFailed(SType.QQ, 114, "response is incomplete, login failed");
					}
				}
			}
		}

		@Override
		public void onCancel() {
			DLog.d(logPrefix + "_[login] onCancel: ");
			if (listener != null) listener.onCancel(SType.QQ);
		}

		@Override
		public void onError(UiError uierror) {
			DLog.d(logPrefix + "_[login] onError: " + uierror.errorDetail);
			if (listener != null) listener.onFailed(SType.QQ, uierror.errorCode, uierror.errorDetail);
		}
	};

	public final void saveTokenFromJson(JSONObject o) {
		try {
			// getString throws on any missing field, so a partial response leaves the client
			// unchanged and is only logged.
			String access = o.getString("access_token");
			String expires = o.getString("expires_in");
			String openId = o.getString("openid");
			// The access token is masked; expiry and open id are logged only when debug logging is
			// on.
			if (DLog.isDebug()) DLog.d(logPrefix + "ACCESS: ***" + "\nEXPIRES: " + expires + "\nOPEN: " + openId);
			if (!TextUtils.isEmpty(access) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
				tencent.setAccessToken(access, expires);
				tencent.setOpenId(openId) ;
			}
		} catch(Exception e) {
			DLog.e(logPrefix + "_[initOpenidAndToken] error: " + e.getMessage());
		}
	}

	public final void fetchUserInfo() {
		// Without a valid session nothing happens and the stored callback receives no result.
		if (tencent != null && tencent.isSessionValid()) {
			// Every outcome of the profile lookup reports success; only the nickname depends on
			// it, falling back to an empty string.
			IUiListener listener = new IUiListener() {
				@Override
				public void onComplete(Object response) {
					DLog.d(logPrefix + "_[getUserInfo] onComplete: " + response);
					if (response == null) {
						if (QQLogin.this.listener != null) QQLogin.this.listener.onSuccess(buildAuthResult(""));
					} else {
						JSONObject userInfo = (JSONObject) response;
						String nickname = userInfo.optString("nickname");
						if (QQLogin.this.listener != null) QQLogin.this.listener.onSuccess(buildAuthResult(nickname));
					}
				}
				@Override
				public void onError(UiError e) {
					DLog.d(logPrefix + "_[getUserInfo] onError: " + e.errorDetail);
					if (QQLogin.this.listener != null) QQLogin.this.listener.onSuccess(buildAuthResult(""));
				}

				@Override
				public void onCancel() {
					DLog.d(logPrefix + "_[getUserInfo] onCancel: ");
					if (QQLogin.this.listener != null) QQLogin.this.listener.onSuccess(buildAuthResult(""));
				}
			};
			UserInfo info = new UserInfo(context, tencent.getQQToken());
			info.getUserInfo(listener);
		}
	}

	/**
	 * Reads the open id from the current client, so tencent must still be set when the profile
	 * callback arrives.
	 */
	public final AuthResult2 buildAuthResult(String nickname) {
		AuthResult2 result = new AuthResult2();
		result.type = SType.QQ;
		result.openId = tencent.getOpenId();
		QQToken token = new QQToken();
		result.token = token;
		result.nickname = nickname;
		return result;
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data) {
		// Only the login (11101) and app bar (10102) request codes are handled
		if (requestCode != 11101 && requestCode != 10102) {
			return;
		}
		// The SDK decodes the result and passes it to loginListener, which continues the login
		// flow.
		Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
	}

}
