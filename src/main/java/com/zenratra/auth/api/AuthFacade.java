/*
 * Exposes static entry points for registering a device, running a social login and binding its
 * account, migrating a legacy user, querying and registering a passport account id, and reading or
 * updating the signed-in user. State lives in public static fields (business ids, the device id
 * given at init, the last account id, several flags) and in two objects held by AuthApiClient: the
 * current YFAutoUser and the cached YFUser. The getters read these and return "" or -1 when one is
 * absent. Each registration path builds a fresh YFAutoUser from the server reply plus fields read
 * from the previous user, installs it with AuthApiClient.setCurrentAutoUser and only then notifies
 * the caller. The rest depends on onApploctionCreated having run, since it sets the application
 * that isSocialSdkAvailable reads and initialises CacheStore and AuthApiClient.
 */
package com.zenratra.auth.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.zenratra.auth.callback.AccountInfoCallback;
import com.zenratra.auth.callback.AuthCallback;
import com.zenratra.auth.callback.AuthCallback2;
import com.zenratra.auth.callback.BindAccountsCallback;
import com.zenratra.auth.callback.CaptchaCallback;
import com.zenratra.auth.callback.DeviceRegCallback;
import com.zenratra.auth.callback.MoveUserCallback;
import com.zenratra.auth.callback.ProfileCallback;
import com.zenratra.auth.callback.SocialRegCallback;
import com.zenratra.auth.callback.StatusCallback;
import com.zenratra.auth.api2.AuthApiClient;
import com.zenratra.auth.api2.CacheStore;
import com.zenratra.auth.api2.DeviceIdProvider;
import com.zenratra.auth.core.ContextHolder;
import com.zenratra.auth.listener.AuthStateListener;
import com.zenratra.auth.login.AuthResult2;
import com.zenratra.auth.login.LoginCallback;
import com.zenratra.auth.m.SType;
import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.auth.m.YFUser;
import com.zenratra.auth.social.SocialLoginManager;
import com.zenratra.auth.storage.YFSharePreferenceUtil;
import com.zenratra.rankinglist.d.SdkInfo;
import com.zenratra.rankinglist.d.UpLoadUtil;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.DLog;
import com.zenratra.utils.StringUtils;

import java.util.ArrayList;
import java.util.UUID;

/**
 * YiFans 用户认证和账户管理的对外接口：设备注册、社交登录/注册、老用户迁移、通行证查询与用户信息管理。
 */
public class AuthFacade {

    /** 1.x 业务标识 bundleid，未设置时读取 meta-data ZENRATRA_BUNDLEID，再退回包名 */
    public static String bundleId = "";
    
    /** 2.x 业务标识 bid，未设置时读取 meta-data ZENRATRA_STORNG_BID，再退回包名 */
    public static String bid = "";
    
    /** 初始化时指定的设备唯一标识 */
    public static String initDeviceId = "";

    /** 通行证查询返回的 account_id */
    public static String accountId = "";

    /** 社交登录开关 */
    public static boolean socialEnabled = true;
    
    /** 自动注册标识 */
    public static boolean autoRegisterFlag;

    /** 全局Application实例 */
    public static Application application;

    /** 国内投放渠道：账号服务走国内域名 */
    public static boolean inLand;

    /**
     * Only stores the flag for isInLand to read back; no method in this class branches on it.
     */
    public static void setInLand(boolean inLand) {
        AuthFacade.inLand = inLand;
    }

    public static boolean isInLand() {
        return inLand;
    }

    /**
     * Passes straight to AuthApiClient.destroyUser with the archive id first; there is no
     * try/catch here, so anything thrown reaches the caller instead of the callback.
     */
    public static void destroyUser(int archiveId, String userId, CaptchaCallback captchaCallback) {
        AuthApiClient.destroyUser(archiveId, userId, captchaCallback);
    }

    /**
     * Binding step used by socialLoginWithAccount. An empty newSAccont fails with -104; otherwise
     * it calls socialRegisterByType, which always sends reg type 0. Exceptions thrown while
     * starting the request are logged here.
     */
    public static void socialRegisterIfAccount(String deviceId, String userId, int archiveId, String oldSAccount, SType sType, String newSAccont, String countryCode, AuthCallback2 authCallback2) {
        if(!TextUtils.isEmpty(newSAccont)){
            try {
                DLog.d("TEST--无论是否升级都进行社交注册");
                socialRegisterByType(
                        sType,
                        countryCode,
                        deviceId,
                        userId,
                        archiveId,
                        oldSAccount,
                        newSAccont,
                        authCallback2
                );
            }catch (Exception e){
                DLog.e(e);
            }
        }else{
            // Null callbacks are allowed, so this failure is simply dropped when none is given.
            if (authCallback2 != null) {
                authCallback2.onFailed(-104, "Failed, sAccount is null!");
            }
        }
    }


    /**
     * Wraps AuthApiClient.registerDevice and turns a synchronous exception into code 401 with the
     * exception message, the convention the other wrappers here follow. deviceRegister and
     * registerDeviceUser reach the server through this method.
     */
    public static void registerDevice(String deviceId, DeviceRegCallback deviceRegCallback){
        try {
            AuthApiClient.registerDevice(deviceId,deviceRegCallback);
        }catch (Exception e){
            DLog.e(e);
            if (deviceRegCallback != null) {
                deviceRegCallback.onFailed(401,e.getLocalizedMessage());
            }
        }
    }

    /**
     * 社交注册，reg_type 固定为 0
     * @param deviceId
     * @param userId
     * @param archiveId
     * @param oldSAccount
     * @param newSAccount
     * @param socialRegCallback
     */
    public static void socialRegisterRaw(String deviceId, String userId, int archiveId, String oldSAccount, String newSAccount, SocialRegCallback socialRegCallback){
        try {
            AuthApiClient.socialRegister(0,deviceId, userId, archiveId, oldSAccount, newSAccount, socialRegCallback);
        }catch (Exception e){
            DLog.e(e);
            if (socialRegCallback != null) {
                socialRegCallback.onFailed(401,e.getLocalizedMessage());
            }
        }
    }

    /**
     * 申请Facebook登录
     * @param deviceId
     * @param activity
     * @param countryCode
     * @param authCallback2
     */
    public static void loginFacebookById(int regType,String deviceId,Activity activity, String countryCode,AuthCallback2 authCallback2){
        socialLogin(regType,deviceId,activity,SType.FACEBOOK,countryCode,authCallback2);
    }



    /**
     * 移除监听器
     */
    public static void removeUserCallback(com.zenratra.auth.api.AuthStateListener newListener) {
        // Removes a listener added through setMainListener. The parameter is the api-package
        // AuthStateListener, not the listener-package type that the deprecated add/remove pair
        // uses.
        AuthApiClient.removeUserCallback(newListener);
    }



    /**
     * 申请Facebook登录
     *
     * @param activity the activity
     */
    public static void loginFacebook(String deviceId,Activity activity,String countryCode,AuthCallback2 authCallback) {
        // Same platform login as the ById variant, but the account is bound through
        // socialRegisterIfAccount and therefore with reg type 0.
        socialLoginWithAccount(deviceId,activity,SType.FACEBOOK,countryCode,authCallback);
    }

    /**
     * 已过期
     */
    @Deprecated
    public static void removeAuthListener(AuthStateListener l) {
        // Counterpart of setLegacyUserListener, taking the listener-package AuthStateListener
        // imported at the top.
        AuthApiClient.removeAuthListener(l);
    }

