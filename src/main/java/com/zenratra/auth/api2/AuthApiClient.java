/*
 * Keeps process-wide sign-in state for an Android app and wraps calls to an auth and account
 * backend as static methods. The shared state is the application context and app key set by init,
 * the cached and current user records restored from CacheStore, the logged-in flag, and two
 * listener lists. Request methods share one pipeline: guard checks, a protobuf request, optional
 * gzip, XOR keyed by the bid from AuthFacade, and a signature over a fresh nid. Then come headers
 * from buildHeaders and an HttpUtils.post whose reply is XORed back with the same bid and parsed.
 * setCurrentAutoUser and logout save to CacheStore before notifying both listener lists.
 */
package com.zenratra.auth.api2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.zenratra.account.r.Account;
import com.zenratra.auth.api.AccountIdCallback;
import com.zenratra.auth.api.AccountRegCallback;
import com.zenratra.auth.api.AccountVerifyCallback;
import com.zenratra.auth.api.AuthFacade;
import com.zenratra.auth.api.AuthStateListener;
import com.zenratra.auth.api.LoginListener;
import com.zenratra.auth.api.UserInfoCallback;
import com.zenratra.auth.callback.AccountInfoCallback;
import com.zenratra.auth.callback.AuthCallback;
import com.zenratra.auth.callback.BindAccountsCallback;
import com.zenratra.auth.callback.CaptchaCallback;
import com.zenratra.auth.callback.DeviceRegCallback;
import com.zenratra.auth.callback.MoveUserCallback;
import com.zenratra.auth.callback.ProfileCallback;
import com.zenratra.auth.callback.SocialRegCallback;
import com.zenratra.auth.callback.StatusCallback;
import com.zenratra.auth.listener.UserChangeListener;
import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.auth.m.YFUser;
import com.zenratra.auth.proto.Auth;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.DLog;
import com.zenratra.utils.NetworkUtils;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so the abstract modifier only keeps the class from being instantiated;
 * callers reach everything through the class itself.
 */
public abstract class AuthApiClient {

    /**
     * Application context stored by init. It stays null until then, which is what isReady reports,
     * and each connectivity pre-check below passes it to NetworkUtils.isConnected.
     */
    public static Context appContext;
    /**
     * Starts empty and is filled by init from the APP_KEY manifest meta-data, falling back to the
     * package name when that value is null or empty. Request signing in this class keys on
     * AuthFacade.getBid() instead. encryptAccountId has a local variable of the same name that
     * shadows this field.
     */
    public static String appKey = "";

    /**
     * User record loaded by init from CacheStore.getUser and set to null by logout; among the
     * methods shown here, only those two assign it.
     */
    public static YFUser cachedUser;
    /**
     * The live user record. The update methods mutate this object in place and re-save it without
     * notifying anyone; only setCurrentAutoUser and logout replace it and fire notifications.
     */
    public static YFAutoUser currentAutoUser;
    /**
     * Held only in memory: init does not restore it. After a restart it reads false until
     * userLogin gets a 200 reply or setLoggedIn is called, even when a current user was loaded
     * from the cache.
     */
    public static boolean loggedIn = false;

    /**
     * Created on the first addUserCallback; its entries receive the raw YFAutoUser objects from
     * before and after each change.
     */
    public static List<AuthStateListener> userCallbacks;
    /**
     * Created on the first addAuthListener; its entries receive YFUser copies built by
     * notifyUserChange rather than the live YFAutoUser objects.
     */
    public static List<UserChangeListener> authListeners;

    /**
     * Returns the shared object itself, not a copy. A caller that changes it alters the state the
     * update methods persist, and nothing is saved until one of them runs.
     */
    public static YFAutoUser getCurrentAutoUser() {
        return currentAutoUser;
    }

    /**
     * Builds a detached YFUser from the current user's id, bundle id, country code, icon, name and
     * stype, and calls setLastAliveTime on it. With no current user it still returns a new empty
     * YFUser, never null, so callers cannot use null here to detect a signed-out state.
     */
    public static YFUser buildCurrentUser() {
        YFUser user = new YFUser();
        // Reading the field once into a local means all six copies come from the same object, even
        // if setCurrentAutoUser replaces the field meanwhile.
        YFAutoUser autoUser = currentAutoUser;
        if (autoUser != null) {
            user.setUserid(autoUser.getUserid());
            user.setBundleid(autoUser.getBundleid());
            user.setCountryCode(autoUser.getCountryCode());
            user.setUserIcon(autoUser.getUserIcon());
            user.setUserName(autoUser.getUserName());
            user.setLastAliveTime();
            user.setStype(autoUser.getStype());
        }
        return user;
    }

    /**
     * The order matters. The old value is captured, the new one is installed and saved to
     * CacheStore, then user callbacks get the raw objects and auth listeners get YFUser copies.
     * The save result is ignored. Passing null clears the user and notifies both lists but, unlike
     * logout, leaves loggedIn and cachedUser untouched.
     */
    public static void setCurrentAutoUser(YFAutoUser user) {
        // The previous value must be read before the field is overwritten so both lists can be
        // told what changed.
        YFAutoUser old = currentAutoUser;
        currentAutoUser = user;
        CacheStore.saveCurrentUser(currentAutoUser);
        notifyUserCallbacks(old, currentAutoUser);
        notifyUserChange(old, currentAutoUser);
    }

    /**
     * Duplicates are not filtered. Registering the same listener twice makes it fire twice per
     * change, and removeUserCallback removes one occurrence per call.
     */
    public static void addUserCallback(AuthStateListener callback) {
        if (userCallbacks == null) {
            userCallbacks = new ArrayList<>();
        }
        // Logs the list's identity hash so this registration can be matched with the hash logged
        // when notifyUserCallbacks iterates.
        DLog.d("当前前添加了回调" + userCallbacks.hashCode());
        userCallbacks.add(callback);
    }

    /**
     * Same lazy creation and lack of duplicate filtering as addUserCallback, but for the listeners
     * that receive YFUser copies.
     */
    public static void addAuthListener(UserChangeListener callback) {
        if (authListeners == null) {
            authListeners = new ArrayList<>();
        }
        authListeners.add(callback);
    }

