/*
 * Static entry point that combines sign-in calls on AuthFacade with key-value archive access on
 * the StorageManager singleton, some of it routed through StorageApi. The class keeps no state of
 * its own. Every call reads from or forwards to those shared singletons, so results depend on
 * earlier stores and sign-ins. The typed getters fetch the current ArchiveStore on each call and
 * return the caller's default whenever getStorage gives null. init hands the Application to
 * StorageApi, which starts StorageManager with a fixed level, and asynchronous work answers
 * through the callback interfaces in this package.
 */
package com.zenratra.auth.api5;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.zenratra.auth.storage.ArchiveStore;
import com.zenratra.auth.callback.AccountInfoCallback;
import com.zenratra.auth.callback.AuthCallback;
import com.zenratra.auth.callback.AuthCallback2;
import com.zenratra.auth.callback.BindAccountsCallback;
import com.zenratra.auth.callback.CaptchaCallback;
import com.zenratra.auth.callback.DeviceRegCallback;
import com.zenratra.auth.callback.ProfileCallback;
import com.zenratra.auth.api.AuthFacade;
import com.zenratra.auth.api.LoginListener;
import com.zenratra.auth.identity.ArchiveIdentity;
import com.zenratra.auth.login.LoginCallback;
import com.zenratra.auth.m.SType;
import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.auth.m.YFUser;
import com.zenratra.auth.archive.StorageManager;
import com.zenratra.utils.DLog;

import java.util.ArrayList;

public class AccountApi {

    /**
     * Looks the store up again on every call. If getStorage returns null the default comes back
     * unchanged, so getLongOr("k", 7) then yields 7 and getLong yields 0. Otherwise the store's
     * getLongValue decides.
     */
    public static long getLongOr(String s, long defaultValue){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        if(oldStorage == null) return defaultValue;
        return oldStorage.getLongValue(s, defaultValue);
    }

    public static YFUser getUser(){
        return AuthFacade.getCurrentUser();
    }

    public static String getString(String key){
        // The default is the empty string, so callers cannot tell a missing store from a stored
        // empty value; use getStringOr or contains when that matters.
        return getStringOr(key, "");
    }

    public static String getStringOr(String key, String def){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        if(oldStorage == null) return def;
        return oldStorage.getStringValue(key, def);
    }

    public static void login(String userId, int archiveId, LoginListener listener){
        // Forwards to AuthFacade.queryLoginStatus unchanged; the outcome reaches only the
        // listener.
        AuthFacade.queryLoginStatus(userId, archiveId, listener);
    }

    public static void queryAccountInfo(String userId, int archiveId, AccountInfoCallback listener){
        // Delegates to AuthFacade.fetchDestroyVerifyCode with the same three arguments.
        AuthFacade.fetchDestroyVerifyCode(userId, archiveId, listener);
    }

    public static String getToken(){
        // Returns StorageManager.getVersion, the same value StorageApi.getToken gives.
        return StorageManager.getInstance().getVersion();
    }

    public static YFAutoUser getAutoUser(){
        return AuthFacade.getUserInfo();
    }

    public static void init(Application app){
        // Goes through StorageApi.onApplicationCreated, which calls StorageApi.init with level 10.
        // Callers that need another level must call StorageApi.init directly.
        StorageApi.onApplicationCreated(app);
    }


    /**
     * Passes 2 and 0 as fixed arguments; authorizeWithRole passes 1 and the caller's abnormalReason in
     * the same positions.
     */
    public static void authorize(String userId, int archiveId, AuthCallback listener) {
        AuthFacade.setBlacklist(userId, archiveId, 2,0, listener);
    }

    public static void setLogEnabled(boolean flag){
        // Routed via StorageApi.setLogEnabled to StorageManager.setInitFlag.
        StorageApi.setLogEnabled(flag);
    }

    public static boolean isReady(){
        // Reports StorageManager.isStorageReady, reached through StorageApi.
        return StorageApi.isReady();
    }


    public static void signIn(final Activity activity, SType sType,
                         final LoginCallback loginCallback) {
        // The activity and sType pass unchanged to AuthFacade.startSocialLogin.
        AuthFacade.startSocialLogin(activity, sType, loginCallback);
    }