    /**
     * 申请Google登录，第一个参数为regType
     * @param activity the activity
     */
    public static void loginGoogleById(int regType,String deviceId, Activity activity, String countryCode,AuthCallback2 authCallback) {
        // Same flow as loginFacebookById; only the SType passed to socialLogin differs.
        socialLogin(regType,deviceId,activity,SType.GOOGLE,countryCode,authCallback);
    }

    public static void setBid(String bid){
        // Only assigns the field. onApploctionCreated fills bid from meta-data or the package name
        // only while it is still empty, so a value set before that call takes precedence.
        AuthFacade.bid = bid;
    }

    /**
     * 申请Google登录
     * @param deviceId
     * @param activity the activity
     */
    public static void loginGoogle(String deviceId, Activity activity,String countryCode,AuthCallback2 authCallback) {
        socialLoginWithAccount(deviceId,activity,SType.GOOGLE,countryCode,authCallback);
    }

    /**
     * 设置自动注册标志
     */
    public static void setAutoRegisterFlag(boolean autoRegisterFlag) {
        AuthFacade.autoRegisterFlag = autoRegisterFlag;
    }

    /**
     * 申请QQ登录
     * @param activity the activity
     */
    public static void loginQqById(int regType,String deviceId, Activity activity,String countryCode,AuthCallback2 authCallback) {
        socialLogin(regType,deviceId, activity, SType.QQ ,countryCode ,authCallback);
    }

    /**
     * 设置当前用户
     */
    public static void setUser(YFAutoUser user) {
        // Replaces the current user directly without any server request; every getter that reads
        // the current YFAutoUser sees what is set here.
        AuthApiClient.setCurrentAutoUser(user);
    }

    /**
     * 申请QQ登录
     * @param deviceId
     * @param activity the activity
     */
    public static void loginQq(String deviceId, Activity activity,String countryCode,AuthCallback2 authCallback) {
        socialLoginWithAccount(deviceId, activity, SType.QQ, countryCode,authCallback);
    }


    /**
     * 设置是否老用户标志
     * @param flag
     */
    public static void setLegacyUserFlag(boolean flag){
        // deviceRegister reads this flag as one of its conditions for migrating a legacy user;
        // while it is false, every device registration takes the plain path.
        legacyUserFlag = flag;
    }


    /**
     * 启动社交登录
     */
    public static void startSocialLogin(Activity activity, SType sType, LoginCallback loginCallback) {
        // Runs only the platform login and hands its result to loginCallback. Unlike socialLogin,
        // it binds no account and does not update the current user.
        SocialLoginManager.login(activity, sType, loginCallback);
    }

    public static void setBundleId(String bundleId) {
        // Same precedence as setBid: a bundle id set before onApploctionCreated keeps the
        // meta-data and package-name fallbacks from applying.
        AuthFacade.bundleId = bundleId;
    }

    /**
     * 申请Wechat （微信）登录
     *
     * @param activity the activity
     */
    public static void loginWechatById(int regType,String deviceId, Activity activity,String countryCode,AuthCallback2 authCallback) {
        socialLogin(regType,deviceId,activity, SType.WECHAT,countryCode,authCallback);
    }

    public static void setSocialEnabled(boolean socialEnabled) {
        AuthFacade.socialEnabled = socialEnabled;
    }

    /**
     * 申请Wechat （微信）登录
     * @param deviceId
     * @param activity the activity
     */
    public static void loginWechat(String deviceId, Activity activity,String countryCode,AuthCallback2 authCallback) {
        socialLoginWithAccount(deviceId,activity, SType.WECHAT,countryCode,authCallback);
    }

    /**
     * Checks social SDK availability with the stored application, then returns
     * AuthApiClient.logout's result unchanged.
     */
    public static boolean logout(){
        isSocialSdkAvailable();
        return AuthApiClient.logout();
    }

    /**
     * 获取当前用户的 d_user_id
     */
    public static String getDUserId() {
        // Device registration and migration set d_user_id to the server's user id, while social
        // registration carries the previous value forward, so this keeps the device-level id
        // across social logins.
        YFAutoUser u = AuthApiClient.getCurrentAutoUser();
        if(u == null) return "";
        return u.getD_user_id();
    }


    @Deprecated
    public static String getLegacyToken() {
        // Always returns null, whatever the state.
        return null;
    }

    public static int getUserToken() {
        // Returns -1 when there is no user. Device registration stores the server token, while
        // social registration and migration copy the token from the previous user.
        YFAutoUser u = AuthApiClient.getCurrentAutoUser();
        if(u == null) return -1;
        return u.getUser_token();
    }

    public static void selectArchive(int archiveId) {
        // Negative ids are ignored, which also covers the -1 that getArchiveId reports when no
        // user is set.
        if(archiveId<0)return;
        AuthApiClient.updateArchiveId(archiveId);
    }

    public static String getCachedValueFor(int regType, String deviceId) {
        // Uses the same key as queryPassport, the device id with the reg type appended: "abc" and
        // 2 give "abc2". It returns what queryPassport or registerPassport last stored there;
        // after an 836 failure that is the key itself.
        String key = deviceId + regType;
        return getCacheValue(key);
    }

    /**
     * @功能描述 修改用户昵称
     */
    public static void updateUserName(String name, UserInfoCallback userInfoCallback) {
        // Only the name is non-empty, so an empty name makes updateUserInfo fail locally without
        // sending a request.
        updateUserInfo("", "", name, userInfoCallback);

    }

    /**
     * 读取当前用户的archive_id
     */
    public static int getArchiveId() {
        // Returns -1 when no user is set, which selectArchive treats as invalid.
        YFAutoUser u = AuthApiClient.getCurrentAutoUser();
        if(u == null) return -1;
        return u.getArchive_id();
    }

    /**
     * @功能描述 修改用户头像
     */
    public static void updateUserIcon(String icon, UserInfoCallback userInfoCallback) {
        // Icon-only update; an empty icon fails locally through updateUserInfo's all-empty check.
        updateUserInfo("", icon, "", userInfoCallback);
    }



    /**
     * @return bid
     */
    public static String getBid() {
        return bid;
    }

    /**
     * 缓存userId
     *
     * @param userId
     */
    public static void updateUserId(String userId) {
        // Empty ids are dropped before reaching AuthApiClient, so the cached user id cannot be
        // cleared through this method.
        if (TextUtils.isEmpty(userId)) return;
        AuthApiClient.updateUserId(userId);
    }

    /**
     * 缓存用户userId，这是个系统内部的信息
     * [⚠️警告] 这是个系统内部的信息，不要随意修改
     *
     * @param userId
     * @param archiveId
     */
    public static void saveAccountCache(String userId, int archiveId) {
        // Unlike updateUserId, makes no empty check; both values go to AuthApiClient in a single
        // call.
        AuthApiClient.updateUserAndArchive(userId, archiveId);
    }


    public static String getStateKey() {
        // Joins user id and archive id with no separator: "u1" and 3 give "u13". With no current
        // user it yields "" followed by -1, that is "-1".
        return String.format("%s%s", getUserId(), getArchiveId());
    }

    /**
     * 更新用户信息，三项都为空时直接回调失败
     *
     * @param country_code
     * @param userIcon
     * @param userName
     * @param callback
     */
    public static void updateUserInfo(String country_code, String userIcon, String userName, UserInfoCallback callback) {
        // The request fails locally only when all three values are empty; if any one is non-empty,
        // the update is sent with the others passed exactly as given.
        if (TextUtils.isEmpty(country_code) && TextUtils.isEmpty(userIcon) && TextUtils.isEmpty(userName)) {
            if (callback != null) {
                callback.onUpdateFailed("updateUserInfo Failed, name, icon and countryCode are null");
            }
            return;
        }
        // AuthApiClient takes the values as name, icon, country code, the reverse of this method's
        // parameter order.
        AuthApiClient.updateCurrentUser(userName, userIcon, country_code, callback);
    }