    /**
     * Delivers the raw old and new YFAutoUser to each registered callback in registration order.
     * The whole loop sits in one try, so if a callback throws, later callbacks miss this change
     * and the exception is only logged. Both callers go on to notifyUserChange either way.
     */
    public static void notifyUserCallbacks(YFAutoUser oldUser, YFAutoUser newUser) {

        // newUser is null on logout, so this descriptive log line is skipped there.
        if (newUser != null) {
            DLog.d("保存用户信息，并通知到存档当前登录信息 类型:" + newUser.toString());
        }
        DLog.d("保存用户信息，修改");
        try {
            // An empty or absent list only produces a log line; no other behaviour depends on this
            // branch.
            if (userCallbacks != null && userCallbacks.size() > 0) {
                DLog.d("当前使用了回调" + userCallbacks.hashCode());
                for (AuthStateListener callback : userCallbacks) {
                    callback.onAuthStateChanged(oldUser, newUser);
                }
            } else {
                DLog.d("保存用户信息，回调为空   ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(e);
        }
    }

    /**
     * Unlike notifyUserCallbacks there is no try here, so a listener that throws stops the
     * remaining ones and the exception propagates out. From setCurrentAutoUser it reaches that
     * method's caller after the save and the callbacks have already run. Inside logout it is
     * caught, and logout returns false with the state already cleared.
     */
    public static void notifyAuthListeners(YFUser oldUser, YFUser newUser) {
        List<UserChangeListener> listeners = authListeners;
        if (listeners != null) {
            for (UserChangeListener listener : listeners) {
                listener.onUserChanged(oldUser, newUser);
            }
        }
    }

    /**
     * Returns the value just stored, which is always the argument itself.
     */
    public static boolean setLoggedIn(boolean loggedIn) {
        AuthApiClient.loggedIn = loggedIn;
        return AuthApiClient.loggedIn;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * True once init has run.
     */
    public static boolean isReady() {
        return appContext != null;
    }

    /**
     * Clears the flag and both user fields first, deletes both CacheStore records, then notifies
     * with newUser null. It returns false only when a step throws, and by then the fields are
     * already cleared, so false does not mean the user is still signed in.
     */
    public static boolean logout() {
        try {
            loggedIn = false;
            YFAutoUser oldUser = currentAutoUser;
            cachedUser = null;
            currentAutoUser = null;
            // Removing both stored records makes the next init load null for cachedUser and
            // currentAutoUser.
            CacheStore.clearUser();
            CacheStore.clearCurrentUser();
            notifyUserCallbacks(oldUser, currentAutoUser);
            notifyUserChange(oldUser, currentAutoUser);
            return true;
        }catch(Exception e){
            DLog.e(e);
        }
        return false;
    }

    /**
     * Returns what init loaded: null before init, after logout, or when nothing was stored.
     */
    public static YFUser getCachedUser() {
        return cachedUser;
    }

    /**
     * List.remove matches with equals and drops only the first match. The try only logs whatever
     * remove throws.
     */
    public static void removeAuthListener(UserChangeListener callback) {
        if (authListeners != null) {
            try {
                authListeners.remove(callback);
            } catch (Exception e) {
                DLog.e(e);
            }
        }
    }

    /**
     * Mirror of removeAuthListener for the callback list; a listener registered twice needs two
     * calls.
     */
    public static void removeUserCallback(AuthStateListener callback) {
        if (userCallbacks != null) {
            try {
                userCallbacks.remove(callback);
            } catch (Exception e) {
                DLog.e(e);
            }
        }
    }

    /**
     * Needs to run before the request methods: it fills appContext for their connectivity checks
     * and restores both user records. A null context throws at once. Calling it again reloads both
     * users from CacheStore, replacing any in-memory changes that were not saved.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new RuntimeException("Context is null!");
        }
        // Keeps the application context rather than the one passed in, so an Activity handed to
        // init is not held by this static field.
        appContext = context.getApplicationContext();

        // Both user records come from storage; loggedIn is not restored here.
        cachedUser = CacheStore.getUser();
        currentAutoUser=CacheStore.getCurrentUser();

        if (cachedUser == null) {
            DLog.d("RequestHelper--当前老用户不存在");
        } else {
            DLog.d("RequestHelper--取出上个版本设置的信息:" + cachedUser.toString());
        }
        // An exception from the meta-data lookup is only logged, and appKey then keeps its
        // previous value.
        try {
            appKey = AppUtils.getMetaDataInApp(appContext, "APP_KEY");
            // If the lookup returns null or an empty string, appKey becomes the app's package
            // name.
            if (TextUtils.isEmpty(appKey)) {
                appKey = appContext.getPackageName();
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Ignored without any signal when no user is loaded or userId is null or empty. The live
     * object is changed and re-saved, but no listener is told, so listeners keep the old id.
     */
    public static void updateUserId(String userId) {
        YFAutoUser currentUser = getCurrentAutoUser();
        if (currentUser != null && !TextUtils.isEmpty(userId)) {
            DLog.d("updateUserId:" + userId);
            currentUser.setUserid(userId);
            CacheStore.saveCurrentUser(currentUser);
        }
    }

    /**
     * archiveId 0 is accepted and any negative value is ignored; for example, -1 leaves the stored
     * archive id unchanged. Like updateUserId, it saves without notifying.
     */
    public static void updateArchiveId(int archiveId) {
        YFAutoUser currentUser = getCurrentAutoUser();
        if (currentUser != null && archiveId >= 0) {
            DLog.d("updateArchiveId:" + archiveId);
            currentUser.setArchive_id(archiveId);
            CacheStore.saveCurrentUser(currentUser);
        }
    }

    /**
     * Applies each part independently under the same rules as updateUserId and updateArchiveId,
     * then saves once. The save runs even when neither part applied: for example, ("", -1)
     * rewrites the unchanged record.
     */
    public static void updateUserAndArchive(String userId, int archiveId) {
        YFAutoUser currentUser = getCurrentAutoUser();
        if (currentUser == null) {
            return;
        }
        if (!TextUtils.isEmpty(userId)) {
            DLog.d("updateUserId uid:" + userId);
            currentUser.setUserid(userId);
        }
        if (archiveId >= 0) {
            DLog.d("updateUserId aid:" + archiveId);
            currentUser.setArchive_id(archiveId);
        }
        CacheStore.saveCurrentUser(currentUser);
    }

    /**
     * A null or empty argument leaves that field unchanged. The callback reports the CacheStore
     * save result, not a server call, and onUpdateFailed also fires when no user is loaded.
     * Listeners are not notified of these changes.
     */
    public static void updateCurrentUser(String userName, String userIcon, String countryCode, UserInfoCallback callback) {
        YFAutoUser currentUser = getCurrentAutoUser();
        if (currentUser == null) {
            if (callback != null) {
                callback.onUpdateFailed("currentUser is null");
            }
            return;
        }

        if (!TextUtils.isEmpty(userName)) {
            currentUser.setUserName(userName);
        }
        if (!TextUtils.isEmpty(userIcon)) {
            currentUser.setUserIcon(userIcon);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            currentUser.setCountryCode(countryCode);
        }

        // saveCurrentUser's boolean result decides which callback method runs; nothing is rolled
        // back when it returns false.
        if (CacheStore.saveCurrentUser(currentUser)) {
            if (callback != null) {
                callback.onUpdateSuccess();
            }
        } else {
            if (callback != null) {
                callback.onUpdateFailed("saveCurrentUserNew onFaile");
            }
        }
    }

    /**
     * Converts each side into a new YFUser, leaving a null side as null, so auth listeners get
     * objects detached from the live record. Only id, bundle id, country code, icon, name and
     * stype are copied, plus a setLastAliveTime call. The archive id does not reach these
     * listeners.
     */
    public static void notifyUserChange(YFAutoUser oldUser, YFAutoUser newUser) {
        YFUser oUser = null;
        YFUser nUser = null;
        if (null != oldUser) {
            oUser = new YFUser();
            oUser.setUserid(oldUser.getUserid());
            oUser.setBundleid(oldUser.getBundleid());
            oUser.setCountryCode(oldUser.getCountryCode());
            oUser.setUserIcon(oldUser.getUserIcon());
            oUser.setUserName(oldUser.getUserName());
            oUser.setLastAliveTime();
            oUser.setStype(oldUser.getStype());

        }

        if (null != newUser) {
            nUser = new YFUser();
            nUser.setUserid(newUser.getUserid());
            nUser.setBundleid(newUser.getBundleid());
            nUser.setCountryCode(newUser.getCountryCode());
            nUser.setUserIcon(newUser.getUserIcon());
            nUser.setUserName(newUser.getUserName());
            nUser.setLastAliveTime();
            nUser.setStype(newUser.getStype());

        }

        // Reached from setCurrentAutoUser and logout after the user callbacks, so auth listeners
        // are the second list told.
        notifyAuthListeners(oUser, nUser);
    }



    /**
     * The guards run in a fixed order with distinct codes: no network gives 404, an empty userId
     * gives 101, and an empty deviceId gives 102. The bid is read before the guards and is not
     * checked for empty here. On a 200 reply the flag is set and onSuccess fires; the reply body
     * is not parsed.
     */
    public static void userLogin(final String deviceId, final String userId, String sAccount, final ProfileCallback callback) {
        final String bid = AuthFacade.getBid();
        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] userLogin 登录接口 userid：" + userId + " sAccount:" + sAccount + "\nbid:" + bid + " device_id:" + deviceId);
        // The network check comes first, so an offline call reports 404 even when the ids are also
        // missing.
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onFailed(404, "Network has disconnected!");
            }
            return;
        }else if (TextUtils.isEmpty(userId)) {
            if (DLog.isDebug())
                DLog.e("[YiFans_Auth] http userLogin userid is null");
            if (callback != null) {
                callback.onFailed(101, "Failed, userid is null!");
            }
            return;
        }else if (TextUtils.isEmpty(deviceId)) {
            if (DLog.isDebug())
                DLog.e("[YiFans_Auth] http userLogin device_id is null");
            if (callback != null) {
                callback.onFailed(102, "Failed, device_id is null!");
            }
            return;
        }

        // sAccount is optional; when it is non-null it goes through CryptoUtils.encode before
        // being sent as the social id.
        Auth.UserLoginReq.Builder builder = Auth.UserLoginReq.newBuilder().setBundleId(bid).setUserId(userId).setDeviceId(deviceId);
        if (sAccount != null) {
            builder.setSocialId(CryptoUtils.encode(sAccount));
        }
        // The serialized protobuf bytes are the input to compression, XOR and signing, in that
        // order.
        byte[] datas = builder.build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("[YiFans_YFAuth] userLogin requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }

        // The endpoint URL comes from ApiUrls, and ApiUrls.httpOptions supplies the options passed
        // with the post.
        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.LOGIN_V);

        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] http userLogin url=> " + (urlStr));

