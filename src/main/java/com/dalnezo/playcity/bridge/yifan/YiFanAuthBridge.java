/*
 * Bridges native game code to the AuthFacade account service: it signs in through QQ or WeChat,
 * registers device and social accounts, logs in by user id, deletes accounts and sets or lifts
 * blacklist entries. Most requests come in as a JSON string holding the arguments plus a funcId;
 * the facade callback builds a JSON reply with an is_success flag and passes it to
 * AndroidCommon.callbackCPPFunction under that funcId. The QQ and WeChat sign-in and sign-out
 * calls instead report through the native Handle… methods. Static fields hold the session: a
 * device ID cached and stored in shared preferences under "uuid", the current user, archive and
 * bound socials, and the previous account's social binding.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenratra.auth.api.AuthFacade;
import com.zenratra.auth.callback.AccountInfoCallback;
import com.zenratra.auth.callback.AuthCallback;
import com.zenratra.auth.callback.AuthCallback2;
import com.zenratra.auth.callback.BindAccountsCallback;
import com.zenratra.auth.callback.CaptchaCallback;
import com.zenratra.auth.callback.ProfileCallback;
import com.zenratra.auth.callback.StatusCallback;
import com.zenratra.auth.m.SType;
import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.auth.login.AuthResult2;
import com.zenratra.auth.login.LoginCallback;
import com.zenratra.auth.api5.StorageApi;
import com.zenratra.auth.api5.VersionQueryCallback;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.sdk.firebase.AndroidBridgeFirebaseCrashlytics;
import com.dalnezo.playcity.bridge.utils.CTLogger;
import com.dalnezo.playcity.bridge.utils.JSONUtils;

import java.util.ArrayList;
import java.util.UUID;

import org.cocos2dx.cpp.Common;
import org.cocos2dx.cpp.SharedPreferencesUtil;

public final class YiFanAuthBridge {

    private static final String TAG = "YiFanAuthBridge";

    /**
     * Device ID returned by getDID. It stays empty until the first getDID call, and cleanDID
     * resets it to empty so the next call rebuilds it.
     */
    private static String cached_did_ = "";

    /**
     * Bound-socials string as given by setCurrentBoundSocials. It is stored unparsed, and
     * logoutYiFan resets it to empty.
     */
    private static String bound_socials_ = "";

    /**
     * Session user id and archive id. getOldUserId combines them when no old user id has been set,
     * and logoutYiFan resets both.
     */
    private static String current_yifan_user_id_ = "";
    private static int current_archive_id_ = 0;

    /**
     * Previous account's user id, social type and social id, filled from JSON by
     * setOldBoundSocialInfo and cleared by logoutYiFan.
     */
    private static String old_user_id_ = "";
    private static String old_social_type_ = "";
    private static String old_social_id_ = "";

    /**
     * Implemented in native code. The sign-in handlers get the facade user id on success and "" on
     * failure; the sign-out handlers always get "".
     */
    public static native void HandleSignInWithQQComplete(boolean isSuccess, String errMsg);
    public static native void HandleSignInWithWechatComplete(boolean isSuccess, String errMsg);
    public static native void HandleSignOutWithQQComplete(boolean isSuccess, String errMsg);
    public static native void HandleSignOutWithWechatComplete(boolean isSuccess, String errMsg);

    /**
     * Returns the social account string only when the facade's current user signed in through QQ.
     * It returns "" when there is no user, when the user has another social type, or when the
     * facade throws.
     */
    public static String GetQQUserId() {
        try {
            YFAutoUser userInfo = AuthFacade.getUserInfo();
            if (userInfo == null || userInfo.getStype() != SType.QQ) {
                Log.d(TAG, "---GetQQUserId--is null");
                return "";
            }
            Log.d(TAG, "---GetQQUserId--is true--getSaccount:" + userInfo.getSaccount());
            return userInfo.getSaccount();
        } catch (Exception e) {
            Log.d(TAG, "---GetQQUserId Exception--is null");
            e.printStackTrace();
        }
        Log.d(TAG, "---GetQQUserId--is null");
        return "";
    }

    /**
     * Same as GetQQUserId but checks for the WECHAT social type. It returns "" in every other
     * case, including exceptions.
     */
    public static String GetWechatUserId() {
        try {
            YFAutoUser userInfo = AuthFacade.getUserInfo();
            if (userInfo == null || userInfo.getStype() != SType.WECHAT) {
                Log.d(TAG, "---GetWechatUserId--is null");
                return "";
            }
            Log.d(TAG, "----YiFans -GetWechatUserId--is true--getSaccount:" + userInfo.getSaccount());
            return userInfo.getSaccount();
        } catch (Exception e) {
            Log.d(TAG, "---GetWechatUserId--Exception is false--- ");
            e.printStackTrace();
        }
        Log.d(TAG, "---GetWechatUserId--is null");
        return "";
    }

    /**
     * A social account counts as bound here when the facade's current user is signed in with that
     * type, so both checks simply delegate to the logged-in tests.
     */
    public static boolean IsBoundQQToYiFan() {
        return IsQQLoggedin();
    }
    public static boolean IsBoundWechatToYiFan() {
        return IsWechatLoggedin();
    }

    /**
     * True only when the facade has a current user whose social type is QQ. An exception from the
     * facade is logged and gives false.
     */
    public static boolean IsQQLoggedin() {
        try {
            YFAutoUser userInfo = AuthFacade.getUserInfo();
            if (userInfo != null && userInfo.getStype() == SType.QQ) {
                Log.d(TAG, "---IsQQLoggedin--is true--userId- " + userInfo.getUserid());
                return true;
            }
        } catch (Exception e) {
            Log.d(TAG, "---IsQQLoggedin--Exception is false--- ");
            e.printStackTrace();
        }
        Log.d(TAG, "---IsQQLoggedin--is false--- ");
        return false;
    }

    /**
     * Logs the user id and type name first whenever a user exists. Any exception raised while
     * reading them is caught and the method answers false, the same as a non-WeChat user.
     */
    public static boolean IsWechatLoggedin() {
        try {
            YFAutoUser userInfo = AuthFacade.getUserInfo();
            if (userInfo != null) {
                Log.d(TAG, "---IsWechatLoggedin----userId- " + userInfo.getUserid());
                Log.d(TAG, "---IsWechatLoggedin----getStype- " + userInfo.getStype().getName());
            }
            if (userInfo != null && userInfo.getStype() == SType.WECHAT) {
                Log.d(TAG, "---IsWechatLoggedin--is true--userId- " + userInfo.getUserid());
                return true;
            }
        } catch (Exception e) {
            Log.d(TAG, "---IsWechatLoggedin--Exception is false--- ");
            e.printStackTrace();
        }
        Log.d(TAG, "---IsWechatLoggedin--is false--- ");
        return false;
    }

    /**
     * Starts the facade's QQ login on the UI thread with the device ID from getDID and the "cn"
     * region, then reports the result to native code asynchronously.
     */
    public static void SignInWithQQ() {
        YiFanAuthBridge.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "---SignInWithQQ----- ");
                AuthFacade.loginQq(getDID(),AndroidCommon.appActivity, "cn", new AuthCallback2() {
                    @Override
                    public void onSuccess(YFAutoUser yfAutoUser) {
                        Log.d(TAG, "---doQQLogin----userId- " + yfAutoUser.getUserid());
                        // Native code is told first and analytics updated after. The analytics
                        // account is read back through GetQQUserId, so it is "" if the facade's
                        // current user is not of QQ type at that moment.
                        HandleSignInWithQQComplete(true, yfAutoUser.getUserid());
                        AnalyticsManager.SetUserUniqueID(yfAutoUser.getUserid());
                        AnalyticsManager.LoginDataAccount(GetQQUserId(), SType.QQ.getName());
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Log.d(TAG, "---doQQLogin----failed msg- " + s);
                        HandleSignInWithQQComplete(false, "");
                    }
                });
            }
        });
    }

    /**
     * WeChat counterpart of SignInWithQQ: same device ID, region and thread handling. It logs
     * every profile field before reporting.
     */
    public static void SignInWithWechat() {
        YiFanAuthBridge.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "---SignInWithWechat----- ");
                AuthFacade.loginWechat(getDID(),AndroidCommon.appActivity, "cn", new AuthCallback2() {

                    @Override
                    public void onSuccess(YFAutoUser yfAutoUser) {
                        Log.d(TAG, "---doWechatLogin----getUserid- " + yfAutoUser.getUserid());
                        Log.d(TAG, "---doWechatLogin----getStype- " + yfAutoUser.getStype());
                        Log.d(TAG, "---doWechatLogin----getSaccount- " + yfAutoUser.getSaccount());
                        Log.d(TAG, "---doWechatLogin----getUserName- " + yfAutoUser.getUserName());
                        Log.d(TAG, "---doWechatLogin----getUserIcon- " + yfAutoUser.getUserIcon());
                        Log.d(TAG, "---doWechatLogin----getBundleid- " + yfAutoUser.getBundleid());
                        HandleSignInWithWechatComplete(true, yfAutoUser.getUserid());
                        AnalyticsManager.SetUserUniqueID(yfAutoUser.getUserid());
                        // The account reported to analytics comes from GetWechatUserId, which
                        // re-reads the facade's current user instead of using the yfAutoUser just
                        // received.
                        AnalyticsManager.LoginDataAccount(GetWechatUserId(), SType.WECHAT.getName());
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Log.d(TAG, "---doWechatLogin----failed msg- " + s);
                        HandleSignInWithWechatComplete(false, "");
                    }
                });
            }
        });
    }

    /**
     * Runs on the caller's thread and reports synchronously. It and SignOutWithWechat call the
     * same AuthFacade.logout and differ only in which native handler they notify.
     */
    public static void SignOutWithQQ() {
        Log.d(TAG, "---SignOutWithQQ----- ");
        // Native code is told true when the facade's sign-out went through and false otherwise.
        if (AuthFacade.logout()) {
            HandleSignOutWithQQComplete(true, "");
        } else {
            HandleSignOutWithQQComplete(false, "");
        }
    }

    public static void SignOutWithWechat() {
        Log.d(TAG, "---SignOutWithWechat----- ");
        if (AuthFacade.logout()) {
            HandleSignOutWithWechatComplete(true, "");
        } else {
            HandleSignOutWithWechatComplete(false, "");
        }
    }

    /**
     * Posts the runnable to the activity's UI thread when an activity exists. Without one it runs
     * synchronously on the calling thread, so callers must not assume it returns before the work
     * is done.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (AndroidCommon.appActivity != null) {
            AndroidCommon.appActivity.runOnUiThread(runnable);
        } else {
            Log.i(TAG, "Runnable executed in current thread.");
            runnable.run();
        }
    }

    /**
     * Reads user_id, archive_id and funcId from the JSON and asks the facade for a verify-code
     * status. The reply carries is_success and status, or error_code and error_msg.
     */
    public static void checkVerifyCode(final String strJson) {
        CTLogger.devWithTag(TAG, "checkVerifyCode strJson = " + strJson);

        final JSONObject jsonObject = JSONUtils.toObject(strJson);
        String user_id = JSONUtils.getString(jsonObject, "user_id");
        int archive_id = JSONUtils.getInt(jsonObject, "archive_id");
        final int funcId = JSONUtils.getInt(jsonObject, "funcId");

        AuthFacade.checkVerifyCode(user_id, archive_id, new StatusCallback() {
            @Override
            public void onSuccess(int status) {
                CTLogger.devWithTag(TAG, "checkVerifyCode onSuccess status = " + status);
                JSONObject retJSONObject = new JSONObject();
                retJSONObject.put("is_success", true);
                retJSONObject.put("status", status);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
            }

            @Override
            public void onFailed(int error_code, String error_msg) {
                CTLogger.devWithTag(TAG, "checkVerifyCode onFailed error_code = " + error_code + ", error_msg = " + error_msg);
                JSONObject retJSONObject = new JSONObject();
                retJSONObject.put("is_success", false);
                retJSONObject.put("error_code", error_code);
                retJSONObject.put("error_msg", error_msg);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
            }
        });
    }

    /**
     * Unlike the other JSON handlers, funcId arrives as a separate argument rather than inside
     * strJson. Only user_id and archive_id are read from the JSON, and the facade takes them as
     * archive id first, then user id.
     */
    public static void deleteUserAccount(final String strJson, final int funcId) {
        CTLogger.devWithTag(TAG, "deleteUserAccount user_id = " + strJson);

        final JSONObject jsonObject = JSONUtils.toObject(strJson);
        String user_id = JSONUtils.getString(jsonObject, "user_id");
        int archive_id = JSONUtils.getInt(jsonObject, "archive_id");

        AuthFacade.destroyUser(archive_id, user_id, new CaptchaCallback() {
            @Override
            public void onDestroySuccess() {
                CTLogger.devWithTag(TAG, "deleteUserAccount success");
                //先清除本地依范缓存
                YFDatabaseManager.CleanYiFanLocalStorage();

                // Local storage is cleared before the success reply is built, so native code only
                // hears of success once the cached account data is gone.
                JSONObject retJSONObject = new JSONObject();
                retJSONObject.put("is_success", true);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
            }

            @Override
            public void onDestroyFailed(String msg) {
                CTLogger.devWithTag(TAG, "deleteUserAccount failed, error_msg = " + msg);
                JSONObject retJSONObject = new JSONObject();
                retJSONObject.put("is_success", false);
                retJSONObject.put("error_msg", msg);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
            }
        });
    }

    /**
     * Runs the facade's social login for the given type, mapped through YiFanCommon.getSocialType,
     * and returns only the social id; it does not sign in to an account. The success reply echoes
     * the caller's socialType string.
     */
    public static void getSocialInfo(final String socialType, final int funcId) {
        CTLogger.devWithTag(TAG, "getSocialInfo socialType = " + socialType);

        // This posts straight to AndroidCommon.appActivity rather than going through
        // runOnMainThread, so an activity must exist when it is called.
        AndroidCommon.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AuthFacade.startSocialLogin(AndroidCommon.appActivity, YiFanCommon.getSocialType(socialType), new LoginCallback() {
                    @Override
                    public void onSuccess(AuthResult2 authInfo) {
                        CTLogger.devWithTag(TAG, "getSocialInfo onSuccess");
                        JSONObject retJSONObject = new JSONObject();
                        retJSONObject.put("is_success", true);
                        retJSONObject.put("social_type", socialType);
                        retJSONObject.put("social_id", authInfo.socialId);
                        AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
                    }

                    @Override
                    public void onFailed(SType type, int errorCode, String errorMsg) {
                        CTLogger.devWithTag(TAG, "getSocialInfo onFailed code = " + errorCode + ", msg = " + errorMsg);
                        JSONObject retJSONObject = new JSONObject();
                        retJSONObject.put("is_success", false);
                        retJSONObject.put("error_code", errorCode);
                        retJSONObject.put("error_msg", errorMsg);
                        AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
                    }

                    @Override
                    public void onCancel(SType type) {
                        CTLogger.devWithTag(TAG, "getSocialInfo onCancel");
                        // A user cancel is reported as a failure with error_code 0 and error_msg
                        // "Cancel", which is how native code can tell it apart from a real error.
                        JSONObject retJSONObject = new JSONObject();
                        retJSONObject.put("is_success", false);
                        retJSONObject.put("error_code", 0);
                        retJSONObject.put("error_msg", "Cancel");
                        AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
                    }
                });
            }
        });
    }

    /**
     * Asks the facade for the verify code needed before deleting an account, using user_id and
     * archive_id from the JSON. On success the reply carries the code under "code".
     */
    public static void getVerifycode(final String strJson) {
        CTLogger.devWithTag(TAG, "getVerifycode strJson = " + strJson);

        final JSONObject jsonObject = JSONUtils.toObject(strJson);
        String user_id = JSONUtils.getString(jsonObject, "user_id");
        int archive_id = JSONUtils.getInt(jsonObject, "archive_id");
        final int funcId = JSONUtils.getInt(jsonObject, "funcId");

        AuthFacade.fetchDestroyVerifyCode(user_id, archive_id, new AccountInfoCallback() {
            @Override
            public void onSuccess(String code) {
                CTLogger.devWithTag(TAG, "getVerifycode onSuccess code = " + code);
                JSONObject retJSONObject = new JSONObject();
                retJSONObject.put("is_success", true);
                retJSONObject.put("code", code);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
            }

            @Override
            public void onFailed(int error_code, String error_msg) {
                CTLogger.devWithTag(TAG, "getVerifycode onFailed error_code = " + error_code + ", error_msg = " + error_msg);
                JSONObject retJSONObject = new JSONObject();
                retJSONObject.put("is_success", false);
                retJSONObject.put("error_code", error_code);
                retJSONObject.put("error_msg", error_msg);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
            }
        });
    }

    /**
     * Lifts a blacklist entry for user_id and archive_id. The archive_keys string is turned into a
     * list of keys before the facade call, and the reply holds is_success plus any error.
     */
    public static void handlerCancelYiFanBlacklist(final String strJSON) {
        CTLogger.devWithTag(TAG, "cancelAction strJson = " + strJSON);

        final JSONObject jsonObject = JSONUtils.toObject(strJSON);
        String user_id = JSONUtils.getString(jsonObject, "user_id");
        int archive_id = JSONUtils.getInt(jsonObject, "archive_id");
        String archive_keys = JSONUtils.getString(jsonObject, "archive_keys");
        final int funcId = JSONUtils.getInt(jsonObject, "funcId");

        // Parses archive_keys as comma-separated items that may be wrapped in one pair of braces.
        // For example " {a, b,,c} " becomes [a, b, c]. A null, empty or "{}" value gives an empty
        // list, which is still sent to the facade.
        ArrayList<String> archiveArray = new ArrayList<String>();
        if (archive_keys != null) {
            String keyArrStr = archive_keys.trim();
            if (!keyArrStr.isEmpty() && !keyArrStr.equals("{}")) {
                // Only an enclosing pair of braces is stripped. Text without them is split as it
                // is, so a value like "a,b" also yields [a, b].
                if (keyArrStr.startsWith("{") && keyArrStr.endsWith("}") && keyArrStr.length() >= 2) {
                    int startIndex = 1;
                    int endIndex = keyArrStr.length() - 1; // Exclude the last character
                    keyArrStr = keyArrStr.substring(startIndex, endIndex).trim();
                }
                if (!keyArrStr.isEmpty()) {
                    // Empty pieces from doubled or trailing commas are trimmed away and dropped
                    // rather than sent as empty keys.
                    String[] contentArr = keyArrStr.split(",");
                    for (String strItem : contentArr) {
                        String strTrimItem = strItem.trim();
                        if (!strTrimItem.isEmpty()) {
                            archiveArray.add(strTrimItem);
                        }
                    }
                }
            }
        }

        AuthFacade.cancelBlacklistAction(user_id, archive_id, archiveArray, new BindAccountsCallback() {
            @Override
            public void onSuccess() {
                CTLogger.devWithTag(TAG, "cancelAction onSuccess");
                JSONObject retJSONObject = new JSONObject();
                retJSONObject.put("is_success", true);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
            }

            @Override
            public void onFailed(int error_code, String error_msg) {
                CTLogger.devWithTag(TAG, "cancelAction onFailed error_code = " + error_code + ", error_msg = " + error_msg);
                JSONObject retJSONObject = new JSONObject();
                retJSONObject.put("is_success", false);
                retJSONObject.put("error_code", error_code);
                retJSONObject.put("error_msg", error_msg);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
            }
        });
    }

    /**
     * Sets a blacklist state for user_id and archive_id, passing action_type and abnormal_reason
     * to the facade. On success it returns the five values the facade reports.
     */
    public static void handlerYiFanBlacklist(final String strJSON) {
        CTLogger.devWithTag(TAG, "abnormalUser strJson = " + strJSON);

        final JSONObject jsonObject = JSONUtils.toObject(strJSON);
        String user_id = JSONUtils.getString(jsonObject, "user_id");
        int archive_id = JSONUtils.getInt(jsonObject, "archive_id");
        final int action_type = JSONUtils.getInt(jsonObject, "action_type");
        final int abnormalReasonInput = JSONUtils.getInt(jsonObject, "abnormal_reason");
        final int funcId = JSONUtils.getInt(jsonObject, "funcId");

        AuthFacade.setBlacklist(user_id, archive_id, action_type, abnormalReasonInput, new AuthCallback() {
            @Override
            public void onSuccess(int abnormal_user, long abnormal_time, long abnormal_reason, long cancel_abnormal, long cancel_time) {
                CTLogger.devWithTag(TAG, "abnormalUser onSuccess case1 abnormal_user = " + abnormal_user);
                // With action_type 1, the reply always says abnormal_user 1, whatever value the
                // facade returned. For example, a server value of 0 is reported as 1. Any other
                // action_type passes the server value through.
                if (action_type == 1) {
                    abnormal_user = 1;
                }
                CTLogger.devWithTag(TAG, "abnormalUser onSuccess case2 abnormal_user = " + abnormal_user);
                JSONObject retJSONObject = new JSONObject();
                retJSONObject.put("abnormal_user", abnormal_user);
                retJSONObject.put("abnormal_time", abnormal_time);
                retJSONObject.put("abnormal_reason", abnormal_reason);
                retJSONObject.put("cancel_abnormal", cancel_abnormal);
                retJSONObject.put("cancel_time", cancel_time);
                retJSONObject.put("is_success", true);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
            }

            @Override
            public void onFailed(int error_code, String error_msg) {
                CTLogger.devWithTag(TAG, "abnormalUser onFailed error_code = " + error_code + ", error_msg = " + error_msg);
                JSONObject retJSONObject = new JSONObject();
                retJSONObject.put("error_code", error_code);
                retJSONObject.put("error_msg", error_msg);
                retJSONObject.put("is_success", false);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
            }
        });
    }

    /**
     * Logs in to an existing account by user id, with funcId passed separately.
     * current_social_type is read and logged but does not affect the call.
     */
    public static void loginYiFanForId(final String strJSON, final int funcId) {
        final JSONObject jsonObject = JSONUtils.toObject(strJSON);
        final String userId = JSONUtils.getString(jsonObject, "user_id");
        final String socialType = JSONUtils.getString(jsonObject, "current_social_type");
        final String socialId = JSONUtils.getString(jsonObject, "current_social_id");

        CTLogger.devWithTag(TAG, "loginYiFanForId: userId = " + userId
                                  + ", current_social_type = " + socialType
                                  + ", current_social_id = " + socialId);

        // A non-empty current_social_id selects loginWithSocial with that id; an empty one falls
        // back to loginWithSocialToken with the user id alone. Both branches send the same reply
        // shape, with error_code 0 and an empty error_msg on success.
        if (!socialId.isEmpty()) {
            CTLogger.devWithTag(TAG, "loginWithSocial");
            AuthFacade.loginWithSocial(userId, socialId, new ProfileCallback() {
                @Override
                public void onSuccess() {
                    CTLogger.devWithTag(TAG, "loginWithSocial success");
                    JSONObject retJSONObject = new JSONObject();
                    retJSONObject.put("is_success", true);
                    retJSONObject.put("error_code", 0);
                    retJSONObject.put("error_msg", "");
                    AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
                    // The analytics user id is set only after native code has been called back,
                    // and only on success.
                    AnalyticsManager.SetUserUniqueID(userId);

                }

                @Override
                public void onFailed(int error_code, String error_msg) {
                    CTLogger.devWithTag(TAG, "loginWithSocial failed"
                                              + ", error_code = " + error_code
                                              + ", error_msg = " + error_msg);
                    JSONObject retJSONObject = new JSONObject();
                    retJSONObject.put("is_success", false);
                    retJSONObject.put("error_code", error_code);
                    retJSONObject.put("error_msg", error_msg);
                    AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
                }
            });
        } else {
            CTLogger.devWithTag(TAG, "loginWithUserid");
            AuthFacade.loginWithSocialToken(userId, new ProfileCallback() {
                @Override
                public void onSuccess() {
                    CTLogger.devWithTag(TAG, "loginWithUserid success");
                    JSONObject retJSONObject = new JSONObject();
                    retJSONObject.put("is_success", true);
                    retJSONObject.put("error_code", 0);
                    retJSONObject.put("error_msg", "");
                    AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
                    AnalyticsManager.SetUserUniqueID(userId);
                }

                @Override
                public void onFailed(int error_code, String error_msg) {
                    CTLogger.devWithTag(TAG, "loginWithUserid failed"
                                              + ", error_code = " + error_code
                                              + ", error_msg = " + error_msg);
                    JSONObject retJSONObject = new JSONObject();
                    retJSONObject.put("is_success", false);
                    retJSONObject.put("error_code", error_code);
                    retJSONObject.put("error_msg", error_msg);
                    AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(retJSONObject));
                }
            });
        }
    }

    /**
     * Clears every session field except the device ID, so the next registration or login still
     * reuses the same DID. Only then does it sign out of the facade.
     */
    public static void logoutYiFan() {
        CTLogger.devWithTag(TAG, "logoutYiFan");
        current_yifan_user_id_ = "";
        old_user_id_ = "";
        old_social_type_ = "";
        old_social_id_ = "";
        current_archive_id_ = 0;
        bound_socials_ = "";

        AuthFacade.logout();
    }

    /**
     * Registers or links a social account for a user and archive, then queries the storage version
     * so the reply can carry an archive timestamp. Native code gets is_success true only when both
     * async steps succeed.
     */
    public static void registerSocialIdToYiFan(final String strJSON) {
        JSONObject jsonObject = JSONUtils.toObject(strJSON);
        int archive_id = JSONUtils.getInt(jsonObject, "archive_id");
        String user_id = JSONUtils.getString(jsonObject, "user_id");
        String current_bind_social_type = JSONUtils.getString(jsonObject, "current_bind_social_type");
        // Social type strings from the JSON are mapped to SType through YiFanCommon.getSocialType;
        // the current-bind type becomes the enum passed to the facade.
        SType current_bind_social_type_enum = YiFanCommon.getSocialType(current_bind_social_type);
        String current_bind_social_id = JSONUtils.getString(jsonObject, "current_bind_social_id");
        String related_social_type = JSONUtils.getString(jsonObject, "related_social_type");
        YiFanCommon.getSocialType(related_social_type);
        String related_social_id = JSONUtils.getString(jsonObject, "related_social_id");
        final int funcId = JSONUtils.getInt(jsonObject, "funcId");

        CTLogger.devWithTag(TAG, "registerSocialIdToYiFan"
                + " archive_id = " + archive_id
                + ", user_id = " + user_id
                + ", current_bind_social_type = " + current_bind_social_type
                + ", current_bind_social_id = " + current_bind_social_id
                + ", related_social_type = " + related_social_type
                + ", related_social_id = " + related_social_id);

        // The related social id and the current bind type and id go to the facade together with
        // the device ID from getDID and the area code from Common.
        AuthFacade.socialRegisterIfAccount(getDID(),
                user_id,
                archive_id,
                related_social_id,
                current_bind_social_type_enum,
                current_bind_social_id, Common.getAreaCode(),
                new AuthCallback2() {
                    @Override
                    public void onSuccess(final YFAutoUser yfAutoUser) {
                        CTLogger.devWithTag(TAG, "registerSocialIdToYiFan registWithSocial success"
                                + ", user_id = " + yfAutoUser.getUserid()
                                + ", archive_id = " + yfAutoUser.getArchive_id());
                        // The version query starts only after registration succeeds, so its
                        // callback can still read the archive id of the registered user from
                        // yfAutoUser.
                        StorageApi.fetchVersion(new VersionQueryCallback(){

                            @Override
                            public void onQueryVerFinished(long archiveTime) {
                                CTLogger.devWithTag(TAG, "registerSocialIdToYiFan queryArchive_time success"
                                        + ", archiveId = " + yfAutoUser.getArchive_id()
                                        + ", archiveTime = " + archiveTime);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("is_success", true);
                                // On success the overloaded keys hold the archive id and the bound
                                // social id; on failure the same keys hold the error code and
                                // message.
                                jsonObject.put("error_code_or_archive_id", yfAutoUser.getArchive_id());
                                jsonObject.put("error_msg_or_social_id", current_bind_social_id);
                                // archiveTime is sent as a double rather than a long.
                                jsonObject.put("timestamp", (double) archiveTime);
                                jsonObject.put("user_id", yfAutoUser.getUserid());
                                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(jsonObject));
                                // Analytics gets the user_id from the request JSON, not the id
                                // returned by the facade.
                                AnalyticsManager.SetUserUniqueID(user_id);
                            }

                            @Override
                            public void onQueryVerFailed(int errorcode, String msg) {
                                CTLogger.devWithTag(TAG, "registerSocialIdToYiFan onQueryVerFailed"
                                        + ", error_code = " + errorcode
                                        + ", error_msg = " + msg);
                                // A failed version query is reported like a failed registration,
                                // with archive id 0, timestamp 0 and empty user_id, even though
                                // the registration itself succeeded.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("is_success", false);
                                jsonObject.put("error_code_or_archive_id", 0);
                                jsonObject.put("error_msg_or_social_id", msg);
                                jsonObject.put("timestamp", 0);
                                jsonObject.put("user_id", "");
                                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(jsonObject));
                            }
                        });
                    }

                    @Override
                    public void onFailed(int error_code, String error_msg) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("is_success", false);
                        jsonObject.put("error_code_or_archive_id", error_code);
                        jsonObject.put("error_msg_or_social_id", error_msg);
                        jsonObject.put("timestamp", 0);
                        jsonObject.put("user_id", "");
                        AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(jsonObject));
                    }
                });
    }

    /**
     * Registers an account tied to the device ID and area code. The reply's
     * error_code_or_archive_id and error_msg_or_user_id hold the archive id and user id on
     * success, or the error code and message on failure.
     */
    public static void registerYiFan(final int funcId) {
        CTLogger.devWithTag(TAG, "registerYiFan");
        SType oldLoginType = AuthFacade.getLoginType();
        String oldSocialId = AuthFacade.getCurrentSAccount();
        if (oldLoginType != null && oldSocialId != null) {
            CTLogger.devWithTag(TAG, String.format("registerYiFan oldSocialType = %s, oldSocialId = %s", oldLoginType.getName(), oldSocialId));

            // Only a previous login of type IDFA is signed out before registering. Other social
            // logins stay active, and their details can still appear in the reply.
            if (oldLoginType == SType.IDFA) {
                AuthFacade.logout();
            }
        }
        AuthFacade.registerDeviceAlias(getDID(), Common.getAreaCode(), new AuthCallback2() {
            @Override
            public void onSuccess(YFAutoUser yfAutoUser) {
                CTLogger.devWithTag(TAG, "registerYiFan success"
                                        + ", user_id = " + yfAutoUser.getUserid()
                                        + ", archive_id = " + yfAutoUser.getArchive_id());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("is_success", true);
                jsonObject.put("error_code_or_archive_id", yfAutoUser.getArchive_id());
                jsonObject.put("error_msg_or_user_id", yfAutoUser.getUserid());
                // old_social_type and old_social_id are re-read from the facade when the callback
                // runs, not taken from the values logged before registration. Each is left out
                // when the facade returns null.
                if (AuthFacade.getLoginType() != null) {
                    jsonObject.put("old_social_type", AuthFacade.getLoginType().getName());
                }
                if (AuthFacade.getCurrentSAccount() != null) {
                    jsonObject.put("old_social_id", AuthFacade.getCurrentSAccount());
                }
                // The crash-reporting user id is set to the new user id before native code is
                // called back. The failure path leaves it unchanged.
                AndroidBridgeFirebaseCrashlytics.setCrashlyUserID(yfAutoUser.getUserid());
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(jsonObject));
            }

            @Override
            public void onFailed(int error_code, String error_msg) {
                CTLogger.devWithTag(TAG, "registerYiFan failed"
                                          + ", error_code = " + error_code
                                          + ", error_msg = " + error_msg);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("is_success", false);
                jsonObject.put("error_code_or_archive_id", error_code);
                jsonObject.put("error_msg_or_user_id", error_msg);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(jsonObject));
            }
        });
    }

    /**
     * Empties both the in-memory and the stored device ID, so the next getDID call builds a new
     * one.
     */
    public static void cleanDID() {
        CTLogger.devWithTag(TAG, "CleanDID");
        cached_did_ = "";
        AndroidCommon.shared.putString("uuid", "");
    }

    /**
     * Resolves the device ID in order: the cached value, then the "uuid" preference, then
     * AnalyticsManager.getAdjustID, then a random UUID. A newly built value is written back to
     * "uuid" so it stays the same across launches.
     */
    public static String getDID() {
        if (cached_did_ != null && !cached_did_.isEmpty()) {
            return cached_did_;
        }
        // When the preferences object is missing, the lookup counts as empty and falls through to
        // building a new ID. That ID is then kept in memory only.
        cached_did_ = AndroidCommon.shared != null ? AndroidCommon.shared.getString("uuid", "") : "";
        if (cached_did_ != null && cached_did_.isEmpty()) {
            CTLogger.devWithTag(TAG, "generate use Adjust");
            cached_did_ = AnalyticsManager.getAdjustID();

            if (cached_did_ == null || cached_did_.isEmpty()){
                CTLogger.devWithTag(TAG, "generate use UUID");
                // This UUID is used only when both the stored value and the analytics ID are null
                // or empty.
                cached_did_ = UUID.randomUUID().toString();
            }

            CTLogger.devWithTag(TAG, "generate DID = " + cached_did_);

            SharedPreferencesUtil shared = AndroidCommon.shared;
            if (shared != null) {
                shared.putString("uuid", cached_did_);
            }
        }
        return cached_did_;
    }

    public static void setCurrentArchiveId(int archive_id) {
        current_archive_id_ = archive_id;
    }

    public static int getCurrentArchiveId() {
        return current_archive_id_;
    }

    public static void setCurrentBoundSocials(String bound_socials) {
        bound_socials_ = bound_socials;
    }

    public static String getCurrentBoundSocials() {
        return bound_socials_;
    }

    public static void setCurrentUserId(String userId) {
        current_yifan_user_id_ = userId;
    }

    public static String getCurrentUserId() {
        return current_yifan_user_id_;
    }

    /**
     * Replaces all three old-binding fields from the JSON keys user_id, social_type and social_id.
     */
    public static void setOldBoundSocialInfo(String strJSON) {
        final JSONObject jsonObject = JSONUtils.toObject(strJSON);
        old_user_id_ = JSONUtils.getString(jsonObject, "user_id");
        old_social_type_ = JSONUtils.getString(jsonObject, "social_type");
        old_social_id_ = JSONUtils.getString(jsonObject, "social_id");
    }

    /**
     * Returns the stored old user id when one is set. Otherwise it builds "<current user
     * id>-<archive id>", for example "u42" with archive 3 gives "u42-3", or returns "" when there
     * is no current user.
     */
    public static String getOldUserId() {
        if (old_user_id_.isEmpty()) {
            if (current_yifan_user_id_.isEmpty()) {
                return "";
            }
            return current_yifan_user_id_+ "-" + current_archive_id_;
        }
        return old_user_id_;
    }

    public static String getOldSocialType() {
        return old_social_type_;
    }

    public static String getOldSocialId() {
        return old_social_id_;
    }

}