    /**
     * 获取当前系统登录使用的did
     *
     * @return
     */
    public static String getDeviceId() {
        // loginWithSocialAuth sends this value, so it is "" until some registration path has
        // installed a user.
        YFAutoUser u = AuthApiClient.getCurrentAutoUser();
        if(u == null) return "";
        return u.getDevice_id();
    }

    /**
     * 修改用户国家码
     */
    public static void updateCountryCode(String countryCode, UserInfoCallback userInfoCallback) {
        // Country-only update; the empty icon and name are passed on as they are.
        updateUserInfo(countryCode, "", "", userInfoCallback);
    }

    /**
     * 用于老系统用户的数据迁移
     * @param deviceId
     * @param oldUserId
     * @param oldSAccount
     * @param moveUserCallback
     */
    public static void migrateLegacyUser(String deviceId,String oldUserId,String oldSAccount, MoveUserCallback moveUserCallback){
        // Used by moveUser. An exception thrown while sending becomes a 401 failure on
        // moveUserCallback.
        try {
            AuthApiClient.moveUser(deviceId, oldUserId, oldSAccount,moveUserCallback);
        }catch (Exception e){
            DLog.e(e);
            if (moveUserCallback != null) {
                moveUserCallback.onFailed(401,e.getLocalizedMessage());
            }
        }

    }

    @Deprecated
    public static YFUser getYFUser() {
        // Builds a user object through AuthApiClient.buildCurrentUser, whereas getCurrentUser
        // returns the cached YFUser.
        return AuthApiClient.buildCurrentUser();
    }
   public static YFUser getCurrentUser(){
        // The cached YFUser is separate from the YFAutoUser that the registration paths install.
        // The icon, name, login-type and legacy-account getters read this one.
        return AuthApiClient.getCachedUser();
    }
   public static  SType getLoginType(){
       YFUser u = AuthApiClient.getCachedUser();
       if(u == null) return null;
       return u.getStype();
    }

    /**
     * 获取当前系统使用的SAccount,老系统为account
     * @return
     */
    public static  String getCurrentSAccount(){
        // deviceRegister uses this together with getCurrentUserId to decide whether a legacy
        // account exists to migrate; getSAccount reads the current YFAutoUser instead.
        YFUser u = AuthApiClient.getCachedUser();
        if(u == null) return "";
        return u.getSaccount();
   }

    /**
     * 获取当前登录用户的icon
     *
     * @return
     */
    public static String getUserIcon() {
        // Each registration path copies this icon and getUserName into the new YFAutoUser, so the
        // display profile is kept when the user is re-registered.
        YFUser u = AuthApiClient.getCachedUser();
        if(u == null) return "";
        return u.getUserIcon();
    }

    /**
     * 获取当前登录用户的用户昵称
     *
     * @return
     */
    public static String getUserName() {
        YFUser u = AuthApiClient.getCachedUser();
        if(u == null) return "";
        return u.getUserName();
    }

    public static int getUserTokenOrDefault() {
        // Same as getUserToken, including -1 when no user is set; the social and migration records
        // take their token from here.
        return getUserToken();
    }

    public static String getCurrentUserId() {
        // Reads the cached YFUser rather than the current YFAutoUser that getUserId reads;
        // deviceRegister sends this one to migration as the old user id.
        YFUser u = AuthApiClient.getCachedUser();
        if(u == null) return "";
        return u.getUserid();
    }

    public static String setAccountId(String mAccountId) {
        // Returns its argument so the caller can assign and use it in one expression;
        // queryPassport then checks the field through getAccountId.
        accountId = mAccountId;
        return mAccountId;
    }

    /**
     * 获取业务标识 bundleid
     *
     * @return bundleid
     */
    public static String getBundleId() {
        return bundleId;
    }