        try {
            //xor 步骤加密
            String nid = CryptoUtils.createNid();
            // When hasGzip is true, the body is compressed before the XOR and buildHeaders adds
            // content-encoding gzip. The receiver therefore has to undo the XOR before
            // decompressing.
            boolean hasGzip = GzipUtils.hasGzip(datas);
            if (hasGzip) {
                datas = GzipUtils.compress(datas);
                if (DLog.isDebug())
                    DLog.d("[YiFans_Auth] hasGzip ");
            } else {
                if (DLog.isDebug())
                    DLog.d("[YiFans_Auth] not hasGzip ");
            }

            // XOR keyed by the bid. The reply handlers in this class apply the same call to the
            // response bytes to reverse it.
            byte[] xor = CryptoUtils.xor(datas, bid);

            // The signature covers exactly the bytes that are posted; changing xor after this
            // point would make it disagree with x-ass-sn.
            String sign = CryptoUtils.sign(xor, nid);
            if (DLog.isDebug())
                DLog.d("[YiFans_YFAuth] userLogin bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);

            // The fourth argument is false here, as in most calls; destroyUser is the only method
            // in this class that passes true.
            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, false, hMap, xor, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug())
                        DLog.d("[YiFans_YFAuth] http userLogin onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }
                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[YiFans_YFAuth] http userLogin response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    // Only status 200 marks the session as logged in and calls onSuccess; for any
                    // other status neither onSuccess nor onFailed is invoked.
                    if(response.responseCode == 200){
                        // The flag is set before onSuccess, so code inside the callback already
                        // sees isLoggedIn() as true.
                        setLoggedIn(true);
                        if (callback != null) {
                            if(DLog.isDebug())
                                DLog.d("[YiFans_YFAuth] http userLogin 登录成功");
                            callback.onSuccess();
                        }
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Same pipeline as userLogin, but the network check runs before the bid is read and the id
     * codes are swapped: an empty deviceId gives 101 and an empty userId gives 102. The reply is
     * decoded into a UserMoveResp whose user id and archive id go to onMoved.
     */
    public static void moveUser(final String deviceId, final String userId, String sAccount, final MoveUserCallback callback) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onFailed(404, "Network has disconnected!");
            }
            return;
        }
        final String bid = AuthFacade.getBid();
        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] userMove 用户迁移接口 userid：" + userId + " sAccount:" + sAccount + "\nbid:" + bid + " device_id:" + deviceId);
        if (TextUtils.isEmpty(deviceId)) {
            if (DLog.isDebug())
                DLog.e("[YiFans_Auth] http userMove device_id is null");
            if (callback != null) {
                callback.onFailed(101, "Failed, device_id is null!");
            }
            return;
        } else if (TextUtils.isEmpty(userId)) {
            if (DLog.isDebug())
                DLog.e("[YiFans_Auth] http userMove userid is null");
            if (callback != null) {
                callback.onFailed(102, "Failed, userid is null!");
            }
            return;
        }

        Auth.UserMoveReq.Builder builder = Auth.UserMoveReq.newBuilder().setBundleId(bid).setDeviceId(deviceId).setUserId(userId);
        if (sAccount != null) {
            builder.setSocialId(CryptoUtils.encode(sAccount));
        }
        byte[] datas = builder.build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("MOVE_USER_TEST--[YiFans_YFAuth] userMove requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }

        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.MOVE);

        if (DLog.isDebug())
            DLog.d("MOVE_USER_TEST--[YiFans_YFAuth] http userMove url=> " + (urlStr));

