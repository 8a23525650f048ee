/*
 * Static wrapper that forwards every call to the StorageManager singleton, adding only null checks
 * and default values. Reads run directly against the ArchiveStore from getStorage and fall back to
 * a caller default whenever that is null. Saves, syncs, version and record queries and deletions
 * report through callbacks in this package. Writes turn the value into text with String.valueOf
 * before storing. Setup goes through init or through onApplicationCreated, which fixes the level
 * at 10.
 */
package com.zenratra.auth.api5;

import android.app.Application;

import com.zenratra.auth.storage.ArchiveStore;
import com.zenratra.auth.identity.ArchiveIdentity;
import com.zenratra.auth.archive.StorageManager;
import com.zenratra.utils.DLog;

import java.util.ArrayList;

public class StorageApi {

    public static void fetchVersion(VersionQueryCallback listener){
        // Queries the version with no user or app given. fetchVersionFor and queryVersionOf name a
        // target.
        StorageManager.getInstance().queryVersion(listener);
    }

    public static void fetchVersionFor(String userId, int appId, VersionQueryCallback listener){
        StorageManager.getInstance().queryVersionForUser(userId, appId, listener);
    }

    public static void fetchRecords(String fbId, int appId, String[] names, RecordQueryCallback listener){
        StorageManager.getInstance().queryRemoteArchives(fbId, appId, names, listener);
    }

    public static void fetchRecordsFor(String[] names, RecordQueryCallback listener){
        // Queries by names only through queryRemoteStorage, without the fbId and appId that
        // fetchRecords sends.
        StorageManager.getInstance().queryRemoteStorage(names, listener);
    }

    public static void saveAll(SaveCallback saveCallback){
        // Makes the same StorageManager.save call as saveAt but with null and -1 for fbId and
        // appId.
        StorageManager.getInstance().save(null, -1, saveCallback);
    }

    public static void saveAt(String fbId, int appId, SaveCallback saveCallback){
        StorageManager.getInstance().save(fbId, appId, saveCallback);
    }

    public static void flush(){
        // Takes no callback, so the caller gets no outcome report; it calls
        // StorageManager.saveArchiveLocal.
        StorageManager.getInstance().saveArchiveLocal();
    }

    public static void saveRecord(String gpId, int appId, ArchiveStore localRecords, SaveCallback saveCallback){
        // Saves the caller's localRecords store, which is passed to saveArchive along with gpId
        // and appId.
        StorageManager.getInstance().saveArchive(gpId, appId, localRecords, saveCallback);
    }

    public static void saveWithUserId(String userId, SaveCallback saveCallback){
        StorageManager.getInstance().saveWithUserId(userId, saveCallback);
    }

    public static boolean setValue(String key, Object obj){
        // A null value returns false after a debug log. Otherwise the String.valueOf text, such as
        // "3.5" for a Double 3.5, goes to setArchiveWithCheck and its boolean is returned.
        if(obj == null){
            if(DLog.isDebug()){
                DLog.d("Demo_Storage_[set] Failed, value is null ");
            }
            return false;
        }
        return StorageManager.getInstance().setArchiveWithCheck(key, String.valueOf(obj));
    }

    public static boolean setArchiveValue(String key, Object obj){
        // Same null rule and text conversion as setValue, but it writes through setArchive instead
        // of setArchiveWithCheck, and its log tag differs.
        if(obj == null){
            if(DLog.isDebug()){
                DLog.d("Demo_Storage_[setArchive] Failed, value is null ");
            }
            return false;
        }
        return StorageManager.getInstance().setArchive(key, String.valueOf(obj));
    }

    public static void setLogEnabled(boolean saveLog){
        // The flag goes to StorageManager.setInitFlag.
        StorageManager.getInstance().setInitFlag(saveLog);
    }

    public static void saveWithId(String userId, int appId, String key, String value, SaveWithIdCallback saveCallback){
        // The key and value strings go with the user and app ids to putLabelArchive, the same call
        // AccountApi.saveWithId makes.
        StorageManager.getInstance().putLabelArchive(userId, appId, key, value, saveCallback);
    }

    public static void replaceAll(ArchiveStore localStore, SaveCallback saveCallback){
        StorageManager.getInstance().setStorage(localStore, saveCallback);
    }

    public static void saveRecordAt(String userId, int appId, ArchiveStore localStore, SaveCallback saveCallback){
        // Unlike replaceAll, it passes userId and appId along with the store to
        // setStorageInternal.
        StorageManager.getInstance().setStorageInternal(userId, appId, localStore, saveCallback);
    }