    /**
     * Queries the profile; an empty coinId falls back to {@link AuthFacade#getOrCreateDeviceId()}.
     */
    public static void queryProfile(String coinId,  String userId, String sAccount, ProfileCallback authCallback){
        AuthFacade.loginWithSocialAuthFull(TextUtils.isEmpty(coinId) ? AuthFacade.getOrCreateDeviceId(): coinId, userId, sAccount, authCallback);
    }

    public static void registerDevice(final DeviceRegCallback listener) {
        // The id comes from getOrCreateDeviceId. deviceLogin and queryProfile's fallback use the
        // same source.
        String coinId = AuthFacade.getOrCreateDeviceId();
        AuthFacade.registerDevice(coinId, listener);

    }

    public static void loginWithToken(String token, String gameId, int appId,
                         String accountId, SType sType, String gameRole, String gameServer,
                         AuthCallback2 callback) {
        // All eight arguments go to AuthFacade.socialRegisterIfAccount in the order received.
        AuthFacade.socialRegisterIfAccount(token, gameId, appId, accountId, sType, gameRole, gameServer,
                callback);
    }

    public static  void saveAt(String s, int i, SaveCallback saveCallback){
        // Passes s and i through StorageApi.saveAt to StorageManager.save. StorageApi.saveAll
        // calls that same save with null and -1 instead.
        StorageApi.saveAt(s,i,saveCallback);
    }


    public static boolean setValue(String key, Object obj){
        // A null value is rejected with false and a debug log. Otherwise String.valueOf turns
        // Integer 42 into "42" and Boolean true into "true". The result is setArchiveWithCheck's
        // boolean, exactly as in StorageApi.setValue.
        if(obj == null){
            if(DLog.isDebug()){
                DLog.d("Demo_Storage_[set] Failed, value is null ");
            }
            return false;
        }
        return StorageManager.getInstance().setArchiveWithCheck(key, String.valueOf(obj));
    }

    public static void authorizeWithRole(String userId, int archiveId, int abnormalReason,
                         AuthCallback listener) {
        AuthFacade.setBlacklist(userId, archiveId, 1,abnormalReason,
                listener);
    }

    public static void logout(String coinID) {
        AuthFacade.logout();
    }

    public static void saveWithId(String userId, int appId,
                              String appName, String appLabel, SaveWithIdCallback saveCallback){
        // The user, app id and both strings go to StorageManager.putLabelArchive. On success the
        // SaveWithIdCallback receives a long.
        StorageManager.getInstance().putLabelArchive(userId, appId, appName, appLabel, saveCallback);
    }

    public static void bindClient(String coinID, int clientId) {
        // Delegates to AuthFacade.saveAccountCache with both values.
        AuthFacade.saveAccountCache(coinID, clientId);
    }

    public static void bindAccounts(String userId, int archiveId, ArrayList<String> archiveKeys,
                         BindAccountsCallback listener) {
        // Delegates to AuthFacade.cancelBlacklistAction along with the archive key list.
        AuthFacade.cancelBlacklistAction(userId, archiveId, archiveKeys, listener);
    }

    public static void queryVersionOf(String userId,
                               VersionQueryCallback versionLisenter){
        // Uses StorageManager.queryVersionWithId through StorageApi. Unlike fetchVersionFor, it
        // takes no appId and does not call queryVersionForUser.
        StorageApi.queryVersionOf(userId, versionLisenter);
    }

    public static void syncRecord(String userId, int appId,
                         SyncCallback syncListener){
        // Calls StorageManager.syncCompareUserStorage directly; the result arrives in
        // SyncCallback.
        StorageManager.getInstance().syncCompareUserStorage(userId, appId, syncListener);
    }

    public static void replaceAll(ArchiveStore newRecord, SaveCallback saveListener){
        // Same call as StorageApi.replaceAll: StorageManager.setStorage with the supplied store
        // and listener.
        StorageManager.getInstance().setStorage(newRecord, saveListener);
    }

    public static void resetStorage(){
        // Installs a newly constructed ArchiveStore and passes a null callback, so this method
        // gives the caller no report of completion or failure.
        StorageApi.replaceAll(new ArchiveStore(), null);
    }