        try {
            //xor 步骤加密
            String nid = CryptoUtils.createNid();
            boolean hasGzip = GzipUtils.hasGzip(datas);
            if (hasGzip) {
                datas = GzipUtils.compress(datas);
                if (DLog.isDebug())
                    DLog.d("[YiFans_Auth] hasGzip ");
            } else {
                if (DLog.isDebug())
                    DLog.d("[YiFans_Auth] not hasGzip ");
            }

            byte[] xor = CryptoUtils.xor(datas, bid);

            String sign = CryptoUtils.sign(xor, nid);
            if (DLog.isDebug())
                DLog.d("MOVE_USER_TEST--[YiFans_YFAuth] userMove bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign+" 是否压缩:"+hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);

            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, false, hMap, xor, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug())
                        DLog.d("MOVE_USER_TEST--[YiFans_YFAuth] http userMove onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);

                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("MOVE_USER_TEST--[YiFans_YFAuth] http userMove response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {
                        // Decoding reverses the request side: XOR with the same bid, then parse. A
                        // reply that fails to parse lands in the catch below.
                        Auth.UserMoveResp resp = Auth.UserMoveResp.parseFrom(CryptoUtils.xor(response.responseContent, bid));
                        if (callback != null) {
                            callback.onMoved(resp.getUserId(), resp.getArchiveId());
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            // 401 is the code this class uses for each local decoding failure,
                            // separate from the codes the HTTP layer reports through onFailure.
                            callback.onFailed(401, e.getLocalizedMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Registers a device id under the current bid and returns, through onRegistered, the server's
     * user id, archive id and integer user token. Only the network and deviceId guards run; an
     * empty deviceId gives 101.
     */
    public static void registerDevice(final String deviceId, final DeviceRegCallback callback) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onFailed(404, "Network has disconnected!");
            }
            return;
        }
        final String bid = AuthFacade.getBid();
        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] deviceReg 设备注册接口 bid:" + bid + " device_id:" + deviceId);
        if (TextUtils.isEmpty(deviceId)) {
            if (DLog.isDebug())
                DLog.e("[YiFans_Auth] http deviceReg device_id is null");
            if (callback != null) {
                callback.onFailed(101, "Failed, device_id is null!");
            }
            return;
        }

        // The request carries only the bid and device id; no user id exists yet at this step.
        byte[] datas = Auth.DeviceRegReq.newBuilder().setBundleId(bid).setDeviceId(deviceId).build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("Ddvice_TEST--[YiFans_YFAuth] deviceReg requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }

        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.REG);

        if (DLog.isDebug())
            DLog.d("Ddvice_TEST--[YiFans_YFAuth] http deviceReg url=> " + (urlStr));

        try {
            //xor 步骤加密
            String nid = CryptoUtils.createNid();
            boolean hasGzip = GzipUtils.hasGzip(datas);
            if (hasGzip) {
                datas = GzipUtils.compress(datas);
                if (DLog.isDebug())
                    DLog.d("[YiFans_Auth] hasGzip ");
            } else {
                if (DLog.isDebug())
                    DLog.d("[YiFans_Auth] not hasGzip ");
            }

            byte[] xor = CryptoUtils.xor(datas, bid);

            String sign = CryptoUtils.sign(xor, nid);
            if (DLog.isDebug())
                DLog.d("Ddvice_TEST-- deviceReg bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign+" 是否压缩:"+hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);

            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, false, hMap, xor, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug())
                        DLog.d("[YiFans_YFAuth] http deviceReg onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("Ddvice_TEST--[YiFans_YFAuth] http deviceReg response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {
                        Auth.DeviceRegResp resp = Auth.DeviceRegResp.parseFrom(CryptoUtils.xor(response.responseContent, bid));

                        String userId = resp.getUserId();
                        int userToken = resp.getUserToken();

                        int archiveId = resp.getArchiveId();

                        if (callback != null) {
                            // The callback receives userId, archiveId, userToken in that order,
                            // which differs from the order the fields are read above.
                            callback.onRegistered(userId, archiveId, userToken);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onFailed(401, e.getLocalizedMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }


    /**
     * The account id is joined with the user id, XORed with the bid and Base64-encoded by
     * encryptAccountId before it is sent. That encoding runs before the empty-bid guard, so it
     * happens even when the call then fails with 103. The returned registration request id goes to
     * onSuccess.
     */
    public static void accountRegister(int archiveId, String userId, String accountId,String language,String oldRegReqId, AccountRegCallback callback) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onFailed(404, "Network has disconnected!");
            }
            return;
        }
        String bid = AuthFacade.getBid();
        String ypAccount = encryptAccountId(accountId, userId, bid);

        if (TextUtils.isEmpty(bid)) {
            if (DLog.isDebug())
                DLog.e("[YFAccountAgent] 通行证账户注册 bid is null");
            if (callback != null) {
                callback.onFailed(103, "Failed, bid is null!");
            }
            return;
        }
        // The user header carries archive id, user id and bid; queryPassport builds the same
        // block.
        Account.User headInfo = Account.User.newBuilder().setArchiveId(archiveId).setUserId(userId).setBundleId(bid).build();

        // form is fixed at 1 here and in verifyAccountCode.
        Account.AccountRegReq.Builder builder = Account.AccountRegReq.newBuilder().setUser(headInfo).setAccountId(ypAccount).setLanguage(language).setForm(1);
        // A null or empty oldRegReqId leaves the field unset; otherwise the earlier request id is
        // sent along with this request.
        if(TextUtils.isEmpty(oldRegReqId)) {
            if (DLog.isDebug())
                DLog.d("[YFAccountAgent] 通行证账户注册 form:" + 1 + " user_id：" + userId + " account_id:" + ypAccount + " language:" + language + " bid:" + bid);
        }else{
            builder.setOldRegReqId(oldRegReqId);
            if (DLog.isDebug())
                DLog.d("[YFAccountAgent] 通行证账户注册 form:" + 1 + " user_id：" + userId + " account_id:" + ypAccount + " language:" + language + " old_reg_req_id:" + oldRegReqId + " bid:" + bid);
        }

        byte[] datas = builder.build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("[YFAccountAgent] 通行证账户注册 requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }

        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.ACREG);
        if (DLog.isDebug())
            DLog.d("[YFAccountAgent] 通行证账户注册 http url=> " + (urlStr));

        try {
            //xor 步骤加密
            String nid = CryptoUtils.createNid();
            boolean hasGzip = GzipUtils.hasGzip(datas);
            if (hasGzip) {
                datas = GzipUtils.compress(datas);
                if (DLog.isDebug())
                    DLog.d("[YFAccountAgent] hasGzip ");
            } else {
                if (DLog.isDebug())
                    DLog.d("[YFAccountAgent] not hasGzip ");
            }

            byte[] xor = CryptoUtils.xor(datas, bid);

            String sign = CryptoUtils.sign(xor, nid);
            if (DLog.isDebug())
                DLog.d("[YFAccountAgent] 通行证账户注册 bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign+" 是否压缩:"+hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);

            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, false, hMap, xor, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug())
                        DLog.d("[YFAccountAgent] 通行证账户注册 onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[YFAccountAgent] 通行证账户注册 response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {
                        // The reg_req_id returned here is the same kind of value that
                        // verifyAccountCode sends as regReqId and that this method accepts as
                        // oldRegReqId.
                        Account.AccountRegResp resp = Account.AccountRegResp.parseFrom(CryptoUtils.xor(response.responseContent, bid));
                        String reg_req_id = resp.getRegReqId();
                        if (DLog.isDebug())
                            DLog.d("[YiFans_YFAuth] 通行证账户注册返回 注册Fineboost ID 请求ID:" + reg_req_id);
                        if (callback != null) {
                            callback.onSuccess(reg_req_id);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onFailed(401, e.getLocalizedMessage());
                        }
                    }
                }
            });

        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Checks network, then bid, and sends the code and request id with form 1. It reports the
     * server's integer verification result, user id and aid through onResult. regReqId and
     * verificationCode are not checked for empty here.
     */
    public static void verifyAccountCode(final String verificationCode, String regReqId, final AccountVerifyCallback callback) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onFailed(404, "Network has disconnected!");
            }
            return;
        }
        String bid = AuthFacade.getBid();
        if (TextUtils.isEmpty(bid)) {
            if (DLog.isDebug())
                DLog.e("[YFAccountAgent] 通行证账户注册 bid is null");
            if (callback != null) {
                callback.onFailed(103, "Failed, bid is null!");
            }
            return;
        }