    public static void syncAll(SyncCallback syncListener){
        // Calls syncCompareStorage with no user or app id; syncRecord supplies both instead.
        StorageManager.getInstance().syncCompareStorage(syncListener);
    }

    public static void syncRecord(String userId, int appId, SyncCallback syncListener){
        StorageManager.getInstance().syncCompareUserStorage(userId, appId, syncListener);
    }

    public static void init(Application app, int level){
        StorageManager.getInstance().init(app, level);
    }

    public static void pullRecords(SyncCallback listener){
        // Only registers the listener through setSyncListener; this method makes no other call.
        StorageManager.getInstance().setSyncListener(listener);
    }

    public static void queryVersionOf(String userId, VersionQueryCallback listener){
        StorageManager.getInstance().queryVersionWithId(userId, listener);
    }

    public static boolean contains(String key){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        // A missing store reads as false.
        if(oldStorage == null) return false;
        return oldStorage.containsKey(key);
    }

    public static void uploadRecords(String bundleId, String userId, int archiveId, ArrayList<ArchiveIdentity> compoundList,
                                    String[] filterKeys, MapQueryCallback listener){
        // Calls StorageManager.batchFetchArchives with every argument unchanged; the map result
        // arrives in MapQueryCallback.
        StorageManager.getInstance().batchFetchArchives(bundleId, userId, archiveId, compoundList, filterKeys, listener);
    }

    public static void destroy(DestroyCallback destroyListener){
        // Calls destroyStorage with no ids; destroyRecord names a user and app.
        StorageManager.getInstance().destroyStorage(destroyListener);
    }

    public static void destroyRecord(String userId, int appId, DestroyCallback destroyListener){
        StorageManager.getInstance().destroyUserStorage(userId, appId, destroyListener);
    }

    public static void release(){
        // Calls StorageManager.onExit.
        StorageManager.getInstance().onExit();
    }

    public static ArrayList<String> getKeys(){
        // Only the changed key names, from getChangedKeyNames; getNames returns getAllKeyNames.
        return StorageManager.getInstance().getChangedKeyNames();
    }

    public static ArrayList<String> getNames(){
        return StorageManager.getInstance().getAllKeyNames();
    }

    public static boolean getBoolean(String key){
        return getBooleanOr(key, false);
    }

    public static boolean getBooleanOr(String key, boolean def){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        if(oldStorage == null) return def;
        return oldStorage.getBooleanValue(key, def);
    }

    public static double getDouble(String key){
        return getDoubleOr(key, 0.0);
    }

    public static double getDoubleOr(String key, double def){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        if(oldStorage == null) return def;
        return oldStorage.getDoubleValue(key, def);
    }

    public static float getFloat(String key){
        return getFloatOr(key, 0.0f);
    }

    public static void onApplicationCreated(Application app){
        // Fixed level 10 for init; AccountApi.init arrives here.
        init(app, 10);
    }

    public static float getFloatOr(String key, float def){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        if(oldStorage == null) return def;
        return oldStorage.getFloatValue(key, def);
    }

    public static ArchiveStore getRecords(){
        return StorageManager.getInstance().getStorage();
    }

    public static int getInt(String key){
        return getIntOr(key, 0);
    }

    public static int getIntOr(String key, int def){
        // Every typed getter follows this pattern. The store is fetched on each call, so
        // getIntOr("n", 3) returns 3 whenever getStorage is null.
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        if(oldStorage == null) return def;
        return oldStorage.getIntValue(key, def);
    }

    public static long getLong(String key){
        return getLongOr(key, 0);
    }

    public static long getLongOr(String key, long def){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        if(oldStorage == null) return def;
        // getLong reaches this with 0 as the default.
        return oldStorage.getLongValue(key, def);
    }

    public static String getString(String key){
        return getStringOr(key, "");
    }

    public static String getStringOr(String key, String def){
        ArchiveStore oldStorage = StorageManager.getInstance().getStorage();
        if(oldStorage == null) return def;
        // getString passes "" as the default here.
        return oldStorage.getStringValue(key, def);
    }

    public static String getToken(){
        // The token is StorageManager.getVersion.
        return StorageManager.getInstance().getVersion();
    }

    public static boolean isReady(){
        // Reports StorageManager.isStorageReady.
        return StorageManager.getInstance().isStorageReady();
    }

    /**
     * The flag is passed to setArchiveEnabled.
     */
    public static void setSyncEnabled(boolean syncRecord){
        StorageManager.getInstance().setArchiveEnabled(syncRecord);
    }


}
