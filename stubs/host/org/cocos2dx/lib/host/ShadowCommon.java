/*
 * Engine stand-in: the C++ side of Common's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import org.cocos2dx.cpp.Common;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric these bodies run in place of Common's native methods, so no C++ code runs;
 * each account, sign-in and clipboard callback only passes its name and arguments to
 * NativeCalls.call.
 */
@Implements(value = Common.class, isInAndroidSdk = false)
public class ShadowCommon {

    @Implementation
    protected static void BindAccountFailedCallBack(String message, int errorCode) {
        NativeCalls.call("Common.BindAccountFailedCallBack", message, errorCode);
    }

    @Implementation
    protected static void BindAccountSuccessCallBack(String account) {
        NativeCalls.call("Common.BindAccountSuccessCallBack", account);
    }

    @Implementation
    protected static void HandleSignInWithWechatComplete(boolean success, String errorMsg) {
        NativeCalls.call("Common.HandleSignInWithWechatComplete", success, errorMsg);
    }

    @Implementation
    protected static void HandleSignOutWithWechatComplete(boolean success, String errorMsg) {
        NativeCalls.call("Common.HandleSignOutWithWechatComplete", success, errorMsg);
    }

    @Implementation
    protected static void ShareImageToWeixinComplete(boolean success) {
        NativeCalls.call("Common.ShareImageToWeixinComplete", success);
    }

    @Implementation
    protected static void HandleGetStringFromClipboard(String clipBoardStr) {
        NativeCalls.call("Common.HandleGetStringFromClipboard", clipBoardStr);
    }

    @Implementation
    protected static void onLoginYiFan(boolean islogin, int type, String uid) {
        NativeCalls.call("Common.onLoginYiFan", islogin, type, uid);
    }

    @Implementation
    protected static void onLoginYiFanWithSocialId(boolean islogin, int type, String response) {
        NativeCalls.call("Common.onLoginYiFanWithSocialId", islogin, type, response);
    }

    @Implementation
    protected static void onLoginForFacebookYiFan(boolean ret) {
        NativeCalls.call("Common.onLoginForFacebookYiFan", ret);
    }

    @Implementation
    protected static void onRegistYiFan(String uid, boolean ret) {
        NativeCalls.call("Common.onRegistYiFan", uid, ret);
    }

    @Implementation
    protected static void HandleSignInWithGoogleServicesComplete(boolean success, String access_token) {
        NativeCalls.call("Common.HandleSignInWithGoogleServicesComplete", success, access_token);
    }

    @Implementation
    protected static void HandleSignOutWithGoogleServicesComplete(boolean success, String errorMsg) {
        NativeCalls.call("Common.HandleSignOutWithGoogleServicesComplete", success, errorMsg);
    }

    @Implementation
    protected static void HandleSignInWithQQComplete(boolean success, String access_token) {
        NativeCalls.call("Common.HandleSignInWithQQComplete", success, access_token);
    }

    @Implementation
    protected static void HandleSignOutWithQQComplete(boolean success, String errorMsg) {
        NativeCalls.call("Common.HandleSignOutWithQQComplete", success, errorMsg);
    }

    @Implementation
    protected static void LoginChannelSuccessCallBack(String account) {
        NativeCalls.call("Common.LoginChannelSuccessCallBack", account);
    }

    @Implementation
    protected static void LoginChannelFailedCallBack(String message, int errorCode) {
        NativeCalls.call("Common.LoginChannelFailedCallBack", message, errorCode);
    }
}