    public static void setSyncEnabled(boolean flag){
        // Routed through StorageApi to StorageManager.setArchiveEnabled.
        StorageApi.setSyncEnabled(flag);
    }

    public static boolean contains(String key){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        // With no store available the answer is false rather than an exception.
        if(oldStorage == null) return false;
        return oldStorage.containsKey(key);
    }

    public static void deviceLogin(AuthCallback2 authCallback) {
        String coinId = AuthFacade.getOrCreateDeviceId();
        // Like registerDevice, it takes the id from getOrCreateDeviceId, then passes it to
        // deviceRegister with an empty token string.
        String token = "";
        AuthFacade.deviceRegister(coinId, token, authCallback);
    }

    public static void uploadRecords(String bundleId, String userId, int archiveId, ArrayList<ArchiveIdentity> compoundList, String[] filterKeys, MapQueryCallback listener){
        // Forwarded via StorageApi to StorageManager.batchFetchArchives. The results come back as
        // a map of ArchiveStore values in MapQueryCallback.
        StorageApi.uploadRecords(bundleId, userId, archiveId, compoundList, filterKeys, listener);
    }

    public static void destroyRecord(String userId, int appId, DestroyCallback destroyListener){
        // Calls StorageManager.destroyUserStorage; the outcome is reported through
        // DestroyCallback.
        StorageManager.getInstance().destroyUserStorage(userId, appId, destroyListener);
    }

    public static void requestCaptcha(int archiveId, String userId, CaptchaCallback listener){
        // Delegates to AuthFacade.destroyUser with archiveId first, as received.
        AuthFacade.destroyUser(archiveId, userId, listener);
    }

    public static void clear(){
        // Makes the same AuthFacade.logout call as logout.
        AuthFacade.logout();
    }

    public static ArrayList<String> getKeys(){
        // Returns StorageManager.getChangedKeyNames, not the full list that StorageApi.getNames
        // returns.
        return StorageManager.getInstance().getChangedKeyNames();
    }

    public static void fetchVersionFor(String userId, int appId,
                         VersionQueryCallback versionLisenter){
        // Calls queryVersionForUser directly, skipping StorageApi.
        StorageManager.getInstance().queryVersionForUser(userId, appId, versionLisenter);
    }

    public static void fetchRecords(String userId, int appId, String[] keys,
                               RecordQueryCallback recoLisenter){
        // Calls StorageManager.queryRemoteArchives with the requested keys; the store is delivered
        // to RecordQueryCallback.
        StorageManager.getInstance().queryRemoteArchives(userId, appId, keys, recoLisenter);
    }

    public static boolean getBoolean(String key){
        return getBooleanOr(key, false);
    }

    public static boolean getBooleanOr(String key, boolean def){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        // Same null-store rule as the other getters: getBoolean ends up here with false as the
        // default.
        if(oldStorage == null) return def;
        return oldStorage.getBooleanValue(key, def);
    }

    public static String getUserId() {
        return AuthFacade.getUserId();
    }

    public static double getDouble(String key){
        return getDoubleOr(key, 0.0);
    }

    public static double getDoubleOr(String key, double def){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        // With no store, getDouble returns 0.0 and getDoubleOr returns the caller's default, for
        // example 2.5.
        if(oldStorage == null) return def;
        return oldStorage.getDoubleValue(key, def);
    }

    public static float getFloat(String key){
        return getFloatOr(key, 0.0f);
    }

    public static float getFloatOr(String key, float def){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        if(oldStorage == null) return def;
        return oldStorage.getFloatValue(key, def);
    }

    public static ArchiveStore getRecords(){
        // May return null; the typed getters guard against exactly this case.
        return StorageManager.getInstance().getStorage();
    }

    public static int getInt(String key){
        return getIntOr(key, 0);
    }

    public static int getIntOr(String key, int def){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        // getInt delegates here with 0, so a missing store reads as 0.
        if(oldStorage == null) return def;
        return oldStorage.getIntValue(key, def);
    }

    public static long getLong(String key){
        return getLongOr(key, 0L);
    }


}
