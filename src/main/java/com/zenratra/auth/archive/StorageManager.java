/*
 * Keeps one in-memory ArchiveStore and moves it between the local cache (ArchiveTimeStore), the
 * cloud (CloudArchiveClient) and callers. init must run first: it sets up those clients, hooks
 * background and auth-change events, and loads the cache. Stores are persisted through
 * saveAllCachedStorages, which runs as a scheduler task and keys the cache by the userId field
 * rather than any userId argument. Each async operation has its own busy flag, set before the call
 * and cleared in its callback, so an overlapping call fails fast. syncCompareStorage decides
 * whether local or cloud data wins, and setStorage applies the caller's choice.
 */
package com.zenratra.auth.archive;

import android.app.Application;
import android.text.TextUtils;

import com.zenratra.auth.api.AuthFacade;
import com.zenratra.auth.api.AuthStateListener;
import com.zenratra.auth.api5.DestroyCallback;
import com.zenratra.auth.api5.MapQueryCallback;
import com.zenratra.auth.api5.RecordQueryCallback;
import com.zenratra.auth.api5.SaveCallback;
import com.zenratra.auth.api5.SaveWithIdCallback;
import com.zenratra.auth.api5.SyncCallback;
import com.zenratra.auth.api5.VersionQueryCallback;
import com.zenratra.auth.lifecycle.ForegroundMonitor;
import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.auth.scheduler.SingleThreadScheduler;
import com.zenratra.auth.storage.ArchiveStore;
import com.zenratra.auth.storage.IndexedArchive;
import com.zenratra.utils.DLog;

import java.util.ArrayList;
import java.util.HashMap;

public class StorageManager {

    /**
     * True once a sync comparison settles on local data or setStorageInternal applies a choice.
     * reloadStorage clears it, and the cloud-newer paths of the sync methods leave it as it was.
     */
    public boolean synced = false;
    /**
     * Cache key for every ArchiveTimeStore game-storage read and write in this class, including
     * saves made for another user's cloud archive; nothing in this class reassigns it.
     */
    public String userId = "userid_default";

    /**
     * Returns the instance held by SingletonHolder, so all callers share one store and one set of
     * busy flags.
     */
    public static StorageManager getInstance() {
        return SingletonHolder.get();
    }

    public SyncCallback syncListener = null;
    /**
     * Read only inside init, where it is passed to AuthFacade.setAutoRegisterFlag, so setInitFlag
     * has an effect only if it is called before init.
     */
    public boolean flagInit = false;

    /**
     * Wires the manager into the app and must run once, with a non-null Application, before the
     * other methods. reloadStorage at the end reads the cache that ArchiveTimeStore.init prepares.
     */
    public void init(Application application, int productId) {

        DLog.d("[YiFans_YFAuth] onApploctionCreated20231116");
        if (application == null) {
            throw new RuntimeException("Application is null!");
        }

        // The flag is set before onApploctionCreated, so it is already in place when that call
        // runs.
        AuthFacade.setAutoRegisterFlag(flagInit);
        AuthFacade.onApploctionCreated(application);
        // ArchiveTimeStore has to be initialised before reloadStorage, at the end of this method,
        // reads the cache.
        ArchiveTimeStore.init(application);
        CloudArchiveClient.initialize(application);

        // 监听前台切换到后台的事件
        ForegroundMonitor.getInstance().addListener(new ForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeToBackground() {
                // 切换到后台就保存存档
                if (DLog.isDebug()) {
                    DLog.d(LOG_TAG + "[foreToBackground] ");
                }

                // Writes only while cloud archiving is enabled and only if entries changed.
                saveIfChangedOnBackground();
            }
        });

        DLog.d("TEST--" + LOG_TAG + "[addAuthStateChangedListener] ");
        AuthFacade.setMainListener(new AuthStateListener() {
            @Override
            public void onAuthStateChanged(YFAutoUser oldAutoUser, YFAutoUser newAutoUser) {
                DLog.d("TEST--" + LOG_TAG + "[AuthStateListener]");
                // Runs on every auth change, before the logout and account-switch checks. It
                // reloads the cache under the userId field, which this listener never changes, so
                // unsaved in-memory edits are replaced.
                reloadStorage();
                boolean isUserLogout = (newAutoUser == null);
                // 登出账号
                if (isUserLogout) {
                    if (DLog.isDebug()) {
                        DLog.d(LOG_TAG + "[AuthStateListener] user logout");
                    }
                }

                // 切换账号
                boolean isLoginOther = (oldAutoUser != null && newAutoUser != null && !TextUtils.isEmpty(newAutoUser.getS_user_id()) && !newAutoUser.getS_user_id().equals(oldAutoUser.getS_user_id()));
                if (isLoginOther) {
                    if (DLog.isDebug()) {
                        DLog.d(LOG_TAG + "[AuthStateListener] user login other account");
                    }
                }

                // The reset zeroes the store time, so a later sync against any non-zero cloud time
                // sees the cloud as newer. For example, 0 < 1500 leads to code 2.
                if (isUserLogout || isLoginOther) {
                    resetLocalState();
                }
            }
        });


