/*
 * Holds one shared sign-in object whose IWXAPI is built on first use and whose pending
 * LoginCallback is set by login and cleared by onResp or logout. login sends the request.
 * YFWXEntryActivity later calls api to hand WeChat's intent to the OpenSDK, and calls onResp to
 * deliver the result, which is turned into onSuccess, onCancel or onFailed by its error code.
 */
package com.zenratra.social.login.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenratra.auth.login.AuthResult2;
import com.zenratra.auth.login.LoginCallback;
import com.zenratra.auth.m.SType;
import com.zenratra.auth.provider.LoginProvider;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.DLog;

/**
 * WeChat sign-in: asks WeChat for an auth code (SendAuth) with the app id of the meta-data
 * WX_APPID; WeChat answers through YFWXEntryActivity. The code is the account the sign-in reports.
 */
public class WechatLogin implements LoginProvider {
    /**
     * Single instance, so the entry activity and login share the same api and pending callback.
     */
    private static final WechatLogin INSTANCE = new WechatLogin();
    private IWXAPI api;
    private LoginCallback callback;

    public static WechatLogin getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the IWXAPI once from the application context and registers the app id at that time;
     * later calls reuse it whatever context they pass.
     */
    IWXAPI api(Context context) {
        if (api == null) {
            String appId = AppUtils.getMetaDataInApp(context, "WX_APPID");
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
            api.registerApp(appId);
        }
        return api;
    }

    @Override
    public void login(Activity activity, LoginCallback callback) {
        // Replaces any earlier pending callback, which then never gets an answer.
        this.callback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        // The answer comes through YFWXEntryActivity; WeChat may answer even when the request
        // reports it was not handed on.
        boolean sent = api(activity).sendReq(req);
        if (DLog.isDebug()) DLog.d("[WechatLogin] sendReq: " + sent);
    }

    void onResp(BaseResp resp) {
        LoginCallback cb = callback;
        // Drops answers that are not auth responses and answers that arrive with no sign-in
        // pending, such as a second delivery after the first cleared the callback.
        if (!(resp instanceof SendAuth.Resp) || cb == null) {
            return;
        }
        // Cleared before calling back, so a callback that starts a new login keeps its fresh
        // callback instead of having it wiped afterwards.
        callback = null;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AuthResult2 result = new AuthResult2();
            result.type = SType.WECHAT;
            result.account = ((SendAuth.Resp) resp).code;
            cb.onSuccess(result);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            cb.onCancel(SType.WECHAT);
        } else {
            // Any other error passes WeChat's errCode and errStr through unchanged.
            cb.onFailed(SType.WECHAT, resp.errCode, resp.errStr);
        }
    }

    @Override
    public boolean logout(Context context) {
        // Only drops the pending callback so a later WeChat answer is ignored; the IWXAPI stays
        // registered.
        callback = null;
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