        Account.AccountCodeVerifyReq.Builder builder = Account.AccountCodeVerifyReq.newBuilder().setRegReqId(regReqId).setForm(1).setVerificationCode(verificationCode);
        if (DLog.isDebug())
            DLog.d("[YFAccountAgent] 通行证账户注册验证 verification_code：" + verificationCode + " reg_req_id:" + regReqId + " bid:" + bid);

        byte[] datas = builder.build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("[YFAccountAgent] 通行证账户注册验证 requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }

        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.ACVERIFY);
        if (DLog.isDebug())
            DLog.d("[YFAccountAgent] 通行证账户注册验证 http url=> " + (urlStr));

        try {
            //xor 步骤加密
            String nid = CryptoUtils.createNid();

            boolean hasGzip = GzipUtils.hasGzip(datas);
            if (hasGzip) {
                datas = GzipUtils.compress(datas);
                if (DLog.isDebug())
                    DLog.d("[YFAccountAgent] hasGzip ");
            } else {
                if (DLog.isDebug())
                    DLog.d("[YFAccountAgent] not hasGzip ");
            }
            byte[] xor = CryptoUtils.xor(datas, bid);

            String sign = CryptoUtils.sign(xor, nid);
            if (DLog.isDebug())
                DLog.d("[YFAccountAgent] 通行证账户注册验证 bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign+" 是否压缩:"+hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);

            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, false, hMap, xor, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug())
                        DLog.d("[YFAccountAgent] 通行证账户注册验证 onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[YFAccountAgent] 通行证账户注册验证 response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {
                        Account.AccountCodeVerifyResp resp = Account.AccountCodeVerifyResp.parseFrom(CryptoUtils.xor(response.responseContent, bid));
                        // The three reply values are forwarded unchanged; interpreting the
                        // verification result is left to the callback.
                        int verification_result = resp.getVerificationResult();
                        int aid = resp.getAid();
                        String userId = resp.getUserId();
                        if (DLog.isDebug())
                            DLog.d("[YiFans_YFAuth] 通行证账户注册验证返回 verification_result：" + verification_result + " user_id:"+userId+" aid:"+aid);
                        if (callback != null) {
                            callback.onResult(verification_result, userId, aid);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onFailed(401, e.getLocalizedMessage());
                        }
                    }

                }
            });

        } catch (Exception e) {
            DLog.e(e);
        }

    }

    /**
     * Unlike the other request methods, there is no connectivity pre-check; the only guard is an
     * empty deviceId, reported as 101. sAccount is always encoded as the new social id,
     * oldSAccount only when non-null, and archiveId -1 means the field is left out. Example:
     * oldSAccount null and archiveId -1 send bundle, user, device, new social id and regType only.
     */
    public static void socialRegister(int regType, final String deviceId, final String userId, int archiveId, String oldSAccount,
                               String sAccount, final SocialRegCallback callback) {
        final String bid = AuthFacade.getBid();
        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] socialReg 社交注册接口 userid：" + userId + " sAccount:" + sAccount + " archive_id:" + archiveId + " old_sAccount:" + oldSAccount + "\nbid:" + bid + " device_id:" + deviceId + " reg_type:" + regType);
        if (TextUtils.isEmpty(deviceId)) {
            if (DLog.isDebug())
                DLog.e("[YiFans_Auth] http socialReg device_id is null");
            if (callback != null) {
                callback.onFailed(101, "Failed, device_id is null!");
            }
            return;
        }
        // Runs for every call that passes the deviceId guard, whatever the value of sAccount.
        String newId = CryptoUtils.encode(sAccount);

        Auth.SocialRegReq.Builder builder = Auth.SocialRegReq.newBuilder().setBundleId(bid).setUserId(userId).setDeviceId(deviceId);
        // Both branches apply the same archiveId rule; they differ only in whether the old social
        // id is attached.
        if (oldSAccount == null) {
            if (archiveId != -1) {
                builder.setArchiveId(archiveId);
            }

        } else {
            String oldId = CryptoUtils.encode(oldSAccount);
            builder.setSocialId(oldId);

            if (archiveId != -1) {
                builder.setArchiveId(archiveId);
            }
        }

        // The new social id and regType are set after the branch, so they are present in both
        // cases.
        builder.setNewSocialId(newId).setRegType(regType);
        byte[] datas = builder.build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("[YiFans_YFAuth] socialReg requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }

        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.SREG);
        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] http socialReg url=> " + (urlStr));

        try {
            //xor 步骤加密
            String nid = CryptoUtils.createNid();
            boolean hasGzip = GzipUtils.hasGzip(datas);
            if (hasGzip) {
                datas = GzipUtils.compress(datas);
                if (DLog.isDebug())
                    DLog.d("[YiFans_Auth] hasGzip ");
            } else {
                if (DLog.isDebug())
                    DLog.d("[YiFans_Auth] not hasGzip ");
            }

            byte[] xor = CryptoUtils.xor(datas, bid);

            String sign = CryptoUtils.sign(xor, nid);
            if (DLog.isDebug())
                DLog.d("bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign+" 是否压缩:"+hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);
            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, false, hMap, xor, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug())
                        DLog.d("[YiFans_YFAuth] http socialReg onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[YiFans_YFAuth] http socialReg response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    try {
                        if (DLog.isDebug()) {
                            // This logs the array reference, not its contents; the UTF-8 dump
                            // above shows the bytes.
                            DLog.d("response.responseContent：" + response.responseContent);
                        }

                        Auth.SocialRegResp resp = Auth.SocialRegResp.parseFrom(CryptoUtils.xor(response.responseContent, bid));
                        if (callback != null) {
                            // The three reply fields are forwarded as they are, in the order user
                            // id, archive id, is-new.
                            callback.onRegistered(resp.getUserId(), resp.getArchiveId(), resp.getIsNew());
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onFailed(401, e.getLocalizedMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Sends the user id, archive id, actionType and abnormal_reason under the bid, and passes five
     * reply fields to onSuccess unchanged. userId is required (102); archiveId and the two int
     * codes go through without range checks.
     */
    public static void setBlacklist(String userId, int archiveId, int actionType, int abnormal_reason, final AuthCallback callback) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onFailed(404, "Network has disconnected!");
            }
            return;
        }
        String bid = AuthFacade.getBid();
        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] 设置黑名单接口 user_id：" + userId + " archive_id:" + archiveId + "action_type:" + actionType + " abnormal_reason:" + abnormal_reason);
        if (TextUtils.isEmpty(userId)) {
            if (DLog.isDebug())
                DLog.e("[YiFans_YFAuth] 设置黑名单接口 userid is null");
            if (callback != null) {
                callback.onFailed(102, "Failed, userid is null!");
            }
            return;
        }
        Auth.AbnormalUserReq.Builder builder = Auth.AbnormalUserReq.newBuilder().setBundleId(bid).setArchiveId(archiveId).setActionType(actionType).setUserId(userId)
                .setAbnormalReason(abnormal_reason);

        byte[] datas = builder.build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("[YiFans_YFAuth] 设置黑名单接口 requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }

        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.ABNORMAL);
        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] 设置黑名单接口 http url=> " + (urlStr));

        try {
            //xor 步骤加密
            String nid = CryptoUtils.createNid();
            boolean hasGzip = GzipUtils.hasGzip(datas);

            if (hasGzip) {
                datas = GzipUtils.compress(datas);
                if (DLog.isDebug())
                    DLog.d("[YiFans_Auth] hasGzip ");
            } else {
                if (DLog.isDebug())
                    DLog.d("[YiFans_Auth] not hasGzip ");
            }
            byte[] xor = CryptoUtils.xor(datas, bid);

            String sign = CryptoUtils.sign(xor, nid);
            if (DLog.isDebug())
                DLog.d("[YiFans_YFAuth] 设置黑名单接口 bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign+" 是否压缩:"+hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);
            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, false, hMap, xor, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug())
                        DLog.d("[YiFans_YFAuth] 设置黑名单接口 onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[YiFans_YFAuth] 设置黑名单接口 response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {
                        // Any parse failure here is reported as onFailed with 401 rather than
                        // through onSuccess.
                        Auth.AbnormalUserResp resp = Auth.AbnormalUserResp.parseFrom(CryptoUtils.xor(response.responseContent, bid));
                        if (DLog.isDebug())
                            DLog.d("当前获取到的黑名单用户（1表示为黑名单用户,其他为非黑名单用户）:" + resp.getAbnormalUser() +
                                    " time:" + resp.getAbnormalTime() + " 原因:" + resp.getAbnormalReason() + " 被动解封:" + resp.getCancelAbnormal() + " 距离解封的小时数:" + resp.getCancelTime());
                        if (callback != null) {
                            callback.onSuccess(resp.getAbnormalUser(), resp.getAbnormalTime(), resp.getAbnormalReason(), resp.getCancelAbnormal(), resp.getCancelTime());
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onFailed(401, e.getLocalizedMessage());
                        }
                    }
                }
            });

        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Sends the user id, the archive id and each entry of archivekey. The request is built before
     * the try block, so any exception from addAllArchiveKey reaches the caller rather than the
     * callback. Guards: network 404, empty userId 102.
     */
    public static void cancelBlacklistAction(final String userId, final int archiveId, ArrayList archivekey, final BindAccountsCallback callback) {
        //黑名单处罚接口
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onFailed(404, "Network has disconnected!");
            }
            return;
        }

        String bid = AuthFacade.getBid();

        if (TextUtils.isEmpty(userId)) {
            if (DLog.isDebug())
                DLog.e("[YiFans_YFAuth] 黑名单处罚接口 userid is null");
            if (callback != null) {
                callback.onFailed(102, "Failed, userid is null!");
            }
            return;
        }


        Auth.CancelActionReq.Builder builder = Auth.CancelActionReq.newBuilder().setBundleId(bid).setArchiveId(archiveId).setUserId(userId);
        Auth.CancelActionReq r = builder.addAllArchiveKey(archivekey).build();
        byte[] datas = r.toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("[YiFans_YFAuth] 黑名单处罚接口 requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }

        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.CANCELACTION);

        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] 黑名单处罚接口 http url=> " + (urlStr));

        try {
            //xor 步骤加密
            String nid = CryptoUtils.createNid();
            boolean hasGzip = GzipUtils.hasGzip(datas);

            if (hasGzip) {
                datas = GzipUtils.compress(datas);
                if (DLog.isDebug())
                    DLog.d("[YiFans_Auth] hasGzip ");
            } else {
                if (DLog.isDebug())
                    DLog.d("[YiFans_Auth] not hasGzip ");
            }
            byte[] xor = CryptoUtils.xor(datas, bid);

            String sign = CryptoUtils.sign(xor, nid);
            if (DLog.isDebug())
                DLog.d("[YiFans_YFAuth] 黑名单处罚接口 bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign+" 是否压缩:"+hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);

            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, false, hMap, xor, new XCallback() {

                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {

                    if (DLog.isDebug())
                        DLog.d("[YiFans_YFAuth] 黑名单处罚接口 onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        // The reply is XORed only for the debug log and is never parsed; any
                        // response delivered to onResponse counts as success.
                        byte[] xor = CryptoUtils.xor(response.responseContent, bid);
                        if (DLog.isDebug()) {
                            try {
                                DLog.d("[YiFans_YFAuth] 黑名单处罚接口 response=> " + new String(xor, "utf-8"));
                            } catch (Exception e) {
                            }
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onFailed(401, e.getLocalizedMessage());
                        }
                    }

                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Asks for a verification code for the given user and archive, and hands the reply's verify
     * code string to onSuccess. Guards: network 404, empty userId 102; the bid is not checked.
     */
    public static void fetchDestroyVerifyCode(final int archiveId, final String userId, final AccountInfoCallback callback) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onFailed(404, "Network has disconnected!");
            }
            return;
        }
        String bid = AuthFacade.getBid();
        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] 获取Web删除授权码 user_id：" + userId + " archive_id:" + archiveId);
        if (TextUtils.isEmpty(userId)) {
            if (DLog.isDebug())
                DLog.e("[YiFans_YFAuth] 获取Web删除授权码 userid is null");
            if (callback != null) {
                callback.onFailed(102, "Failed, userid is null!");
            }
            return;
        }
        Auth.FetchDestroyVerifyCodeReq.Builder builder = Auth.FetchDestroyVerifyCodeReq.newBuilder().setBundleId(bid).setArchiveId(archiveId).setUserId(userId);

        byte[] datas = builder.build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("[YiFans_YFAuth] 获取Web删除授权码 requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }

        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.CODE);
        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] 获取Web删除授权码 http url=> " + (urlStr));

        try {
            //xor 步骤加密
            String nid = CryptoUtils.createNid();
            boolean hasGzip = GzipUtils.hasGzip(datas);
            if (hasGzip) {
                datas = GzipUtils.compress(datas);
                if(DLog.isDebug())
                    DLog.d("[YiFans_Auth] hasGzip ");
            }else{
                if(DLog.isDebug())
                    DLog.d("[YiFans_Auth] not hasGzip ");
            }
            byte[] xor = CryptoUtils.xor(datas, bid);

            String sign = CryptoUtils.sign(xor, nid);
            if (DLog.isDebug())
                DLog.d("[YiFans_YFAuth] 获取Web删除授权码 bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);

            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, false, hMap, xor, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug())
                        DLog.d("[YiFans_YFAuth] 获取Web删除授权码 onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[YiFans_YFAuth] 获取Web删除授权码 response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {

                        // XOR and parse happen in one expression, so a reply that does not decode
                        // never reaches onSuccess.
                        Auth.FetchDestroyVerifyCodeResp resp = Auth.FetchDestroyVerifyCodeResp.parseFrom(CryptoUtils.xor(response.responseContent, bid));
                        String verify_code = resp.getVerifyCode();

                        if(DLog.isDebug())
                            DLog.d("获取Web删除授权码:" + verify_code);

                        if (callback != null) {
                            callback.onSuccess(verify_code);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onFailed(401, e.getLocalizedMessage());
                        }
                    }

                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Queries the state of the verify code for this user and archive and passes the reply's
     * integer status to onSuccess unchanged. It uses the same guards and codes as
     * fetchDestroyVerifyCode.
     */
    public static void checkVerifyCode(final int archive_id, final String userId, final StatusCallback callback) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onFailed(404, "Network has disconnected!");
            }
            return;
        }
        String bid = AuthFacade.getBid();
        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] 检查Web授权码是否使用 user_id：" + userId + " archive_id:" + archive_id);
        if (TextUtils.isEmpty(userId)) {
            if (DLog.isDebug())
                DLog.e("[YiFans_YFAuth] 检查Web授权码是否使用 userid is null");
            if (callback != null) {
                callback.onFailed(102, "Failed, userid is null!");
            }
            return;
        }

        Auth.CheckVerifyCodeReq.Builder builder = Auth.CheckVerifyCodeReq.newBuilder().setBundleId(bid).setArchiveId(archive_id).setUserId(userId);

        byte[] datas = builder.build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("[YiFans_YFAuth] 检查Web授权码是否使用 requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }

        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.CHECK_CODE);
        if (DLog.isDebug())
            DLog.d("[YiFans_YFAuth] 检查Web授权码是否使用 http url=> " + (urlStr));

        try {
            //xor 步骤加密
            String nid = CryptoUtils.createNid();
            boolean hasGzip = GzipUtils.hasGzip(datas);
            if (hasGzip) {
                datas = GzipUtils.compress(datas);
                if(DLog.isDebug())
                    DLog.d("[YiFans_Auth] hasGzip ");
            }else{
                if(DLog.isDebug())
                    DLog.d("[YiFans_Auth] not hasGzip ");
            }
            byte[] xor = CryptoUtils.xor(datas, bid);

            String sign = CryptoUtils.sign(xor, nid);
            if (DLog.isDebug())
                DLog.d("[YiFans_YFAuth] 检查Web授权码是否使用 bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign+" 是否压缩:"+hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);

            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, false, hMap, xor, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug())
                        DLog.d("[YiFans_YFAuth] 检查Web授权码是否使用 onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[YiFans_YFAuth] 检查Web授权码是否使用 response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {
                        Auth.CheckVerifyCodeResp resp = Auth.CheckVerifyCodeResp.parseFrom(CryptoUtils.xor(response.responseContent, bid));
                        int status = resp.getStatus();
                        if(DLog.isDebug())
                            DLog.d("[YiFans_YFAuth] 检查Web授权码是否使用的状态码:" + status);
                        if (callback != null) {
                            callback.onSuccess(status);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onFailed(401, e.getLocalizedMessage());
                        }
                    }

                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Checks network and bid but not userId. Protobuf setters reject null, so a null userId throws
     * from the builder line before the try and reaches the caller; an empty userId is sent as it
     * is.
     */
    public static void getUserKey(final int archive_id, final String userId, final LoginListener callback) {

        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onFailed(404, "Network has disconnected!");
            }
            return;
        }

        String bid = AuthFacade.getBid();

        if (TextUtils.isEmpty(bid)) {
            if (DLog.isDebug())
                DLog.e("[getUserKey]  bid is null");
            if (callback != null) {
                callback.onFailed(103, "Failed, bid is null!");
            }
            return;
        }

        if (DLog.isDebug())
            DLog.d("[getUserKey] userid：" + userId + " archive_id:" + archive_id + " bid:" + bid);

        Auth.GetUserKeyReq.Builder builder = Auth.GetUserKeyReq.newBuilder().setBundleId(bid).setArchiveId(archive_id).setUserId(userId);

        byte[] datas = builder.build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("[getUserKey] requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }

        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.GET_USER_KEY);

        if (DLog.isDebug())
            DLog.d("[getUserKey] http url=> " + (urlStr));

        try {
            //xor 步骤加密
            String nid = CryptoUtils.createNid();
            boolean hasGzip = GzipUtils.hasGzip(datas);
            if (hasGzip) {
                datas = GzipUtils.compress(datas);
                if(DLog.isDebug())
                    DLog.d("[YFAccountAgent] hasGzip ");
            }else{
                if(DLog.isDebug())
                    DLog.d("[YFAccountAgent] not hasGzip ");
            }
            byte[] xor = CryptoUtils.xor(datas, bid);
            String sign = CryptoUtils.sign(xor, nid);
            if (DLog.isDebug())
                DLog.d("[getUserKey] bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);

            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, false, hMap, xor, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug())
                        DLog.d("[getUserKey] onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        // Decoding once and reusing the result means the logged text and the
                        // parsed message come from the same bytes.
                        byte[] decrypted = CryptoUtils.xor(response.responseContent, bid);
                        if (DLog.isDebug()) {
                            try {
                                DLog.d("[getUserKey] response=> " + new String(decrypted, "utf-8"));
                            } catch (Exception e) {
                            }
                        }

                        Auth.GetUserKeyResp resp = Auth.GetUserKeyResp.parseFrom(decrypted);

                        String userKey = resp.getUserKey();

                        if (DLog.isDebug())
                            DLog.d("[getUserKey] 后台返回的 userKey:" + userKey);
                        if (callback != null) {
                            callback.onSuccess(userKey);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onFailed(401, e.getLocalizedMessage());
                        }
                    }

                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Reports through onDestroySuccess and onDestroyFailed with text only, no numeric codes. A
     * non-empty userids overrides the id from AuthFacade.getStateUserId, and the call fails early
     * only when both are empty. Local archive entries are blanked before the request is sent, so
     * they stay cleared even if the server call fails.
     */
    public static void destroyUser(final int archive_id, String userids, final CaptchaCallback callback) {


        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onDestroyFailed("Network has disconnected!");
            }
            return;
        }

        String userId = AuthFacade.getStateUserId();

        if(!TextUtils.isEmpty(userids)){
            userId = userids;
            DLog.e("[YiFans_Auth] new deluser userids ："+userids+" archiv_id:"+archive_id);
        }

        if (TextUtils.isEmpty(userId)) {
            if(DLog.isDebug())
                DLog.e("[YiFans_Auth] http new deluser currentUser is null");
            if (callback != null) {
                callback.onDestroyFailed("Failed, currentUser is null!");
            }
            return ;
        }

        if(DLog.isDebug())
            DLog.e("[YiFans_Auth] http new deluser currentUser userid:"+userId+"archive_id:"+archive_id);

        // Both archive entries tied to the plain concatenation of user id and archive id are
        // overwritten with empty strings; for example, userId u1 with archive_id 3 gives the key
        // u13.
        CacheStore.setArchiveKey("",userId+archive_id);
        CacheStore.setArchiveValue(userId+archive_id,"");

        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.DESTROY_VTWO);
        DLog.d("[YiFans_YFAuth_new deluser] "+urlStr);

        // The bid is fetched here for the request body and again inside the try for XOR and
        // headers; both values come from AuthFacade.getBid.
        Auth.DestroyUserReq.Builder builder = Auth.DestroyUserReq.newBuilder().setBundleId(AuthFacade.getBid()).setUserId(userId).setArchiveId(archive_id);

        byte[] datas = builder.build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("[YiFans_YFAuth] new deluser requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }


        try {

            String bid = AuthFacade.getBid();

            String nid = CryptoUtils.createNid();
            boolean hasGzip = GzipUtils.hasGzip(datas);
            // A separate variable leaves datas untouched; the posted bytes are compressed only
            // when hasGzip is true.
            byte[] compressed;
            if (hasGzip) {
                compressed = GzipUtils.compress(datas);
                if(DLog.isDebug())
                    DLog.d("[YiFans_Auth] hasGzip ");
            }else{
                if(DLog.isDebug())
                    DLog.d("[YiFans_Auth] not hasGzip ");
                compressed = datas;
            }
            byte[] xor = CryptoUtils.xor(compressed, bid);
            String sign = CryptoUtils.sign(xor, nid);

            if (DLog.isDebug())
                DLog.d("[YiFans_YFAuth] new deluser bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign+" 是否压缩:"+hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);

            // This is the one call in the class that passes true as the fourth argument of
            // HttpUtils.post.
            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, true, hMap, xor, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if(DLog.isDebug())
                        DLog.e("[YiFans_YFAuth] destroyUser onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onDestroyFailed("errorCode:" + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {

                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[YiFans_YFAuth] new deluser response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    // Any reply that reaches onResponse counts as success; its body is neither
                    // decoded nor checked.
                    if (callback != null) {
                        callback.onDestroySuccess();
                    }
                }
            });
        } catch (Exception e) {
            // Unlike the other request methods, failures before or during posting also reach the
            // callback, as a message carrying 401.
            DLog.e(e);
            if (callback != null) {
                callback.onDestroyFailed("new deluser errorCode:" + 401 + "; errorMsg: " + e.getMessage());
            }

        }

    }

    /**
     * Builds accountId + "$$" + userId, takes its bytes in the platform default charset, XORs them
     * with bid, and Base64-encodes the result with the DEFAULT flag, which wraps lines and ends
     * with a newline. Example: accountId a and userId b give the 4-byte a$$b, which encodes to 8
     * Base64 characters plus the newline.
     */
    public static String encryptAccountId(String accountId, String userId, String bid) {
        String str;
        String accountIdTemp = accountId;
        String userIdTemp = userId;
        // This local shadows the static appKey; the key used here is the bid argument.
        String appKey = bid;
        str = accountIdTemp + "$$" + userIdTemp;
        DLog.e("[YFAccountAgent] str:" + str);
        byte[] strTmp = str.getBytes();
        byte[] datas = CryptoUtils.xor(strTmp, appKey);
        String strBase64 = Base64.encodeToString(datas, Base64.DEFAULT);
        DLog.e("[YFAccountAgent] strBase64:" + strBase64);
        return strBase64;
    }

    /**
     * Reverses encryptAccountId: Base64-decode, XOR with bid, read as UTF-8, then keep the text
     * before the first $$; for example, a$$b yields a. A non-empty result without $$ makes indexOf
     * return -1 and substring throw StringIndexOutOfBoundsException, which is not caught here. An
     * empty result is returned as it is.
     */
    public static String decryptAccountId(String accountId, String userId, String bid) {
        //报文解密方式
        byte[] datas = Base64.decode(accountId.getBytes(), Base64.DEFAULT);
        byte[] response = CryptoUtils.xor(datas, bid);
        String str = null;
        try {
            str = new String(response, "UTF-8");

            if (!str.isEmpty()) {
                str = str.substring(0, str.indexOf("$$"));
            }
            DLog.e("[YFAccountAgent] str2:" + str);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Looks up the stored account id for the user and archive, then undoes encryptAccountId on the
     * reply value before onSuccess. Guards: network 404, empty bid 103; userId is not checked.
     */
    public static void queryPassport(int archive_id, String userId, final AccountIdCallback callback) {

        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onFailed(404, "Network has disconnected!");
            }
            return;
        }


        String bid = AuthFacade.getBid();

        if (TextUtils.isEmpty(bid)) {
            if (DLog.isDebug())
                DLog.e("[YFAccountAgent] 通行证查询 bid is null");
            if (callback != null) {
                callback.onFailed(103, "Failed, bid is null!");
            }
            return;
        }

        if (DLog.isDebug())
            DLog.d("[YFAccountAgent] 通行证查询 userid：" + userId + " archive_id:" + archive_id + " bid:" + bid);

        Account.User headInfo = Account.User.newBuilder().setArchiveId(archive_id).setUserId(userId).setBundleId(bid).build();

        Account.AccountQueryReq.Builder builder = Account.AccountQueryReq.newBuilder().setUser(headInfo);

        byte[] datas = builder.build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("[YFAccountAgent] 通行证查询 requestContet=> " + new String(datas, "utf-8"));
            } catch (Exception e) {
            }
        }

        String urlStr = ApiUrls.getUrl(ApiUrls.Endpoint.ACQUERY);
        if (DLog.isDebug())
            DLog.d("[YFAccountAgent] 通行证查询 http url=> " + (urlStr));

        try {
            //xor 步骤加密
            String nid = CryptoUtils.createNid();

            boolean hasGzip = GzipUtils.hasGzip(datas);
            if (hasGzip) {
                datas = GzipUtils.compress(datas);
                if (DLog.isDebug())
                    DLog.d("[YFAccountAgent] hasGzip ");
            } else {
                if (DLog.isDebug())
                    DLog.d("[YFAccountAgent] not hasGzip ");
            }
            byte[] xor = CryptoUtils.xor(datas, bid);

            String sign = CryptoUtils.sign(xor, nid);
            if (DLog.isDebug())
                DLog.d("[YFAccountAgent] 通行证查询 bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + hasGzip);

            Map<String, String> hMap = buildHeaders(bid, nid, sign, hasGzip);

            HttpUtils.post(urlStr, ApiUrls.httpOptions(), null, false, hMap, xor, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug())
                        DLog.d("[YFAccountAgent] 通行证查询 onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        byte[] decrypted = CryptoUtils.xor(response.responseContent, bid);
                        if (DLog.isDebug()) {
                            try {
                                DLog.d("[YFAccountAgent] 通行证查询 response=> " + new String(decrypted, "utf-8"));
                            } catch (Exception e) {
                            }
                        }
                        Account.AccountQueryResp resp = Account.AccountQueryResp.parseFrom(decrypted);

                        // The account id arrives in the encryptAccountId form and is decoded on
                        // the next step.
                        String accoid = resp.getAccountId();

                        if (DLog.isDebug())
                            DLog.d("[YiFans_YFAuth]通行证查询 解密前accountId:" + accoid);

                        // Runs inside the try, so a value decryptAccountId cannot split on $$ ends
                        // in onFailed with 401.
                        accoid = decryptAccountId(accoid, userId, bid);
                        if (DLog.isDebug())
                            DLog.d("[YiFans_YFAuth]通行证查询 解密后accountId:" + accoid);
                        if (callback != null) {
                            callback.onSuccess(accoid);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onFailed(401, e.getLocalizedMessage());
                        }
                    }

                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Each request in this class sends these three headers; content-encoding gzip is added only
     * when the body was compressed, so the flag passed must match the one used on the payload. A
     * new map is built for each call.
     */
    public static Map<String, String> buildHeaders(String bid, String nid, String sign, boolean hasGzip) {
        Map<String, String> hMap = new HashMap<String, String>();
        hMap.put("x-ass-bid", bid);
        hMap.put("x-ass-nid", nid);
        hMap.put("x-ass-sn", sign);
        if (hasGzip) {
            hMap.put("content-encoding", "gzip");
        }
        return hMap;
    }



}