        // After this load storage is non-null, because loadCachedStorage falls back to an empty
        // store.
        reloadStorage();


    }

    public boolean isInitFlag() {
        return flagInit;
    }

    /**
     * Background and exit saves are skipped while this returns false.
     */
    public boolean isStorageReady() {
        return CloudArchiveClient.isArchiveEnabled();
    }

    /**
     * Clears synced so callers run the comparison again, then replaces the in-memory store with
     * the cached one; edits held only in memory are lost.
     */
    public final void reloadStorage() {
        synced = false;
        storage = loadCachedStorage(userId);
    }

    /**
     * Returns the cached store for userId and never returns null. If the cached store is missing
     * or empty, it falls back to the "1_1" entry of the GStorages map. It copies that entry's
     * archives and lastSynTime into a new ArchiveStore and schedules a write of the copy under the
     * userId field.
     */
    public final ArchiveStore loadCachedStorage(String userId) {
        if (DLog.isDebug()) {
            DLog.d(LOG_TAG + "[getAllCachedStorages]");
        }


        ArchiveStore tmpStorage = ArchiveTimeStore.getGameStorage(userId);
        if (tmpStorage == null || tmpStorage.isEmpty()) {
            // 如果 本地存档为空，则复制 GStorage 的存档到 GameStorage
            HashMap<String, IndexedArchive> tmpGStorage = ArchiveTimeStore.getGStorages(userId);
            if (tmpGStorage != null && tmpGStorage.containsKey("1_1")) {
                IndexedArchive gs = tmpGStorage.get("1_1");
                //  只有GStorage 不为空，才复制
                if (gs != null && !gs.isEmpty()) {
                    tmpStorage = new ArchiveStore(gs.getAllArchives());
                    // The ArchiveStore constructor receives only the archives, so the sync time is
                    // copied separately.
                    tmpStorage.lastSynTime = gs.lastSynTime;
                    if (DLog.isDebug()) {
                        DLog.e(LOG_TAG + "[getAllCachedStorages] saveAllCachedStorages" + tmpStorage.getTime());
                    }

                    // Scheduled without a callback, so this method returns before the write
                    // completes.
                    saveAllCachedStorages(tmpStorage, null);

                    if (DLog.isDebug()) {
                        DLog.d(LOG_TAG + "[getAllCachedStorages] copy GStorage to GameStorage");
                    }
                }
            }
        }

        // A missing cache with no usable fallback ends here. An existing but empty store with no
        // fallback is returned as it is.
        if (tmpStorage == null) tmpStorage = new ArchiveStore();

        return tmpStorage;
    }

    /**
     * The in-memory store that the get, set and save methods act on. reloadStorage loads it,
     * setStorageInternal replaces it, and the setters and LabelSaveCallback create it when it is
     * null.
     */
    public ArchiveStore storage = null;

    public ArchiveStore getStorage() {
        return storage;
    }

    /**
     * Marks every entry as changed and zeroes the store time, then persists the store. It runs on
     * logout or account switch, when only local data exists during a sync, and when the user keeps
     * local data in setStorageInternal.
     */
    public final void resetLocalState() {

        if (DLog.isDebug()) {
            DLog.d(LOG_TAG + "[resetStorageState2Chanded] 重置本地存档同步状态");
        }
        if (storage != null) {
            storage.resetStorageState2Chanded();// 把本地存档中的每个键值对标记为可上传
            storage.updateStorageTime(0);// 把本地存档时间置为0
            if (DLog.isDebug()) {
                DLog.d("updateStorageTime 重置本地存档时间为0");
            }

        } else {
            if (DLog.isDebug()) {
                DLog.d("重置本地存档同步状态，本地存档为空");
            }
        }
        // 保存到本地
        saveAllCachedStorages(storage, null);
    }

    /**
     * Takes the same path as moving to the background, so nothing is written while archiving is
     * disabled.
     */
    public void onExit() {
        if (DLog.isDebug()) {
            DLog.d(LOG_TAG + "[exitApp]");
        }
        saveIfChangedOnBackground();
    }

    //  保存
    public void save(String userId, int archiveId, SaveCallback callback) {
        if (storage == null) {
            if (DLog.isDebug()) {
                DLog.d(LOG_TAG + "[save] storage is null!");
            }
            if (callback != null) {
                callback.onSavedFailed(8806, "[save] storage is null!");
            }

        } else {
            HashMap<String, String> map = storage.getChangedArchives();
            // A null map counts as nothing changed.
            boolean canUpload = (map != null && !map.isEmpty());
            if (canUpload) {
                saveToCloud(userId, archiveId, callback, false);
            } else {
                if (DLog.isDebug()) {
                    DLog.d(LOG_TAG + "[save] no changed archives!");
                }
                if (callback != null) {
                    callback.onSavedFailed(8807, "[save] no changed archives!");
                }
            }
        }
    }
    //  保存到线上(直接保存，不检测标签是否改变)
    public boolean cloudSaving = false;

    /**
     * Starts a cloud save of the in-memory store, guarded by cloudSaving. A call made while one is
     * pending fails with 8808 and returns false. On success the store is queued for local caching
     * before the caller is told, and the flag is cleared in both outcomes. Returns true when an
     * upload was started, and false when busy or when storage is null.
     */
    public boolean saveToCloud(String userId, int archiveId, final SaveCallback callback, boolean overwrite) {
        if (cloudSaving) {
            DLog.e(LOG_TAG + "[save] Can't save to cloud. Processing, please submit again later");
            if (callback != null) {
                callback.onSavedFailed(8808, "Processing, please submit again later.");
            }
            return false;
        } else {
            boolean success = true;
            if (storage != null) {
                // Set before the async call, so an overlapping call made before the callback runs
                // is rejected.
                cloudSaving = true;
                CloudArchiveClient.saveArchive(userId, archiveId, storage, new SaveCallback() {
                    @Override
                    public void onSavedSuccess() {
                        cloudSaving = false;
                        if (DLog.isDebug()) {
                            DLog.e(LOG_TAG + "[saveToCloud] onSavedSuccess, 缓存中的时间:" + storage.getTime());
                        }

                        // 保存到本地
                        saveAllCachedStorages(storage, null);

                        if (callback != null) callback.onSavedSuccess();
                    }

                    @Override
                    public void onSavedFailed(int code, String errInfo) {
                        cloudSaving = false;
                        if (DLog.isDebug()) {
                            DLog.e(LOG_TAG + "[saveToCloud] onSavedFailed, 缓存中的时间:" + storage.getTime());
                        }

                        if (callback != null) callback.onSavedFailed(code, errInfo);
                    }
                }, overwrite);
            } else {
                cloudSaving = false;
                if (DLog.isDebug()) {
                    DLog.e(LOG_TAG + "[save] Failed, has no data to save, please set the data!");
                }
                if (callback != null) {
                    callback.onSavedFailed(8806, "Failed, has no data to save, please set the data!");
                }
                success = false;
            }
            return success;
        }
    }

    public boolean archiveSaving = false;

    /**
     * Queues a local write of the in-memory store when it has changed entries, guarded by
     * archiveSaving. Returns true when a write was queued, and false when busy or when nothing
     * changed. The write's own outcome only clears the flag and is not reported further.
     */
    public boolean saveArchiveLocal() {
        if (archiveSaving) {
            if (DLog.isDebug()) {
                DLog.e(LOG_TAG + "[saveArchive] 保存存档到本地文件 Failed. Processing, please saveArchive again later");
            }
            return false;
        } else {
            HashMap<String,String> map = storage.getChangedArchives();
            boolean canUpload = (map != null && !map.isEmpty());
            if (canUpload) {
                // Raised only when a write is actually queued, so the no-change path never leaves
                // the flag set.
                archiveSaving = true;

                saveAllCachedStorages(storage, new SaveCallback() {
                    @Override
                    public void onSavedSuccess() {
                        if (DLog.isDebug()) {
                            DLog.e(LOG_TAG + "[saveAllCachedStorages] 保存存档到本地文件 onSavedSuccess");
                        }
                        archiveSaving = false;
                    }

                    @Override
                    public void onSavedFailed(int i, String s) {
                        if (DLog.isDebug()) {
                            DLog.e(LOG_TAG + "[saveAllCachedStorages] 保存存档到本地文件 onSavedFailed");
                        }
                        archiveSaving = false;
                    }
                });
                return true;
            } else {
                if (DLog.isDebug()) {
                    DLog.d(LOG_TAG + "[save] no changed archives!");
                }
                return false;
            }
        }
    }

    public boolean archiveCloudSaving = false;

    /**
     * Uploads a store supplied by the caller rather than the in-memory one, guarded by
     * archiveCloudSaving. On success it persists the manager's own storage field, not the
     * argument, then clears the flag and reports success. Returns false when busy or when the
     * store is null.
     */
    public boolean saveArchiveToCloud(String userId, int archiveId, final ArchiveStore storage, final SaveCallback callback, boolean overwrite) {
        if (archiveCloudSaving) {
            DLog.e(LOG_TAG + "[saveArchive] Can't save to cloud. Processing, please submit again later");
            if (callback != null) {
                callback.onSavedFailed(8808, "Processing, please submit again later.");
            }
            return false;
        } else {
            boolean success = true;
            if (storage != null) {
                archiveCloudSaving = true;
                // Changes the caller's store: every entry is marked as changed before the store
                // goes to the cloud client.
                storage.resetStorageState2Chanded();

                CloudArchiveClient.saveArchive(userId, archiveId, storage, new SaveCallback() {
                    @Override
                    public void onSavedSuccess() {
                        if (DLog.isDebug()) {
                            DLog.e(LOG_TAG + "[saveArchive] onSavedSuccess, gameStorage时间:" + storage.getTime());
                        }

                        // 保存到本地
                        saveAllCachedStorages(StorageManager.this.storage, null);
                        // Cleared after the local write is queued, so a new call may start while
                        // that write is still waiting.
                        archiveCloudSaving = false;
                        if (callback != null) callback.onSavedSuccess();
                    }

                    @Override
                    public void onSavedFailed(int code, String errInfo) {
                        archiveCloudSaving = false;
                        if (DLog.isDebug()) {
                            DLog.e(LOG_TAG + "[saveArchive] onSavedFailed, 缓存中的时间:" + storage.getTime());
                        }

                        if (callback != null) callback.onSavedFailed(code, errInfo);
                    }
                }, overwrite);
            } else {
                archiveCloudSaving = false;
                if (DLog.isDebug()) {
                    DLog.e(LOG_TAG + "[saveArchive] Failed, has no data to save, please set the data!");
                }
                if (callback != null) {
                    callback.onSavedFailed(8806, "Failed, has no data to save, please set the data!");
                }
                success = false;
            }
            return success;
        }
    }

    // 保存标签到云端，成功后缓存到本地
    public boolean labelSaving = false;

    /**
     * Checks run in this order: an empty key or value (103), the key shape via isValidLabelKey
     * (103), then the labelSaving flag (8808). Only after all pass is the flag raised and the
     * cloud label save started. LabelSaveCallback clears the flag on cloud failure, and
     * SaveAllCallback clears it after the follow-up local write.
     */
    public void putLabelArchive(String userId, int archiveId, final String key, final String value, final SaveWithIdCallback callback) {
        // check key
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            DLog.d(LOG_TAG + "[putLableArchive] key or value is null");
            if (callback != null) callback.onSavedFailed(103, "key or value is null");
            return;
        }

        if (!isValidLabelKey(key)) {
            DLog.d(LOG_TAG + "[putLableArchive] the key must be three words,and not start with x");
            if (callback != null)
                callback.onSavedFailed(103, "the key must be three words,and not start with x");
            return;
        }

        if (labelSaving) {
            DLog.d(LOG_TAG + "[putLableArchive] Processing, please setLable again later");
            if (callback != null)
                callback.onSavedFailed(8808, "Processing, please setLable again later");
            return;
        } else {
            labelSaving = true;
        }

        CloudArchiveClient.saveArchiveKey(userId, archiveId, key, value, new LabelSaveCallback(this, key, value, callback));
    }

    /**
     * Accepts exactly three characters that do not start with a lowercase "x". "ab1" passes, "ab"
     * and "xab" fail, and "Xab" passes because startsWith is case-sensitive. key must be non-null.
     */
    public static boolean isValidLabelKey(String key) {
        return key.length() == 3 && !key.startsWith("x");
    }


    /* ****************************
       *    GameStorage Cache
       ******************************/
    public boolean cacheSaving = false;

    /**
     * 设置存档并保存到本地缓存
     *
     * @param key      存档key
     * @param value    存档value
     * @return true为设置成功, false失败
     */
    public boolean setArchiveWithCheck(String key, String value) {
        // An empty key or value is rejected before anything is stored.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            if (DLog.isDebug()) {
                DLog.e(LOG_TAG + "[set] Failed, key or value is null");
            }
            return false;
        }

        // String.matches needs the whole key to fit KEY_PATTERN: "a1" and "Z9" pass, "a12" and
        // "1a" fail. "xsx" and "xkx" are the only other keys allowed.
        if (!key.matches(KEY_PATTERN) && !key.matches(KEY_PATTERN)
                && !key.equals("xsx") && !key.equals("xkx")) {
            if (DLog.isDebug()) {
                DLog.e(LOG_TAG + "[setArchive] Failed, the key must be two words, the first is a letter, the second is a number ");
            }
            return false;
        }

        if (storage == null) {
            storage = new ArchiveStore();
        }

        // The value goes into memory before the busy check. A false return below still leaves it
        // stored in memory, just not persisted by this call.
        storage.putArchive(key, value);

        if (DLog.isDebug()) {
            DLog.d(LOG_TAG + "[set] key: " + key + " - value: " + value);
        }

        // 正在保存到本地时不再重复保存
        if (cacheSaving) {
            if (DLog.isDebug()) {
                DLog.e(LOG_TAG + "[saveAllCachedStorages] Failed. Processing, please saveAllCachedStorages again later");
            }
            return false;
        } else {
            // cacheSaving guards only this method's writes. Other paths call saveAllCachedStorages
            // without checking it.
            cacheSaving = true;
            saveAllCachedStorages(storage, new SaveCallback() {
                @Override
                public void onSavedSuccess() {
                    if (DLog.isDebug()) {
                        DLog.e(LOG_TAG + "[saveAllCachedStorages] onSavedSuccess");
                    }
                    cacheSaving = false;// 存档完成，无论成功与否都重置
                }

                @Override
                public void onSavedFailed(int i, String s) {
                    if (DLog.isDebug()) {
                        DLog.e(LOG_TAG + "[saveAllCachedStorages] onSavedFailed");
                    }
                    cacheSaving = false;// 存档完成，无论成功与否都重置
                }
            });
            // True means a write was queued, not that it succeeded.
            return true;
        }
    }

    /**
     * 设置存档，不保存到本地缓存
     *
     * @param key      存档key
     * @param value    存档value
     * @return true为设置成功, false失败
     */
    public boolean setArchive(String key, String value) {
        // Same checks as setArchiveWithCheck, but the value stays in memory only until a later
        // local save persists it. A background move or exit writes it only if archiving is
        // enabled.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            if (DLog.isDebug()) {
                DLog.e(LOG_TAG + "[setArchive] Failed, key or value is null");
            }
            return false;
        }

        if (!key.matches(KEY_PATTERN) && !key.equals("xsx") && !key.equals("xkx")) {
            if (DLog.isDebug()) {
                DLog.e(LOG_TAG + "[setArchive] Failed, the key must be two words, the first is a letter, the second is a number ");
            }
            return false;
        }

        if (storage == null) {
            storage = new ArchiveStore();
        }

        storage.putArchive(key, value);

        if (DLog.isDebug()) {
            DLog.d(LOG_TAG + "[setArchive] key: " + key + " - value: " + value);
        }
        return true;
    }

    /**
     * 保存存档
     */
    public void saveArchive(String userId, int archiveId, ArchiveStore gameStorage, SaveCallback callback) {
        if (gameStorage == null) {
            if (DLog.isDebug()) {
                DLog.d(LOG_TAG + "[saveArchive] storage is null!");
            }
            if (callback != null) {
                callback.onSavedFailed(8806, "[saveArchive] storage is null!");
            }
        } else {

            // Always passes overwrite=false; an overwrite needs a direct call to
            // saveArchiveToCloud.
            saveArchiveToCloud(userId, archiveId, gameStorage, callback, false);
        }
    }

    /**
     * 获取所有修改本地存档键值对
     */
    public ArrayList getChangedKeyNames() {
        // Delegates to the in-memory store, so storage must be non-null.
        return storage.getAllChangedKeyName();
    }

    /**
     * 获取所有本地存档键值对
     */
    public ArrayList getAllKeyNames() {
        return storage.getAllKeyName();
    }

    public String getVersion() {
        return "2.1.6";
    }

    public final void saveIfChangedOnBackground() {
        // Nothing is written while the archive is disabled; setArchiveEnabled or setStorage enables
        // it.
        if (isStorageReady()) {
            // Shared by the background listener and onExit. saveArchiveLocal then writes only if
            // entries changed and no local save of its own is pending.
            saveArchiveLocal();
        }
    }

    // 比较本地存档和云端存档
    public void syncCompareStorage(final SyncCallback callback) {
        // Queries the cloud archive time for the current auth user and picks a result code. 0
        // means neither side has data. 3 means only local data exists, and local state is reset
        // for upload. 2 means the cloud has data and local is empty or older. 1 means local is at
        // least as new. Codes 0, 1 and 3 set synced and report the local store with a null remote.
        // Code 2 fetches the remote store and reports both through getRemoteNews. Example: local
        // 100 and cloud 200 give 2, while equal times give 1.
        StorageManager.this.queryVersion(new VersionQueryCallback() {
            @Override
            public void onQueryVerFinished(long archive_time) {
                int code = 0;
                // A store that exists but has no entries counts as empty, so its time is never
                // compared.
                boolean localStorage_isEmpty = (storage == null || storage.isEmpty());
                // A cloud time of 0 is treated as no cloud archive.
                if (archive_time == 0) {
                    // 无线上存档
                    if (localStorage_isEmpty) {
                        // 双空不做处理
                        code = 0;
                        if (DLog.isDebug()) {
                            DLog.d("当前用户即无云存档，又无本地存档，不处理");
                        }
                        if (DLog.isDebug()) {
                            DLog.d(LOG_TAG + "[syncCompareStorage] code=" + code + "; no cacheStorage and no remoteStorage");
                        }
                    } else {
                        // 无线上存档，有本地存档

                        if (DLog.isDebug()) {
                            DLog.d("当前用户无云存档，但是有本地存档");
                        }

                        code = 3;
                        if (DLog.isDebug()) {
                            DLog.d(LOG_TAG + "[syncCompareStorage] code=" + code + "; has cacheStorage but no remoteStorage, switch to cacheStorage");
                        }
                        // Only this branch changes local state before the callback, and the caller
                        // receives code 3 with the reset store.
                        resetLocalState();
                    }
                } else {
                    // 有线上存档
                    if (localStorage_isEmpty) {
                        // 无本地存档, 拉取云端存档

                        if (DLog.isDebug()) {
                            DLog.d("当前用户存在云存档，又无本地存档");
                        }
                        getRemoteNews(2, null, callback);
                        return;
                    } else {
                        // 本地存档不为空, 同时云端存档也不为空, 比较时间

                        if (DLog.isDebug()) {
                            DLog.d("当前用户存在云存档，有本地存档，开始比较时间撮mGameStorage_time:" + storage.getTime() + " archive_time:" + archive_time);
                        }
                        // Only a strictly older local time loses; equal times keep the local data
                        // with code 1.
                        boolean isRemoteNewer = (storage.getTime() < archive_time);
                        if (isRemoteNewer) {// 比较存档时间
                            if (DLog.isDebug()) {
                                DLog.d("当前用户存在云存档，有本地存档，开始比较时间撮，云存档更新");
                            }
                            getRemoteNews(2, null, callback);
                            return;
                        } else {
                            // 本地存档是最新的

                            if (DLog.isDebug()) {
                                DLog.d("当前用户存在云存档，有本地存档，开始比较时间撮，本地存档更新");
                            }
                            code = 1;
                            if (DLog.isDebug()) {
                                DLog.d(LOG_TAG + "[syncCompareStorage] code=" + code + "; cacheStorage is new, switch to cacheStorage");
                            }
                        }
                    }
                }

                // Not reached on the code-2 paths, which return early and leave synced unchanged.
                synced = true;
                // 直接回调
                if (callback != null) {
                    // An exception from the caller's handler is logged and not passed back to the
                    // cloud client's callback.
                    try {
                        callback.onSyncSuccess(code, storage, null);
                    } catch (Exception e) {
                        DLog.e(e);
                    }

                }
            }

            @Override
            public void onQueryVerFailed(int errorCode, String errorMsg) {
                // A failed query skips the comparison and leaves synced and storage untouched.
                if (callback != null) callback.onSyncFailed(errorCode, errorMsg);
            }
        });

    }

    // 比较指定用户的本地存档和云端存档
    public void syncCompareUserStorage(final String userId, final int archiveId, final SyncCallback callback) {
        // Same decision table as syncCompareStorage, but for an explicit userId and archiveId.
        // Cloud-newer cases fetch through getRemoteNewsForUser for that same user. The local side
        // is still the single in-memory store, whatever userId is passed.
        queryVersionForUser(userId, archiveId, new VersionQueryCallback() {
            @Override
            public void onQueryVerFinished(long archive_time) {
                int code = 0;
                boolean localStorage_isEmpty = (storage == null || storage.isEmpty());
                if (archive_time == 0) {
                    // 无线上存档
                    if (localStorage_isEmpty) {
                        // 双空不做处理
                        code = 0;
                        if (DLog.isDebug()) {
                            DLog.d("当前用户即无云存档，又无本地存档，不处理");
                        }
                        if (DLog.isDebug()) {
                            DLog.d(LOG_TAG + "[syncCompareStorage] code=" + code + "; no cacheStorage and no remoteStorage");
                        }
                    } else {
                        // 无线上存档，有本地存档

                        if (DLog.isDebug()) {
                            DLog.d("当前用户无云存档，但是有本地存档");
                        }

                        code = 3;
                        if (DLog.isDebug()) {
                            DLog.d(LOG_TAG + "[syncCompareStorage] code=" + code + "; has cacheStorage but no remoteStorage, switch to cacheStorage");
                        }
                        resetLocalState();
                    }
                } else {
                    // 有线上存档
                    if (localStorage_isEmpty) {
                        // 无本地存档, 拉取云端存档

                        if (DLog.isDebug()) {
                            DLog.d("当前用户存在云存档，又无本地存档");
                        }
                        getRemoteNewsForUser(userId, archiveId, 2, null, callback);
                        return;
                    } else {
                        // 本地存档不为空, 同时云端存档也不为空, 比较时间

                        if (DLog.isDebug()) {
                            DLog.d("当前用户存在云存档，有本地存档，开始比较时间撮mGameStorage_time:" + storage.getTime() + " archive_time:" + archive_time);
                        }
                        boolean isRemoteNewer = (storage.getTime() < archive_time);
                        if (isRemoteNewer) {// 比较存档时间
                            if (DLog.isDebug()) {
                                DLog.d("当前用户存在云存档，有本地存档，开始比较时间撮，云存档更新");
                            }
                            getRemoteNewsForUser(userId, archiveId, 2, null, callback);
                            return;
                        } else {
                            // 本地存档是最新的

                            if (DLog.isDebug()) {
                                DLog.d("当前用户存在云存档，有本地存档，开始比较时间撮，本地存档更新");
                            }
                            code = 1;
                            if (DLog.isDebug()) {
                                DLog.d(LOG_TAG + "[syncCompareStorage] code=" + code + "; cacheStorage is new, switch to cacheStorage");
                            }
                        }
                    }
                }

                synced = true;
                // 直接回调
                if (callback != null) {
                    try {
                        callback.onSyncSuccess(code, storage, null);
                    } catch (Exception e) {
                        DLog.e(e);
                    }

                }
            }

            @Override
            public void onQueryVerFailed(int errorCode, String errorMsg) {
                if (callback != null) callback.onSyncFailed(errorCode, errorMsg);
            }
        });

    }

    /**
     * 设置同步监听
     */
    public void setSyncListener(SyncCallback listener) {
        this.syncListener = listener;
    }


    /**
     * The instance is created when this nested class is first initialised, on the first
     * getInstance call. Being abstract only stops the holder itself from being instantiated.
     */
    public abstract static class SingletonHolder {
        public static final StorageManager INSTANCE = new StorageManager();

        public static StorageManager get() {
            return INSTANCE;
        }
    }

	/**
	 * An instance field, not a static one. It is used with String.matches, so it has to match the
	 * whole key: one ASCII letter followed by one digit.
	 */
	public final String KEY_PATTERN = "[a-zA-Z][0-9]";

    public void setStorage(ArchiveStore gameArchive, SaveCallback callback) {
        // null and -1 are the markers that setStorageInternal replaces with the current auth user
        // and archive id.
        setStorageInternal(null, -1, gameArchive, callback);
    }

    public void setArchiveEnabled(boolean enabled) {
        // isStorageReady reads this setting, so turning it off stops background and exit saves.
        CloudArchiveClient.setArchiveEnabled(enabled);
    }

    /**
     * 拉取当前用户的云存档
     */
    public void queryRemoteStorage(final String[] keys, final RecordQueryCallback success) {
        // Reads the current user and archive id from AuthFacade at call time, so the result
        // follows whoever is logged in.
        CloudArchiveClient.fetchArchive(AuthFacade.getStateUserId(), AuthFacade.getArchiveId(), keys, success);
    }

    /**
     * 拉取云存档
     */
    public void queryRemoteArchives(String userId, int archiveId, String[] keys, final RecordQueryCallback success) {
        CloudArchiveClient.fetchArchive(userId, archiveId, keys, success);
    }

    /**
     * Fetches the current user's cloud store and reports the given code with both the in-memory
     * and the remote store, leaving the choice to the caller. The array parameter is passed on as
     * the key list.
     */
    public final void getRemoteNews(final int code, String[] emptyStrings, final SyncCallback callback) {
        if (DLog.isDebug()) {
            DLog.d(LOG_TAG + "[getRemoteNews] code=" + code);
        }
        queryRemoteStorage(emptyStrings, new RecordQueryCallback() {
            @Override
            public void onQueryFinished(ArchiveStore remoteStorage) {
                {
                    // 有线上存档
                    if (DLog.isDebug()) {
                        DLog.d(LOG_TAG + "[syncCompareStorage] code=" + code + ";  remoteStorage is new, let user to choose ");
                    }

                    // 通知
                    if (callback != null) {
                        // storage is read when the fetch returns, so edits made while the fetch
                        // was pending are included.
                        callback.onSyncSuccess(code, StorageManager.this.storage, remoteStorage);
                    }
                }
            }

            @Override
            public void onQueryFailed(int errCode, String errMsg) {
                if (callback != null) callback.onSyncFailed(errCode, errMsg);
            }
        });
    }

    /**
     * The user-specific form of getRemoteNews, used by syncCompareUserStorage for the cloud-newer
     * cases.
     */
    public final void getRemoteNewsForUser(String userId, int archiveId, final int code, String[] keys, final SyncCallback callback) {
        if (DLog.isDebug()) {
            DLog.d(LOG_TAG + "[getRemoteNews] code=" + code + " userid:" + userId + " archiveId:" + archiveId);
        }
        queryRemoteArchives(userId, archiveId, keys, new RecordQueryCallback() {
            @Override
            public void onQueryFinished(ArchiveStore remoteStorage) {
                if (DLog.isDebug()) {
                    DLog.d(LOG_TAG + "[syncCompareStorage] code=" + code + ";  remoteStorage is new, let user to choose ");
                }

                // 通知
                if (callback != null) {
                    callback.onSyncSuccess(code, StorageManager.this.storage, remoteStorage);
                }
            }

            @Override
            public void onQueryFailed(int errCode, String errMsg) {
                if (callback != null) callback.onSyncFailed(errCode, errMsg);
            }
        });
    }

    /**
     * Applies the caller's choice after a sync. Null or the current store means keep local: reset
     * it, zero the saved time for the target user, and upload it with saveToCloud. Any other store
     * replaces the in-memory one and is written to the local cache; the callback then reports that
     * local write, not a cloud save. Both cases enable archiving and set synced.
     */
    public void setStorageInternal(String userId, int archiveId, ArchiveStore gameArchive, final SaveCallback callback) {
        setArchiveEnabled(true);
        this.synced = true;//选择了，那同步状态就为true

        // Passing the current instance or null takes the keep-local branch.
        if (gameArchive == null || gameArchive.equals(storage)) {
            // 选择本地

            if (DLog.isDebug()) {
                DLog.d(LOG_TAG + "[setStorage] the user choose cached storage");
                DLog.d("用户选择本地存档，将本地存档更新到云端存档");
            }
            // 重置本地存档同步状态
            resetLocalState();
            // 注意：这里要保存本地数据到用户指定的线上存档
            if (userId == null) {
                // Defaults come from AuthFacade only when the caller passed null or -1, as
                // setStorage does.
                userId = AuthFacade.getStateUserId();
            }
            if (archiveId == -1) {
                archiveId = AuthFacade.getArchiveId();
            }
            // Zeroes the saved time for the target userId, while the store itself is cached under
            // the userId field.
            ArchiveTimeStore.saveArchiveTime(userId, 0L);// 重置该用户的存档时间为0
            if (DLog.isDebug()) {
                DLog.d("直接更新选择的本地存档到线上");
            }
            // This upload is busy-guarded like any saveToCloud call. If one is pending, the
            // callback gets 8808 and the kept local data is not uploaded.
            saveToCloud(userId, archiveId, callback, false);


        } else {
            if (DLog.isDebug()) {
                DLog.d(LOG_TAG + "[setStorage] the user choose cloud storage");
            }
            // 选择线上
            StorageManager.this.storage = gameArchive;

            if (DLog.isDebug()) {
                DLog.d("重置本地存档为线上存档，并且保存存档到缓存中");
            }
            // 保存到本地
            if (DLog.isDebug()) {
                DLog.e(LOG_TAG + "[setStorage] saveAllCachedStorages 缓存中的时间：" + storage.getTime());
            }
            saveAllCachedStorages(StorageManager.this.storage, new SaveCallback() {
                @Override
                public void onSavedSuccess() {
                    if (callback != null) {
                        callback.onSavedSuccess();
                    }
                }

                @Override
                public void onSavedFailed(int errCode, String errMsg) {
                    if (callback != null) {
                        // The message is prefixed with the step that failed.
                        callback.onSavedFailed(errCode, "saveAllCachedStorages failed" + errMsg);
                    }
                }
            });

        }

    }

    public void queryVersion(VersionQueryCallback callback) {
        // Uses the trimmed id of the current auth user.
        CloudArchiveClient.queryArchiveVersion(AuthFacade.getStateUserId().trim(), AuthFacade.getArchiveId(), callback);
    }

    /**
     * 带userId和archiveId的查询版本
     */
    public void queryVersionForUser(String userId,int archiveId, VersionQueryCallback callback) {
        CloudArchiveClient.queryArchiveVersion(userId, archiveId, callback);
    }

    public void queryVersionWithId(String id, VersionQueryCallback callback) {
        // Exceptions thrown synchronously by the client are turned into onQueryVerFailed with 8804
        // and the exception's message.
        try {
            CloudArchiveClient.queryArchiveVersionBySocialId(id, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onQueryVerFailed(8804, e.getLocalizedMessage());
            }
        }
    }


    public void destroyStorage(final DestroyCallback callback) {

        // Deletes the current user's cloud archive. Only on success does it empty the in-memory
        // store and clear the local cache kept under the userId field, so a failure leaves local
        // data as it was.
        CloudArchiveClient.deleteArchive(AuthFacade.getStateUserId(), AuthFacade.getArchiveId(), new DestroyCallback() {
            @Override
            public void onDestroyFailed(int responseCode, String responseContent) {
                if (callback != null) {
                    callback.onDestroyFailed(responseCode, responseContent);
                }
            }

            @Override
            public void onDestroySuccess() {

                // getInstance returns this same singleton, so this is the manager's own store.
                ArchiveStore tmpStorage = StorageManager.getInstance().getStorage();
                if (tmpStorage != null) {
                    tmpStorage.removeAllArchives();
                }
                ArchiveTimeStore.clearStorage(userId);
                if (callback != null) {
                    callback.onDestroySuccess();
                }
            }
        });
    }

    public void destroyUserStorage(String userId, int archiveId, final DestroyCallback callback) {

        // Deletes the given user's cloud archive, but on success the local clean-up is the same as
        // in destroyStorage. It clears the shared in-memory store and the cache under the userId
        // field, not under the userId argument.
        CloudArchiveClient.deleteArchive(userId, archiveId, new DestroyCallback() {
            @Override
            public void onDestroyFailed(int responseCode, String responseContent) {
                if (callback != null) {
                    callback.onDestroyFailed(responseCode, responseContent);
                }
            }

            @Override
            public void onDestroySuccess() {

                ArchiveStore tmpStorage = StorageManager.getInstance().getStorage();
                if (tmpStorage != null) {
                    tmpStorage.removeAllArchives();
                }
                ArchiveTimeStore.clearStorage(StorageManager.this.userId);
                if (callback != null) {
                    callback.onDestroySuccess();
                }
            }
        });
    }

    /**
     * Prefix for the log lines of this class and of the label callback classes.
     */
    public static final String LOG_TAG = "YiFans_Storage_";

    /**
     * 保存所有存档到本地
     *
     * @return 保存任务提交成功为true, 否则为false
     */
    public final boolean saveAllCachedStorages(final ArchiveStore storage, final SaveCallback callback) {

        if (DLog.isDebug()) {
            DLog.d(LOG_TAG + "[saveAllCachedStorages]");
        }

        if (DLog.isDebug()) {
            DLog.d("saveAllCachedStorages 保存存档到default_userid缓存中");
        }
        // Submits the write as a task to SingleThreadScheduler, so it runs after this call returns
        // and the callbacks fire from that task. Returns true once the task is submitted. Only a
        // submission failure is reported synchronously, with 8804 and false. A false result from
        // saveGameStorage becomes onSavedFailed with 8805.
        try {
            SingleThreadScheduler.getInstance().submitTask(new Runnable() {
                @Override
                public void run() {
                    if (ArchiveTimeStore.saveGameStorage(userId, storage)) {
                        if (callback != null) {
                            callback.onSavedSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onSavedFailed(8805, "SaveGameStorages Failed");
                        }
                    }
                }
            });
            return true;
        } catch (Exception e) {
            DLog.e(e);
            if (callback != null) {
                callback.onSavedFailed(8804, e.getMessage());
            }
            return false;
        }
    }

    public void setInitFlag(boolean flag) {
        // Has an effect only before init, which is the one place that reads flagInit.
        flagInit = flag;
    }

    /**
     * 把本地缓存的存档上传到指定用户
     */
    public void saveWithUserId(String userId, final SaveCallback callback) {
        // Uploads the store cached under the userId field to another user's cloud archive, reading
        // the cache rather than the in-memory store. An empty userId returns without calling the
        // callback. On success the same cached store is written back to the cache.
        if (DLog.isDebug()) {
            DLog.d(LOG_TAG + "[saveWithUserId]: " + userId);
        }
        if (TextUtils.isEmpty(userId)) {
            if (DLog.isDebug()) {
                DLog.d(LOG_TAG + "[saveWithUserId]: userId is null.");
            }
            return;
        }

        //  获取本地存档到 archive
        final ArchiveStore storage = ArchiveTimeStore.getGameStorage(this.userId);
        // No busy flag guards this upload, unlike saveToCloud and saveArchiveToCloud.
        CloudArchiveClient.saveArchiveForUser(userId, storage,
                new SaveCallback() {
                    @Override
                    public void onSavedSuccess() {
                        if (DLog.isDebug()) {
                            DLog.e(LOG_TAG + "[saveWithUserId] onSavedSuccess,  本地时间：" + storage.getTime());
                        }

                        // 保存到本地
                        saveAllCachedStorages(storage, null);

                        if (callback != null) callback.onSavedSuccess();
                    }

                    @Override
                    public void onSavedFailed(int code, String errInfo) {
                        if (callback != null) callback.onSavedFailed(code, errInfo);
                    }
                }, false);

    }

    /**
     * 批量查询云存档
     */
    public void batchFetchArchives(String bundleId, String userId, int archiveId, ArrayList userArr, String[] keys, MapQueryCallback callback){
        // Passes the request straight to the cloud client; results arrive only through the
        // callback.
        CloudArchiveClient.batchFetchArchives(bundleId, userId, archiveId,  userArr, keys, callback);
    }
}