    /**
     * 允许通过SType的方式进行注册
     *
     * @param regType
     * @param sType
     * @param deviceId
     * @param userId
     * @param archiveId
     * @param oldSAccount
     * @param newSAccount
     * @param authCallback2
     */
    public static void socialRegisterWithType(int regType, SType sType, String countryCode, String deviceId, String userId, int archiveId, String oldSAccount, String newSAccount, AuthCallback2 authCallback2) {
        // Sends a social registration with the caller's reg type and, on success, replaces the
        // current user with a social-login record built from the reply. The log runs only when
        // debugging.
        if(DLog.isDebug()){
            DLog.d("[YiFans_YFAuth] socialRegist 开始进行社交注册"
                    + " sType:" + sType.getName()
                    + "reg_type:" + regType
                    + " userid:" + userId
                    + " archive_id:" + archiveId
                    + " old_sAccount:" + oldSAccount
                    + " new_sAccount:" + newSAccount
                    + " device_id:" + deviceId
            );
        }
        // Wraps the caller's callback: a success becomes a fully built YFAutoUser, and failures
        // pass through with their code and message unchanged.
        SocialRegCallback regCallback = new SocialRegCallback() {
            @Override
            public void onRegistered(String userId, int archiveId, boolean isNew) {
                DLog.d("socialRegist onSuccess 社交注册成功 user_id:"+ userId + " archive_id:" + archiveId + " isNew:" + isNew + " reg_type:" + regType);
                if(isNew){
                    //新系统之前没有注册过
                    DLog.d("socialRegist 新系统没有注册过");
                }
                try {
                    // Fields not taken from the reply are read before setCurrentAutoUser replaces
                    // the current user. Icon and name come from the cached YFUser, d_user_id and
                    // the token from the previous YFAutoUser, and bundle id and bid from the
                    // static fields.
                    YFAutoUser yfAutoUser = new YFAutoUser();
                    //保存注册到第三方平台的账户信息
                    yfAutoUser.setSaccount(newSAccount);//saccount这是渠道提供的唯一账户信息
                    yfAutoUser.setNew(isNew);

                    yfAutoUser.setUser_stats(1);//0:匿名用户，1:社交登陆用户
                    yfAutoUser.setS_user_id(userId);
                    // Both s_user_id and userid take the id returned by social registration, while
                    // d_user_id keeps the device-registration id.
                    yfAutoUser.setUserid(userId);
                    yfAutoUser.setArchive_id(archiveId);
                    yfAutoUser.setUserIcon(getUserIcon());
                    yfAutoUser.setUserName(getUserName());
                    yfAutoUser.setStype(sType);//渠道登陆的类型
                    yfAutoUser.setDevice_id(deviceId);
                    yfAutoUser.setCountryCode(countryCode);
                    yfAutoUser.setD_user_id(getDUserIdValue());

                    yfAutoUser.setUser_token(getUserTokenOrDefault());
                    yfAutoUser.setBundleid(getBundleId());
                    yfAutoUser.setBid(getBid());
                    DLog.d("Ddvice_Reg_TEST--社交注册成功 保存用户信息 setNewCurrentUser:\n"+yfAutoUser.toString());
                    // The user is installed before the callback runs, so getters called from
                    // onSuccess already see the new user.
                    AuthApiClient.setCurrentAutoUser(yfAutoUser);
                    if (authCallback2 != null) {
                        authCallback2.onSuccess(yfAutoUser);
                    }
                }catch (Exception e) {
                    // If building or installing the user throws, the caller gets a 401 failure
                    // instead of a success.
                    DLog.e(e);
                    if (authCallback2 != null) {
                        authCallback2.onFailed(401,e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (authCallback2 != null) {
                    authCallback2.onFailed(i,s);
                }
            }
        };
        // Goes through socialRegisterRequest, so a synchronous exception also reaches
        // regCallback.onFailed as 401.
        socialRegisterRequest(regType,deviceId, userId, archiveId,oldSAccount, newSAccount,regCallback);
    }

    public static boolean isSocialEnabled() {
        return socialEnabled;
    }

    /**
     * 允许通过具体的类型进行社交登录，登录成功后进行社交注册
     * @param deviceId
     * @param activity
     * @param sType
     * @param authCallback2
     */
    public static void socialLogin(int regType,String deviceId,Activity activity,SType sType,String countryCode,AuthCallback2 authCallback2) {
        // An empty device id fails with -8809 before any platform login is started.
        if(TextUtils.isEmpty(deviceId)){
            if (authCallback2 != null) {
                authCallback2.onFailed(-8809,"deviceId is null");
            }
            return;
        }
        // The platform login runs first, and only its success starts binding. The current user's
        // id, archive and account are sent as the old values, and the returned account as the new
        // one.
        SocialLoginManager.login(activity,sType,new LoginCallback() {
            @Override
            public void onSuccess(AuthResult2 authResult2) {
                // If the platform returned no account, socialRegisterWithArchive fails with -104
                // and the login is not reported as a success.
                String account = authResult2.account;
                //进行登录类型和账户的绑定，同步数据到服务端
                AuthFacade.socialRegisterWithArchive(regType,deviceId, getUserId(),getArchiveId(),getSAccount(), sType, account, countryCode,new AuthCallback2() {
                    @Override
                    public void onFailed(int i, String s) {
                        if (authCallback2 != null) {
                            authCallback2.onFailed(i,s);
                        }
                    }

                    @Override
                    public void onSuccess(YFAutoUser user) {
                        if (authCallback2 != null) {
                            authCallback2.onSuccess(user);
                        }
                    }
                });

            }

            @Override
            public void onCancel(SType type) {
                // Cancellation is reported as failure code -105, because AuthCallback2 offers only
                // onFailed and onSuccess.
                if (authCallback2 != null) {
                    authCallback2.onFailed(-105,"Socail login cancled");
                }
            }

            @Override
            public void onFailed(SType type, int i, String s) {
                if (authCallback2 != null) {
                    authCallback2.onFailed(i,s);
                }
            }
        });
    }

    /**
     * 获取当前用户的 s_user_id
     * @return
     */
    public static String getSUserId(){
        // Returns "" when there is no user. Device registration and migration copy this value
        // forward from the previous user, and social registration replaces it.
        YFAutoUser u = AuthApiClient.getCurrentAutoUser();
        if(u == null) return "";
        return  u.getS_user_id();
    }
    public static void socialRegisterByType(SType sType,String countryCode,String deviceId, String userId, int oldArchiveId, String oldSAccount, String newSAccount, AuthCallback2 authCallback2){
        // Same flow as socialRegisterWithType except that the request goes through
        // socialRegisterRaw, so the reg type is always 0. oldArchiveId is what gets sent, while
        // the archive saved on the new user comes from the reply.
        if(DLog.isDebug()){
            DLog.d("[YiFans_YFAuth] socialRegist 开始进行社交注册"
                    + " sType:" + sType.getName()
                    + " userid:" + userId
                    + " archive_id:" + oldArchiveId
                    + " old_sAccount:" + oldSAccount
                    + " new_sAccount:" + newSAccount
                    + " device_id:" + deviceId
                    );
        }
        socialRegisterRaw(deviceId, userId, oldArchiveId, oldSAccount, newSAccount, new SocialRegCallback() {
            @Override
            public void onRegistered(String userId, int archiveId, boolean isNew) {
                DLog.d("socialRegist onSuccess 社交注册成功 user_id:"+ userId + " archive_id:" + archiveId + " isNew:" + isNew);
                if(isNew){
                    //新系统之前没有注册过
                    DLog.d("socialRegist 新系统没有注册过");
                }
                try {
                    // Builds the same record as socialRegisterWithType: user_stats 1, ids from the
                    // reply, and d_user_id and token carried over from the previous user.
                    YFAutoUser yfAutoUser = new YFAutoUser();
                    //保存注册到第三方平台的账户信息
                    yfAutoUser.setSaccount(newSAccount);//saccount这是渠道提供的唯一账户信息
                    yfAutoUser.setNew(isNew);

                    yfAutoUser.setUser_stats(1);//0:匿名用户，1:社交登陆用户
                    yfAutoUser.setS_user_id(userId);
                    yfAutoUser.setUserid(userId);
                    yfAutoUser.setArchive_id(archiveId);
                    yfAutoUser.setUserIcon(getUserIcon());
                    yfAutoUser.setUserName(getUserName());
                    yfAutoUser.setStype(sType);//渠道登陆的类型
                    yfAutoUser.setDevice_id(deviceId);
                    yfAutoUser.setCountryCode(countryCode);
                    yfAutoUser.setD_user_id(getDUserIdValue());

                    yfAutoUser.setUser_token(getUserTokenOrDefault());
                    yfAutoUser.setBundleid(getBundleId());
                    yfAutoUser.setBid(getBid());
                    DLog.d("Ddvice_Reg_TEST--社交注册成功 保存用户信息 setNewCurrentUser:\n"+yfAutoUser.toString());
                    // Installs the new user before notifying, as socialRegisterWithType does.
                    AuthApiClient.setCurrentAutoUser(yfAutoUser);
                    if (authCallback2 != null) {
                        authCallback2.onSuccess(yfAutoUser);
                    }
                }catch (Exception e) {
                    DLog.e(e);
                    if (authCallback2 != null) {
                        authCallback2.onFailed(401,e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (authCallback2 != null) {
                    authCallback2.onFailed(i,s);
                }
            }
        });
    }

    public static String getSAccount() {
        // The account on the current YFAutoUser, as opposed to getCurrentSAccount, which reads the
        // cached YFUser; the social login paths send this as the old account.
        YFAutoUser u = AuthApiClient.getCurrentAutoUser();
        if(u == null) return "";
        return  u.getSaccount();
    }

    public static void socialLoginWithAccount(String deviceId, Activity activity, SType sType, String countryCode, AuthCallback2 authCallback2) {
        // Same empty check and platform login as socialLogin; binding goes through
        // socialRegisterIfAccount and therefore sends reg type 0.
        if(TextUtils.isEmpty(deviceId)){
            if (authCallback2 != null) {
                authCallback2.onFailed(-8809,"deviceId is null");
            }
            return;
        }
        SocialLoginManager.login(activity,sType,new LoginCallback() {
            @Override
            public void onSuccess(AuthResult2 authResult2) {
                String account = authResult2.account;
                //进行登录类型和账户的绑定，同步数据到服务端
                AuthFacade.socialRegisterIfAccount(deviceId, getUserId(),getArchiveId(), getSAccount(), sType, account, countryCode, new AuthCallback2() {
                    @Override
                    public void onFailed(int i, String s) {
                        if (authCallback2 != null) {
                            authCallback2.onFailed(i,s);
                        }
                    }
                    @Override
                    public void onSuccess(YFAutoUser user) {
                        if (authCallback2 != null) {
                            authCallback2.onSuccess(user);
                        }
                    }
                });

            }
            @Override
            public void onCancel(SType type) {
                if (authCallback2 != null) {
                    authCallback2.onFailed(-105,"Socail login cancled");
                }
            }
            @Override
            public void onFailed(SType type, int i, String s) {
                if (authCallback2 != null) {
                    authCallback2.onFailed(i,s);
                }
            }
        });
    }

    public static String getStateUserId() {
        // Debug builds log an error-level message on every call; the value returned is just
        // getUserId.
        if(DLog.isDebug()){
            DLog.e("使用了 getStateUserid");
        }
        return getUserId();
    }

    /**
     * 根据did进行设备注册
     * @param deviceId
     * @param countryCode
     * @param authCallback2
     */
    public static void registerDeviceSimple(String deviceId, String countryCode, AuthCallback2 authCallback2) {
       // Skips deviceRegister's length check and migration test and registers directly. Because
       // moveUser falls back here, a failed migration cannot loop into another migration attempt.
       registerDeviceUser(deviceId, countryCode, authCallback2);
    }

    public static void queryLoginStatus(String userId,int archiveId,LoginListener loginListener) {
        // The archive id goes first in the AuthApiClient call; an exception thrown becomes a 401
        // failure on loginListener.
        try {
            AuthApiClient.getUserKey(archiveId, userId, loginListener);
        }catch (Exception e){
            DLog.e(e);
            if (loginListener != null) {
                loginListener.onFailed(401,e.getLocalizedMessage());
            }
        }
    }

    /**
     * 使用当前登录的did进行社交登录
     * @param userId
     * @param sAccount
     * @param profileCallback
     */
    public static void loginWithSocialAuth(String userId,String sAccount,ProfileCallback profileCallback) {
        try {
            // Uses the current user's device id, "" if none is set, instead of taking one as a
            // parameter the way loginWithSocialAuthFull does.
            AuthApiClient.userLogin(getDeviceId(), userId, sAccount, profileCallback);
        }catch (Exception e){
            if(DLog.isDebug()){
                DLog.d("[YiFans_YFAuth] loginWithSocial onFailed code:"+ 401 +" msg:"+e.getLocalizedMessage());
            }
            if (profileCallback != null) {
                profileCallback.onFailed(401,e.getLocalizedMessage());
            }
        }
    }

    public static String getUserId() {
        // Returns "" when there is no user; the social login paths send this as the old user id
        // when binding.
        YFAutoUser u = AuthApiClient.getCurrentAutoUser();
        if(u == null) return "";
        return  u.getUserid();
    }

    /**
     * @param deviceId
     * @param userId
     * @param sAccount
     * @param profileCallback
     */
    public static void loginWithSocialAuthFull(String deviceId, String userId, String sAccount, ProfileCallback profileCallback) {
        try {
            // Same as loginWithSocialAuth but with the device id given by the caller; exceptions
            // become 401.
            AuthApiClient.userLogin(deviceId, userId, sAccount, profileCallback);
        }catch (Exception e){
            if(DLog.isDebug()){
                DLog.d("[YiFans_YFAuth] loginWithSocial onFailed code:"+ 401 +" msg:"+e.getLocalizedMessage());
            }
            if (profileCallback != null) {
                profileCallback.onFailed(401,e.getLocalizedMessage());
            }
        }
    }

    /**
     * @param userId
     * @param archiveId
     * @param accountInfoCallback
     */
    public static void fetchDestroyVerifyCode(String userId, int archiveId, AccountInfoCallback accountInfoCallback) {
        try {
            // The archive id goes first in the AuthApiClient call; exceptions thrown become 401 on
            // the callback.
            AuthApiClient.fetchDestroyVerifyCode(archiveId, userId, accountInfoCallback);
        }catch (Exception e){
            DLog.e(e);
            if (accountInfoCallback != null) {
                accountInfoCallback.onFailed(401,e.getLocalizedMessage());
            }
        }
    }

    /**
     * @param userId
     * @param archiveId
     * @param actionType
     * @param abnormalReason
     * @param callback
     */
    public static void setBlacklist(String userId, int archiveId, int actionType, int abnormalReason, AuthCallback callback) {
        try {
            // Forwards all four values unchanged; an exception thrown becomes 401 on the callback.
            AuthApiClient.setBlacklist(userId, archiveId, actionType, abnormalReason, callback);
        }catch (Exception e){
            DLog.e(e);
            if (callback != null) {
                callback.onFailed(401,e.getLocalizedMessage());
            }
        }
    }

    /**
     * get sdk version :2.1.6
     * @return
     */
    public static String getSdkVersion() {
        // onApploctionCreated reports this same fixed string in its SDK version upload.
        return "2.1.6";
    }

    public static void queryPassport(final int regType, final String deviceId, AccountIdCallback callback) {
        // A non-empty cache entry for the key short-circuits the request. It is either the key
        // itself, left after an 836 failure, or an account id stored by an earlier success.
        if (!TextUtils.isEmpty(getCacheValue(deviceId + regType))) {
            //上次查询失败时缓存的值就是key本身
            if ((deviceId + regType).equals(getCacheValue(deviceId + regType))) {
                if (callback != null) {
                    callback.onFailed(836, "上次查询失败不再查询");
                    return;
                }
            } else {
                // Any other non-empty value is returned as the account id, and the accountId field
                // is not updated on this path.
                DLog.d("已查询过，直接返回" + getCacheValue(deviceId + regType));
                if (callback != null) {
                    callback.onSuccess(getCacheValue(deviceId + regType));
                }
            }
            return;
        }
        // Nothing usable is cached, so the server is asked.
        AuthApiClient.queryPassport(regType, deviceId, new AccountIdCallback() {
            @Override
            public void onFailed(int errorCode, String msg) {
                // Only 836 is remembered, by storing the key as its own value; other errors leave
                // the cache alone, so the next call retries.
                if (errorCode == 836) {
                    //避免重复查询
                    CacheStore.putAccountId(deviceId + regType, deviceId + regType);
                }
                if (callback != null) {
                    callback.onFailed(errorCode, msg);
                }
            }

            @Override
            public void onSuccess(String accountId) {
                // The field and the cache are written before the empty check. An empty reply is
                // therefore stored too, and since the cache check treats empty as absent, the next
                // call queries again.
                setAccountId(accountId);
                CacheStore.putAccountId(accountId, deviceId + regType);
                // An empty account id becomes failure 201 even though the server call itself
                // succeeded.
                if (StringUtils.isEmpty(getAccountId())) {
                    if (callback != null) {
                        callback.onFailed(201, "account_id is null");
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(accountId);
                    }
                }
            }
        });
    }

    /**
     * Gets device id, 读取设备id
     * 优先从缓存读取
     * -> 其次读取初始化时传入的
     * -》未传入则采用AdjustId，仍为空则随机生成
     *
     * @return the device id
     */
    public static String getOrCreateDeviceId() {
        // Tries sources in order: the cached id, then initDeviceId, then DeviceIdProvider, then a
        // random UUID. Whichever source answers is saved, so later calls stop at this first branch
        // as long as CacheStore keeps it.
        String device_id = CacheStore.getDeviceId();
        if (!TextUtils.isEmpty(device_id)) {
            DLog.d("当前缓存中的设备id不为空直接返回：" + device_id);
            return device_id;
        }

        // initDeviceId is saved to the cache here, so changing it later has no effect once a
        // device id has been cached.
        if (!TextUtils.isEmpty(initDeviceId)) {
            DLog.d("当前初始化设置的设备id不为空，直接返回并设置到缓存中" + initDeviceId);
            CacheStore.saveDeviceId(initDeviceId);
            return initDeviceId;
        }

        //读取adjustId
        try {
            // Any exception from DeviceIdProvider is caught and treated like an empty id, which
            // leads to the random fallback.
            device_id = DeviceIdProvider.getAdjustId();
        } catch (Exception e) {

        }

        if (TextUtils.isEmpty(device_id)) {
            // UUID.toString() is 36 characters including four hyphens; removing them leaves 32 hex
            // characters, within deviceRegister's 36-character limit.
            device_id = UUID.randomUUID().toString().replace("-", "");
            DLog.d("当前初始化设置的设备id为空，也未获取到AdjustId,随机生成:" + device_id);
        } else {
            DLog.d("当前初始化设置的设备id为空，已经获取到AdjustId" + device_id);
        }
        DLog.d("设置设备id到缓存中" + device_id);
        CacheStore.saveDeviceId(device_id);
        return device_id;
    }

    public static void registerPassport(final int regType, final String deviceId, String country, String sAccount,AccountRegCallback callback) {
        // The request id saved by the previous successful registration for this key, as stored
        // below, is sent with the new request.
        final String requestId = CacheStore.getRegisterRequestId(deviceId + regType);
        DLog.d("[YFAccountAgent] 调用通行证注册 userid："+deviceId+"_"+regType + " 上一次注册的请求id：" + requestId);
        AuthApiClient.accountRegister(regType, deviceId, country,sAccount, requestId, new AccountRegCallback() {
            @Override
            public void onSuccess(String data) {
                DLog.d("[YFAccountAgent] 通行证注册 userid："+deviceId+" 当前用户重新注册 需要重新进行通行证查询");
                // The returned data becomes the request id for the next registration. The cached
                // account id for the same key is set to "", so queryPassport finds no cache and
                // asks the server again, even after an earlier 836.
                CacheStore.putRegisterRequestId(deviceId + regType, data);
                CacheStore.putAccountId("", deviceId + regType);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback != null) {
                    callback.onFailed(errorCode, msg);
                }
            }
        });

    }

    public static YFAutoUser getUserInfo() {
        // Returns the current YFAutoUser, or null when none is set; the getters above read this
        // same object.
        return AuthApiClient.getCurrentAutoUser();
    }

    public static void queryPassportStatus(String deviceId,String countryCode, AccountVerifyCallback callback) {
        // Pure pass-through: the wrapper adds only the null check on callback, and does no
        // exception handling.
        AuthApiClient.verifyAccountCode(deviceId,countryCode, new AccountVerifyCallback() {
            @Override
            public void onResult(int errorCode, String msg, int mAccountStatus) {
                if (callback != null) {
                    callback.onResult(errorCode, msg, mAccountStatus);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (callback != null) {
                    callback.onFailed(i,s);
                }
            }
        });
    }

    public static void setInitDeviceId(String initDeviceId) {
        // Takes effect only before a device id has been cached, because getOrCreateDeviceId checks
        // the cache first.
        AuthFacade.initDeviceId = initDeviceId;
    }

    public static void setMainListener(com.zenratra.auth.api.AuthStateListener newListener) {
        // Adds the listener through AuthApiClient.addUserCallback; removeUserCallback takes the
        // same type to remove it.
        AuthApiClient.addUserCallback(newListener);
    }

    public static boolean isAutoRegisterFlag() {
        return autoRegisterFlag;
    }

    @Deprecated
    public static void setLegacyUserListener(AuthStateListener l) {
        // Deprecated path that uses the listener-package AuthStateListener; removeAuthListener
        // removes it.
        AuthApiClient.addAuthListener(l);
    }

    public static boolean isNewUser() {
        // Returns false when there is no user. Device registration and migration copy this flag
        // forward, while social registration sets it from the reply.
        YFAutoUser u = AuthApiClient.getCurrentAutoUser();
        if(u == null) return false;
        return  u.isNew();
    }


    public static void onApploctionCreated(Application application) {
        DLog.d("[YiFans_YFAuth] onApploctionCreated20251014");
        // A null application throws right away, since each later step here uses it.
        if(application==null){
            throw new RuntimeException("Application is null!");
        }
        // The application is stored first so isSocialSdkAvailable and HttpUtils (through ContextHolder) can use it.
        AuthFacade.application = application;
        ContextHolder.app = application;
        YFSharePreferenceUtil.getInstance().init(application);
        CacheStore.init(application);
        // bid and bundleId each fall back in two steps: a value set earlier is kept, otherwise the
        // meta-data key is read, and if that is empty as well the package name is used.
        if (TextUtils.isEmpty(bid)) {
            bid = AppUtils.getMetaDataInApp(application, "ZENRATRA_STORNG_BID");
        }

        if (TextUtils.isEmpty(bundleId)) {
            bundleId = AppUtils.getMetaDataInApp(application, "ZENRATRA_BUNDLEID");
        }
        // The package name is the last resort for both ids, so neither is empty after this point
        // unless the package name is.
        if (TextUtils.isEmpty(bundleId)) bundleId = application.getPackageName();
        if (TextUtils.isEmpty(bid)) bid = application.getPackageName();
        DLog.d("[YiFans_YFAuth] 1.x业务标识 bundleid："+ bundleId + " 2.x 业务标识 bid:" + bid);
        // AuthApiClient is initialised only after both business ids are final.
        AuthApiClient.init(application);

        // Reports getSdkVersion() through UpLoadUtil with AuthApiClient.appKey, which is read
        // after AuthApiClient.init has run.
        SdkInfo initRequest = new SdkInfo(10, getSdkVersion());
        ArrayList<SdkInfo> initRequestArrayList = new ArrayList<>();
        initRequestArrayList.add(initRequest);
        UpLoadUtil.uploadSdkVersion(application,AuthApiClient.appKey,initRequestArrayList);
    }

    public static String getDUserIdValue() {
       // Alias of getDUserId; the social-registration records take d_user_id from here.
       return getDUserId();
    }

    public static boolean isUserLoggedIn() {
        YFAutoUser u = getUserInfo();
        // True only with a user, a non-empty user id, a login type and a non-empty account. Device
        // registration keeps the previous account, so it counts as logged in only when an earlier
        // social account was carried over.
        return u != null && !TextUtils.isEmpty(u.getUserid()) && u.getStype() != null && !TextUtils.isEmpty(u.getSaccount());
    }

    public static String getCacheValue(String key) {
        // Reads CacheStore by key; queryPassport and registerPassport write the
        // device-id-plus-reg-type entries read here.
        return CacheStore.getAccountId(key);
    }

    /**
     * 是否准备
     * @return
     */
    public static boolean isSdkReady(){
        return  AuthApiClient.isReady();
    }

    public static void deviceRegister(String deviceId, String countryCode, AuthCallback2 authCallback2) {
        if(DLog.isDebug()) {
            DLog.d("[YiFans_YFAuth] deviceRegist device_id :" + deviceId);
        }
        // Rejects empty ids and ids longer than 36 characters with -8809: a hyphenated UUID of
        // exactly 36 characters passes, and 37 characters fail.
        if(TextUtils.isEmpty(deviceId)){
            authCallback2.onFailed(-8809,"did cannot null");
            return;
        }
        if (deviceId.length() > 36){
            authCallback2.onFailed(-8809,"did cannot exceed 36 characters");
            return;
        }
        if(DLog.isDebug()){
            DLog.d("[YiFans_YFAuth] deviceRegist 开始进行设备注册");
        }
        // Migration runs only if it has not already succeeded (moveUser sets this CacheStore
        // flag), legacyUserFlag is on, and the cached YFUser has both an account and a user id.
        boolean cachisMove = CacheStore.isUserMoved();
        if(DLog.isDebug()){
            DLog.d("MOVE_USER_TEST--开始检测是否需要进行老系统用户迁移 cachisMove:"+ cachisMove);
        }
        if(!cachisMove && legacyUserFlag && !TextUtils.isEmpty(getCurrentSAccount()) && !TextUtils.isEmpty(getCurrentUserId())){
            if(DLog.isDebug()){
                DLog.d("MOVE_USER_TEST--checkMoveReg-升级用户存在社交账户，开始进行老系统用户迁移 OldSaccount："+ getCurrentSAccount() + "oldUserid:" + getCurrentUserId());
            }
            // Migration replaces the device registration for this call; moveUser falls back to
            // registerDeviceSimple if the server rejects it.
            moveUser(deviceId,getCurrentUserId(),getCurrentSAccount(),countryCode,authCallback2);
            return ;
        }
        if(DLog.isDebug()){
            DLog.d("MOVE_USER_TEST--当前未使用过老系统，不需要进行老系统用户迁移");
        }
        try{
            registerDevice(deviceId, new DeviceRegCallback() {
                @Override
                public void onRegistered(String user_id, int archive_id, int user_token) {
                    DLog.d("Ddvice_TEST--deviceReg-onSuccess设备注册完成  user_id："+ user_id + " archive_id:" + archive_id + " userToken:" + user_token);
                    try {
                        // Builds an anonymous record: user_stats 0, login type OTHER_DID, the
                        // server id in both d_user_id and userid, and the server token. Icon,
                        // name, s_user_id, account and the new flag are read from the previous
                        // user before setCurrentAutoUser replaces it.
                        YFAutoUser yfAutoUser = new YFAutoUser();
                        yfAutoUser.setUser_stats(0);
                        yfAutoUser.setD_user_id(user_id); //服务端下发的用户ID
                        yfAutoUser.setUserid(user_id);
                        yfAutoUser.setArchive_id(archive_id);
                        yfAutoUser.setUserIcon(getUserIcon());
                        yfAutoUser.setUserName(getUserName());
                        yfAutoUser.setStype(SType.OTHER_DID);
                        yfAutoUser.setUser_token(user_token);//服务端下发的用户token
                        //保留以前关联的社交账户信息
                        yfAutoUser.setS_user_id(getSUserId());
                        yfAutoUser.setSaccount(getSAccount());
                        yfAutoUser.setNew(isNewUser());
                        yfAutoUser.setCountryCode(countryCode);
                        yfAutoUser.setBundleid(getBundleId());
                        yfAutoUser.setBid(getBid());
                        yfAutoUser.setDevice_id(deviceId);
                        AuthApiClient.setCurrentAutoUser(yfAutoUser);
                        if (authCallback2 != null) {
                            authCallback2.onSuccess(yfAutoUser);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (authCallback2 != null) {
                            authCallback2.onFailed(401,e.getLocalizedMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int i, String s) {
                    if (authCallback2 != null) {
                        authCallback2.onFailed(i,s);
                    }
                }
            });
        }catch (Exception e){
            // Covers exceptions thrown outside registerDevice, which already turns its own
            // exceptions into onFailed.
            DLog.e(e);
            if (authCallback2 != null) {
                authCallback2.onFailed(401,e.getLocalizedMessage());
            }
        }

    }

    /** 是否检测并迁移老系统用户 */
    public static boolean legacyUserFlag;

    @Deprecated
    public static boolean isLegacyEnabled() {
        // Always returns true, whatever the state.
        return true;
    }

    @Deprecated
    public static void loginLegacy(SType sType, String newSAccount, String countryCode, LegacyCallback legacyCallback) {
        // A null type or empty account fails with positive 104, unlike the -104 the social binding
        // methods use.
        if (sType == null || TextUtils.isEmpty(newSAccount)) {
            if (legacyCallback != null) {
                legacyCallback.onFailed(104, "Failed, sType or sAccount is null!");
            }
            return;
        }
        // Binds the account for the current user's device, user id, archive and account, always
        // through the reg type 0 path.
        socialRegisterByType(sType, countryCode,
                getDeviceId(),
                getUserId(),
                getArchiveId(),
                getSAccount(),
                newSAccount,
                new AuthCallback2() {
                    @Override
                    public void onFailed(int i, String s) {
                        if (legacyCallback != null) {
                            legacyCallback.onFailed(i, s);
                        }
                    }
                    @Override
                    public void onSuccess(YFAutoUser yfAutoUser) {
                        // Converts the new YFAutoUser into a YFUser carrying only id, bundle id,
                        // country, icon, name and type, plus the last-alive time.
                        YFUser user = new YFUser();
                        user.setUserid(yfAutoUser.getUserid());
                        user.setBundleid(yfAutoUser.getBundleid());
                        user.setCountryCode(yfAutoUser.getCountryCode());
                        user.setUserIcon(yfAutoUser.getUserIcon());
                        user.setUserName(yfAutoUser.getUserName());
                        user.setLastAliveTime();
                        user.setStype(yfAutoUser.getStype());
                        if (legacyCallback != null) {
                            legacyCallback.onSuccess(user);
                        }
                    }
                }
        );
    }

    public static void loginWithSocial(String userId,String sAccount, ProfileCallback profileCallback) {
        // Alias of loginWithSocialAuth, which uses the current user's device id.
        loginWithSocialAuth(userId,sAccount,profileCallback);
    }

    /**
     * Deprecated no-op; the callback is never invoked.
     */
    @Deprecated
    public static void noopLegacyLogin(SType sType, String sAccount, LegacyCallback legacyCallback) {
    }

    /**
     * Deprecated no-op; the callback is never invoked.
     */
    @Deprecated
    public static void noopLegacyListener(LegacyCallback legacyCallback) {
    }

    /**
     * Deprecated no-op; the callback is never invoked.
     */
    @Deprecated
    public static void noopLegacyUser(LegacyCallback legacyCallback) {
    }

    /**
     * Deprecated no-op; neither the token nor the callback is used.
     */
    @Deprecated
    public static void noopLegacyLoginCallback(SType sType,String accessToken,LegacyCallback legacyCallback) {
    }

    public static void loginWithSocialAccount(String deviceId,String userId,String sAccount, ProfileCallback profileCallback) {
        // Alias of loginWithSocialAuthFull with the device id given by the caller.
        loginWithSocialAuthFull(deviceId,userId,sAccount,profileCallback);
    }

    public static void loginWithSocialToken(String userId,ProfileCallback profileCallback) {
        // The social account is passed as null.
        loginWithSocialAuth(userId,null,profileCallback);
    }

    /**
     * Registers the device without deviceRegister's checks or migration test and installs an
     * anonymous OTHER_DID record on success; registerDeviceSimple and moveUser's failure path land
     * here.
     */
    public static void registerDeviceUser(String deviceId, String countryCode, AuthCallback2 authCallback2) {
        try{
            registerDevice(deviceId, new DeviceRegCallback() {
                @Override
                public void onRegistered(String user_id, int archive_id, int user_token) {
                    DLog.d("Ddvice_TEST--deviceReg-onSuccess设备注册完成  user_id："+ user_id + " archive_id:" + archive_id + " userToken:" + user_token);
                    try {
                        // Builds the same record as deviceRegister; the previous user's social
                        // fields are read before setCurrentAutoUser replaces it.
                        YFAutoUser yfAutoUser = new YFAutoUser();
                        yfAutoUser.setUser_stats(0);
                        yfAutoUser.setD_user_id(user_id); //服务端下发的用户ID
                        yfAutoUser.setUserid(user_id);
                        yfAutoUser.setArchive_id(archive_id);
                        yfAutoUser.setUserIcon(getUserIcon());
                        yfAutoUser.setUserName(getUserName());
                        yfAutoUser.setStype(SType.OTHER_DID);
                        yfAutoUser.setUser_token(user_token);//服务端下发的用户token
                        //保留以前关联的社交账户信息
                        yfAutoUser.setS_user_id(getSUserId());
                        yfAutoUser.setSaccount(getSAccount());
                        yfAutoUser.setNew(isNewUser());
                        yfAutoUser.setCountryCode(countryCode);
                        yfAutoUser.setBundleid(getBundleId());
                        yfAutoUser.setBid(getBid());
                        yfAutoUser.setDevice_id(deviceId);
                        AuthApiClient.setCurrentAutoUser(yfAutoUser);
                        if (authCallback2 != null) {
                            authCallback2.onSuccess(yfAutoUser);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (authCallback2 != null) {
                            authCallback2.onFailed(401,e.getLocalizedMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int i, String s) {
                    if (authCallback2 != null) {
                        authCallback2.onFailed(i,s);
                    }
                }
            });
        }catch (Exception e){
            DLog.e(e);
            if (authCallback2 != null) {
                authCallback2.onFailed(401,e.getLocalizedMessage());
            }
        }
    }

    public static void loginWithSocialSimple(String deviceId,String userId, ProfileCallback profileCallback) {
        // The social account is passed as null.
        loginWithSocialAuthFull(deviceId,userId,null,profileCallback);
    }

    public static String getAccountId() {
        // The last account id passed to setAccountId, including an empty one from a server reply;
        // cache hits in queryPassport do not update it.
        return accountId;
    }

    /**
     * @param userId
     * @param archiveId
     * @param archiveKeys
     * @param authCallback2Accounts
     */
    public static void cancelBlacklistAction(String userId, int archiveId, ArrayList<String> archiveKeys,BindAccountsCallback authCallback2Accounts) {
        try {
            // Forwards the list as given; an exception thrown becomes 401 on the callback.
            AuthApiClient.cancelBlacklistAction(userId, archiveId, archiveKeys, authCallback2Accounts);
        }catch (Exception e){
            DLog.e(e);
            if (authCallback2Accounts != null) {
                authCallback2Accounts.onFailed(401,e.getLocalizedMessage());
            }
        }
    }

    /**
     * 功能描述 老系统用户迁移，迁移失败时改为设备注册
     * 参数说明 设备id，老的用户id userid，老的账号 saccount
     * 返回值 通过authCallback2返回YFAutoUser对象
     */
    public static void moveUser(String deviceId, String olduserid, String oldsaccount,String countryCode, AuthCallback2 authCallback2) {
        if (DLog.isDebug()) {
            DLog.d("[YiFans_YFAuth] moveUser 老系统用户迁移开始 olduserid："+ olduserid + " oldsaccount:" + oldsaccount);
        }
        try{
            // Sends the cached legacy user id and account. On success the new record uses login
            // type MOVEUSER and carries the previous user's token, account and s_user_id.
            migrateLegacyUser(deviceId, olduserid, oldsaccount, new MoveUserCallback() {
                @Override
                public void onMoved(String s, int archive_id) {
                    // s is the user id returned by migration, and it goes into both d_user_id and
                    // userid.
                    DLog.d("[YiFans_YFAuth] userMove-onSuccess 用户迁移成功 userid:"+ s + " archive_id:" + archive_id);
                    YFAutoUser newYFautoUser = new YFAutoUser();
                    newYFautoUser.setUser_stats(0);
                    newYFautoUser.setD_user_id(s); //服务端下发的用户ID
                    newYFautoUser.setUserid(s);
                    newYFautoUser.setUserIcon(getUserIcon());
                    newYFautoUser.setUserName(getUserName());
                    newYFautoUser.setArchive_id(archive_id);
                    newYFautoUser.setStype(SType.MOVEUSER);
                    newYFautoUser.setCountryCode(countryCode);
                    newYFautoUser.setNew(isNewUser());
                    newYFautoUser.setSaccount(getSAccount());
                    newYFautoUser.setBundleid(getBundleId());
                    newYFautoUser.setBid(getBid());
                    newYFautoUser.setS_user_id(getSUserId());
                    newYFautoUser.setUser_token(AuthFacade.getUserTokenOrDefault());
                    newYFautoUser.setDevice_id(deviceId);
                    DLog.d("MOVE_USER_TEST--用户迁移成功 保存用户信息 setNewCurrentUser:"+newYFautoUser.toString());
                    // The moved flag is set only after the new user is installed, which keeps
                    // deviceRegister from migrating again on later calls.
                    AuthApiClient.setCurrentAutoUser(newYFautoUser);
                    CacheStore.setUserMoved(true);
                    if (authCallback2 != null) {
                        authCallback2.onSuccess(newYFautoUser);
                    }
                }

                @Override
                public void onFailed(int i, String s) {
                    DLog.d("MOVE_USER_TEST--用户迁移失败 code:"+ i + " msg:" + s);
                    // Any migration failure falls back to plain device registration with the same
                    // callback, so the caller sees that result instead of the migration error.
                    registerDeviceSimple(deviceId,countryCode,authCallback2);
                }
            });
        }catch (Exception e){
            DLog.e(e);
            if (authCallback2 != null) {
                authCallback2.onFailed(401,e.getLocalizedMessage());
            }
        }
    }

    public static void checkVerifyCode(String userId, int archiveId, StatusCallback accountVerifyCallback) {
        try {
            // The archive id goes first in the AuthApiClient call; an exception thrown becomes 401
            // on the callback.
            AuthApiClient.checkVerifyCode(archiveId, userId, accountVerifyCallback);
        }catch (Exception e){
            DLog.e(e);
            if (accountVerifyCallback != null) {
                accountVerifyCallback.onFailed(401,e.getLocalizedMessage());
            }
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands activity results to SocialLoginManager; no other method in this class passes
        // results to it.
        SocialLoginManager.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * @param deviceId
     * @param countryCode
     * @param authCallback2
     */
    public static void registerDeviceAlias(String deviceId, String countryCode, AuthCallback2 authCallback2) {
        // Alias of deviceRegister, so the length check and the migration test apply.
        deviceRegister(deviceId,countryCode,authCallback2);
    }

    public static void socialRegisterWithArchive(int regType, String deviceId, String userId, int archiveId, String oldSAccount, SType sType, String newSAccont,String countryCode, AuthCallback2 authCallback2) {
        // Binding step for socialLogin: the same -104 check as socialRegisterIfAccount, but it
        // keeps the caller's reg type.
        if(!TextUtils.isEmpty(newSAccont)) {
            try {
                DLog.d("TEST--无论是否升级都进行社交注册");
                socialRegisterWithType(
                        regType,
                        sType,
                        countryCode,
                        deviceId,
                        userId,
                        archiveId,
                        oldSAccount,
                        newSAccont,
                        authCallback2
                );
            } catch (Exception e) {
                DLog.e(e);
            }
        }else{
            if (authCallback2 != null) {
                authCallback2.onFailed(-104, "Failed, sAccount is null!");
            }
        }
    }

    public static boolean isSocialSdkAvailable(){
        // Reads the application stored by onApploctionCreated.
        return SocialLoginManager.isAvailable(application);
    }

    public static void socialRegisterRequest(int regType, String deviceId, String userId, int archiveId,String oldSAccount,String newSAccount, SocialRegCallback callback) {
        try {
            // Sends the caller's reg type. socialRegisterWithType relies on the try/catch here to
            // turn a synchronous exception into a 401 failure.
            AuthApiClient.socialRegister(regType,deviceId,userId,archiveId,oldSAccount,newSAccount,callback);
        }catch (Exception e){
            DLog.e(e);
            if (callback != null) {
                callback.onFailed(401,e.getLocalizedMessage());
            }
        }
    }
}
