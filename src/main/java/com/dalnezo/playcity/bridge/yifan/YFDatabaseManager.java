/*
 * Bridges native game code to a cloud-save storage library through static methods: native code
 * calls in to write, read, sync and query records. Results go back through the native callback
 * methods declared here or, for the archive delete and query methods, through
 * AndroidCommon.callbackCPPFunction as a JSON string addressed by the caller's funcId. init must
 * run before CheckYiFanRecord, because it builds the shared sync callback that syncRecord
 * receives. That callback stores the cached and remote ArchiveStore snapshots in static fields,
 * which the forced-cloud getters and UpdateYiFanRecord read later. Writes go straight to
 * StorageApi and are dropped when IsYiFanCloudEnabled returns false.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenratra.auth.api5.RecordQueryCallback;
import com.zenratra.auth.api5.VersionQueryCallback;
import com.zenratra.auth.api5.SaveCallback;
import com.zenratra.auth.api5.SaveWithIdCallback;
import com.zenratra.auth.api5.SyncCallback;
import com.zenratra.auth.api5.StorageApi;
import com.zenratra.auth.storage.ArchiveStore;
import com.zenratra.auth.scheduler.SingleThreadScheduler;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.utils.CTLogger;
import com.dalnezo.playcity.bridge.utils.JSONUtils;

import java.util.List;

/**
 * All state is static, so every caller shares one sync callback and one pair of snapshots.
 */
public class YFDatabaseManager {
    /**
     * Null until init runs; CheckYiFanRecord hands it to syncRecord without checking.
     */
    private static SyncCallback syncCallBack_;
    /**
     * Set only in onSyncSuccess to whatever the sync reports; both snapshots stay null until the
     * first successful sync, which the cloud branches of the getters and UpdateYiFanRecord test
     * for.
     */
    private static ArchiveStore cachedStorage_;
    private static ArchiveStore remoteStorage_;
    /**
     * These values become the first argument of CheckYiFanRecordCallback, so changing them changes
     * what native code receives.
     */
    private static final int ECheckRecordResultType_Error = -1;
    private static final int ECheckRecordResultType_Not = 0;
    private static final int ECheckRecordResultType_Local = 1;
    private static final int ECheckRecordResultType_Online = 2;
    final static String TAG = "YFDatabaseManager";

    /**
     * Accepts and ignores the key list; the five user setters below are likewise empty.
     */
    public static void RegistYiFanAllKeys(String keysJsonString) {
        //Do nothing
    }

    public static void SetYiFanUserCampaign(String campaign) {
        // Do nothing
    }

    public static void SetYiFanUserFacebookID(String facebookId) {
        // Do nothing
    }

    public static void SetYiFanUserID(String userId) {
        // Do nothing
    }

    public static void SetYiFanUserTag(String tag) {
        // Do nothing
    }

    public static void SetYiFanUserUUID(String uuid) {
        // Do nothing
    }

    /**
     * Only creates the sync callback and registers nothing with StorageApi. Calling it again
     * replaces the callback object used by later CheckYiFanRecord calls.
     */
    public static void init() {
        CTLogger.devWithTag(TAG, "init");

    	syncCallBack_ = new SyncCallback() {
            @Override
            public void onSyncFailed(int code, final String msg) {
                CTLogger.devWithTag(TAG, "onSyncSuccess ECheckRecordResultType_Error code = " + code + ", msg = " + msg);
                // A failed sync reports Error with status 0 and a fixed message; the library's
                // code and msg reach only the log.
                CheckYiFanRecordCallback(ECheckRecordResultType_Error, 0, "onSyncFailed");
            }

            @Override
            public void onSyncSuccess(int code, ArchiveStore cachedStorage, ArchiveStore remoteStorage) {
                // The snapshots are stored before the code is inspected, so even an unrecognised
                // code updates them.
                cachedStorage_ = cachedStorage;
                remoteStorage_ = remoteStorage;

                CTLogger.devWithTag(TAG, "onSyncSuccess code = " + code);
                // Sync codes map to result types: 0 to Not, 1 and 3 to Local, 2 to Online. For
                // example, code 3 yields CheckYiFanRecordCallback(1, 0, "").
                if (code == 0) {
                    CTLogger.devWithTag(TAG, "onSyncSuccess ECheckRecordResultType_Not");

                    CheckYiFanRecordCallback(ECheckRecordResultType_Not, 0, "");
                } else if (code == 1) {
                    CTLogger.devWithTag(TAG, "onSyncSuccess ECheckRecordResultType_Local");

                    CheckYiFanRecordCallback(ECheckRecordResultType_Local, 0, "");
                } else if (code == 2) {
                    CTLogger.devWithTag(TAG, "onSyncSuccess ECheckRecordResultType_Online");

                    CheckYiFanRecordCallback(ECheckRecordResultType_Online, 0, "");
                } else if (code == 3) {
                    CTLogger.devWithTag(TAG, "onSyncSuccess ECheckRecordResultType_Local");

                    CheckYiFanRecordCallback(ECheckRecordResultType_Local, 0, "");
                } else {
                    // Any other code is only logged, so native code gets no check result for that
                    // sync.
                    CTLogger.devWithTag(TAG, "onSyncSuccess Others");
                }
            }
        };
    }

    /**
     * Releases StorageApi; the static snapshots and the sync callback keep their values.
     */
    public static void Exit() {
        CTLogger.devWithTag(TAG, "Exit");
        StorageApi.release();
    }

    /**
     * Writes only while cloud is enabled. Otherwise the value is dropped with no callback and no
     * log line. The three setters below follow the same rule.
     */
    public static void SetYiFanBoolRecord(String key, boolean value) {
        if (IsYiFanCloudEnabled() == false)
            return;

        // Key and value are logged only in dev builds.
        if (AndroidCommon.isDev)
            CTLogger.devWithTag(TAG, "SetYiFanBoolRecord key = " + key + " value = " + value);
        StorageApi.setValue(key, value);
    }

    public static void SetYiFanIntRecord(String key, int value) {
        if (IsYiFanCloudEnabled() == false)
            return;

        if (AndroidCommon.isDev)
            CTLogger.devWithTag(TAG, "SetYiFanIntRecord key = " + key + ", value = " + value);
        StorageApi.setValue(key, value);
    }

    public static void SetYiFanFloatRecord(String key, float value) {
        if (IsYiFanCloudEnabled() == false)
            return;
        if (AndroidCommon.isDev)
            CTLogger.devWithTag(TAG, "SetYiFanFloatRecord key = " + key + ", value = " + value);
        StorageApi.setValue(key, value);
    }

    public static void SetYiFanStringRecord(String key, String value) {
        if (IsYiFanCloudEnabled() == false)
            return;
        if (AndroidCommon.isDev)
            CTLogger.devWithTag(TAG, "SetYiFanStringRecord key = " + key + ", value = " + value);
        StorageApi.setValue(key, value);
    }

    /**
     * default_value doubles as the result and is overwritten only by the branch taken. With
     * is_force_cloud true but no remote snapshot yet, neither branch runs, so ("k", true, true)
     * before any sync returns true.
     */
    public static boolean GetYiFanBoolRecord(String key, boolean default_value, boolean is_force_cloud) {
        // Cloud
        if (is_force_cloud && (remoteStorage_ != null)) {
            default_value = remoteStorage_.getBooleanValue(key, default_value);

            // Local
        } else if (!is_force_cloud) {
            default_value = StorageApi.getBooleanOr(key, default_value);
        }

        if (AndroidCommon.isDev)
            Log.d(TAG, "GetYiFanBoolRecord is_force_cloud = " + is_force_cloud + ", key = " + key + ", value = " + default_value);
        return default_value;
    }

    /**
     * Uses the same branch rules as GetYiFanBoolRecord: a forced-cloud read with remoteStorage_
     * still null returns default_value as given.
     */
    public static int GetYiFanIntRecord(String key, int default_value, boolean is_force_cloud) {
        // Cloud
        if (is_force_cloud && (remoteStorage_ != null)) {
            default_value = remoteStorage_.getIntValue(key, default_value);

            // Local
        } else if (!is_force_cloud) {
            default_value = StorageApi.getIntOr(key, default_value);
        }
        if (AndroidCommon.isDev)
            Log.d(TAG, "GetYiFanIntRecord is_force_cloud = " + is_force_cloud + ", key = " + key + ", value = " + default_value);
        return default_value;
    }

    /**
     * A forced-cloud read before any successful sync returns the passed default unchanged, as in
     * the other numeric getters.
     */
    public static float GetYiFanFloatRecord(String key, float default_value, boolean is_force_cloud) {
        // Cloud
        if (is_force_cloud && (remoteStorage_ != null)) {
            default_value = remoteStorage_.getFloatValue(key, default_value);

            // Local
        } else if (!is_force_cloud) {
            default_value = StorageApi.getFloatOr(key, default_value);
        }
        if (AndroidCommon.isDev)
            Log.d(TAG, "GetYiFanFloatRecord is_force_cloud = " + is_force_cloud + ", key = " + key + ", value = " + default_value);
        return default_value;
    }

    /**
     * Unlike the other getters, this one has a third source. With is_force_cloud true and no
     * remote snapshot, it falls back to the cached snapshot; only when both are null does the
     * default come back unchanged.
     */
    public static String GetYiFanStringRecord(String key, String default_value, boolean is_force_cloud) {
        // Cloud
        if (is_force_cloud && (remoteStorage_ != null)) {
            default_value = remoteStorage_.getStringValue(key, default_value);
            if (AndroidCommon.isDev)
                Log.d(TAG, "GetYiFanStringRecord remoteStorage_");

            // Cache
        } else if (is_force_cloud && (cachedStorage_ != null)) {
            default_value = cachedStorage_.getStringValue(key, default_value);
            if (AndroidCommon.isDev)
                Log.d(TAG, "GetYiFanStringRecord cachedStorage_");

            // Local
        } else if (!is_force_cloud) {
            default_value = StorageApi.getStringOr(key, default_value);
            if (AndroidCommon.isDev)
                Log.d(TAG, "GetYiFanStringRecord YFStorageAgent");
        }
        if (AndroidCommon.isDev)
            Log.d(TAG, "GetYiFanStringRecord is_force_cloud = " + is_force_cloud + ", key = " + key + ", value = " + default_value);
        return default_value;
    }

    /**
     * Returns false, not a local lookup, when a cloud answer is forced but no remote snapshot
     * exists; the cached snapshot is not consulted here.
     */
    public static boolean ExistYiFanRecordKey(String key, boolean is_force_cloud) {
        // Cloud
        if (is_force_cloud && (remoteStorage_ != null)) {
            return remoteStorage_.containsKey(key);
            // Local
        } else if (!is_force_cloud) {
            return StorageApi.contains(key);
        }
        return false;
    }

    /**
     * Leaves cachedStorage_ and remoteStorage_ untouched, so forced-cloud reads still see the last
     * sync results after this runs.
     */
    public static void CleanYiFanLocalStorage() {
        CTLogger.devWithTag(TAG, "CleanYiFanLocalStorage");

        // A freshly constructed instance goes through the same StorageApi.replaceAll call UpdateYiFanRecord uses.
        // This runs even with cloud disabled and reports only to the log.
        ArchiveStore storage = new ArchiveStore();
        StorageApi.replaceAll(storage, new SaveCallback() {

            @Override
            public void onSavedFailed(int error_code, String error_msg) {
                CTLogger.devWithTag(TAG, "CleanYiFanLocalStorage onSavedFailed, error_code = " + error_code + ", error_msg = " + error_msg);
            }

            @Override
            public void onSavedSuccess() {
                CTLogger.devWithTag(TAG, "CleanYiFanLocalStorage onSavedSuccess");
            }

        });
    }

    /**
     * When cloud is disabled, the early return sends neither native callback. Otherwise both JSON
     * strings go to saveWithId unchanged, together with uid and archiveId.
     */
    public static void SetYiFanLabelToCloud(String uid, final String json_archives, String json_matchs, int archiveId) {
        CTLogger.devWithTag(TAG, "SetYiFanLabelToCloud");
        if (IsYiFanCloudEnabled() == false)
            return;

        CTLogger.devWithTag(TAG, "SetYiFanLabelToCloud start user_id = " + uid + ", archive_id = " + archiveId);

        // Both JSON payloads are logged in full, but only in dev builds.
        if (AndroidCommon.isDev)
            CTLogger.devWithTag(TAG, "SetYiFanLabelToCloud key = " + json_archives + " value = " + json_matchs);

        StorageApi.saveWithId(uid, archiveId, json_archives, json_matchs, new SaveWithIdCallback() {
            @Override
            public void onSavedFailed(int error_code, String error_msg) {
                CTLogger.devWithTag(TAG, "SetYiFanLabelToCloud onSavedFailed, error_code = " + error_code + ", error_msg = " + error_msg);
                SetYiFanLabelToCloudFailedCallBack(error_code, error_msg);
            }

            @Override
            public void onSavedSuccess(long t) {
                CTLogger.devWithTag(TAG, "SetYiFanLabelToCloud onSavedSuccess");
                SetYiFanLabelToCloudSuccessCallBack();
            }


        });
    }

    // Java->c++
    public static native void SetYiFanLabelToCloudSuccessCallBack();

    // Java->c++
    public static native void SetYiFanLabelToCloudFailedCallBack(int error_code, String error_msg);

    /**
     * Accepts and ignores the interval.
     */
    public static void SetYiFanCloudUpdateInterval(int sec) {
    }

    /**
     * online picks the source: true copies the remote snapshot into local records and false copies
     * the cached one. Both branches report through the same pair of native callbacks, so the
     * callback alone does not say which source was used.
     */
    public static void UpdateYiFanRecord(boolean online) {
        CTLogger.devWithTag(TAG, "UpdateYiFanRecord online = " + online);

        // These null checks only log; the branch below decides whether anything is saved.
        if (remoteStorage_ == null) {
            CTLogger.devWithTag(TAG, "UpdateYiFanRecord remoteStorage_ is null");
        }

        if (cachedStorage_ == null) {
            CTLogger.devWithTag(TAG, "UpdateYiFanRecord cachedStorage_ is null");
        }

        // StorageApi.replaceAll is called only when the chosen source is non-null; otherwise neither the success nor
        // the failure native callback is sent.
        if (online && remoteStorage_ != null) {
            CTLogger.devWithTag(TAG, "UpdateYiFanRecord online data");

            StorageApi.replaceAll(remoteStorage_, new SaveCallback() {

                @Override
                public void onSavedFailed(int error_code, String error_msg) {
                    CTLogger.devWithTag(TAG, "UpdateYiFanRecord online data failed, error_code = " + error_code + ", msg = " + error_msg);
                    // Only the message is passed to native code; error_code reaches the log alone.
                    UpdateYiFanRecordFailedCallBack(error_msg);
                }

                @Override
                public void onSavedSuccess() {
                    CTLogger.devWithTag(TAG, "UpdateYiFanRecord online data success");
                    UpdateYiFanRecordSuccessCallBack();
                }

            });
        } else if (!online && cachedStorage_ != null) {
            CTLogger.devWithTag(TAG, "UpdateYiFanRecord local data");

            StorageApi.replaceAll(cachedStorage_, new SaveCallback() {
                @Override
                public void onSavedFailed(int error_code, String error_msg) {
                    CTLogger.devWithTag(TAG, "UpdateYiFanRecord local data failed, error_code = " + error_code + ", msg = " + error_msg);
                    // As in the online branch, error_code is logged and dropped.
                    UpdateYiFanRecordFailedCallBack(error_msg);
                }

                @Override
                public void onSavedSuccess() {
                    CTLogger.devWithTag(TAG, "UpdateYiFanRecord local data success");
                    UpdateYiFanRecordSuccessCallBack();
                }
            });
        }
    }

    // Java->c++
    public static native void UpdateYiFanRecordSuccessCallBack();

    // Java->c++
    public static native void UpdateYiFanRecordFailedCallBack(String errorMsg);

    /**
     * Expects JSON with archive_id and user_id. archive_id goes through Integer.parseInt, so a
     * non-numeric value throws NumberFormatException before any sync starts. On success the result
     * arrives later through syncCallBack_, not as a return value.
     */
    public static void CheckYiFanRecord(String jsonString) {
        CTLogger.devWithTag(TAG, "CheckYiFanRecord");
        if (IsYiFanCloudEnabled() == false) {
            CTLogger.devWithTag(TAG, "CheckYiFanRecord failed case 1");
            // When cloud is disabled, the Error result is sent at once, with the reason in msg.
            CheckYiFanRecordCallback(ECheckRecordResultType_Error, 0, "IsYiFanCloudEnabled False");
            return;
        }
        JSONObject map = JSONUtils.toObject(jsonString);
        String archive_id = JSONUtils.getString(map, "archive_id");
        String user_id = JSONUtils.getString(map, "user_id");
        CTLogger.devWithTag(TAG, "CheckYiFanRecord archive_id = " + archive_id + ", user_id = " + user_id);

       // Depends on init having run, since syncCallBack_ is assigned only there.
       StorageApi.syncRecord(user_id, Integer.parseInt(archive_id), syncCallBack_);
    }

    // Java->c++
    public static native void CheckYiFanRecordCallback(int code, int status, String msg);

    /**
     * The enabled check runs and reports on the calling thread. The save itself is submitted to
     * the SingleThreadScheduler instance, so this method returns before saveAt starts.
     */
    public static void SaveYiFansStorage(String userId, int archiveId) {
        CTLogger.devWithTag(TAG, "SaveYiFansStorage");

        if (IsYiFanCloudEnabled() == false) {
            CTLogger.devWithTag(TAG, "SaveYiFansStorage failed case 1");
            // A fixed message goes to the failure callback, so native code learns the save was
            // refused.
            SaveYiFansStorageFailedCallBack("云存档功能关闭");
            return;
        }

        SingleThreadScheduler.getInstance().submitTask(() -> {
            CTLogger.devWithTag(TAG, "SaveYiFansStorage start user_id = " + userId + ", archive_id = " + archiveId);
            StorageApi.saveAt(userId, archiveId, new SaveCallback() {

                @Override
                public void onSavedFailed(int error_code, String error_msg) {
                    CTLogger.devWithTag(TAG, "SaveYiFansStorage failed, error_code = " + error_code + ", error_msg = " + error_msg);
                    // error_code is logged but only error_msg reaches native code.
                    SaveYiFansStorageFailedCallBack(error_msg);
                }

                @Override
                public void onSavedSuccess() {
                    CTLogger.devWithTag(TAG, "SaveYiFansStorage success");
                    SaveYiFansStorageSuccessCallBack();
                }
            });
        });
    }

    // Java->c++
    public static native void SaveYiFansStorageFailedCallBack(String msg);

    // Java->c++
    public static native void SaveYiFansStorageSuccessCallBack();

    /**
     * Passes the flag straight to setSyncEnabled and stores nothing here; IsYiFanCloudEnabled
     * reads isReady, not this flag.
     */
    public static void SetYiFanCloudEnabled(boolean isEnable) {
        CTLogger.devWithTag(TAG, "SetYiFanCloudEnabled is_enabled = " + isEnable);
        StorageApi.setSyncEnabled(isEnable);
    }

    /**
     * Read from StorageApi.isReady() on every call; nothing is cached here. The getters, ExistYiFanRecordKey,
     * CleanYiFanLocalStorage, UpdateYiFanRecord and the archive queries do not check this flag.
     */
    public static boolean IsYiFanCloudEnabled() {
        return StorageApi.isReady();
    }

    /**
     * Input JSON carries archive_id, user_id and funcId. funcId is final, so both callback
     * branches answer the same native caller. Replies are {"is_success":false,"error_msg":...} on
     * failure and {"is_success":true} on success.
     */
    public static void DeleteArchiveWithArchiveId(String jsonStr) {
             JSONObject map = JSONUtils.toObject(jsonStr);
        String archive_id = JSONUtils.getString(map, "archive_id");
        String user_id = JSONUtils.getString(map, "user_id");

             final int funcId = JSONUtils.getInt(map, "funcId");

        CTLogger.devWithTag(TAG, String.format("DeleteArchiveWithArchiveId archive_id = %s, user_id = %s", archive_id, user_id));

        // archive_id is parsed here, so a non-numeric value throws before destroyRecord is reached
        // and no reply is sent.
        StorageApi.destroyRecord(user_id, Integer.parseInt(archive_id), new com.zenratra.auth.api5.DestroyCallback() {

            @Override
            public void onDestroyFailed(int error_code, String error_msg) {
                CTLogger.devWithTag(TAG, "DeleteArchiveWithArchiveId failed, error_code = " + error_code + ", error_msg = " + error_msg);
                JSONObject rst = new JSONObject();
                rst.put("is_success", false);
                rst.put("error_msg", error_msg);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(rst));
            }

            @Override
            public void onDestroySuccess() {
                CTLogger.devWithTag(TAG, "DeleteArchiveWithArchiveId success");
                JSONObject rst = new JSONObject();
                rst.put("is_success", true);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(rst));
            }
        });
    }

    /**
     * Fetches only the requested keys of one archive and replies with is_success, vm (key to
     * stored value) and timestamp through the funcId from the input JSON.
     */
    public static void GetArchive(String jsonStr) {
             JSONObject map = JSONUtils.toObject(jsonStr);
        String archive_id = JSONUtils.getString(map, "archive_id");
        String user_id = JSONUtils.getString(map, "user_id");
             final int funcId = JSONUtils.getInt(map, "funcId");
        // Each array element is cast to String, so a non-string element throws ClassCastException
        // before the query starts.
        final List<Object> keys = JSONUtils.toList(map.getJSONArray("keys"));
        final String[] keys_str = new String[keys.size()];
        for (int i = 0; i < keys.size(); i++) {
            keys_str[i] = (String) keys.get(i);
        }

        CTLogger.devWithTag(TAG, "GetArchive archive_id = " + archive_id + ", user_id = " + user_id);

        StorageApi.fetchRecords(user_id, Integer.parseInt(archive_id), keys_str, new RecordQueryCallback() {

            @Override
            public void onQueryFailed(int error_code, String error_msg) {
                CTLogger.devWithTag(TAG, "GetArchive failed, error_code = " + error_code + ", error_msg = " + error_msg);
                // Failure replies still carry an empty vm and timestamp 0, so success and failure
                // replies have the same three fields.
                JSONObject rst = new JSONObject();
                rst.put("is_success", false);
                rst.put("vm", new JSONObject());
                rst.put("timestamp", 0);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(rst));
            }

            @Override
            public void onQueryFinished(final ArchiveStore gameStorage) {
                CTLogger.devWithTag(TAG, "GetArchive success");

                // When the query finishes with a null store, nothing is sent back, and the caller
                // waiting on funcId gets no reply.
                if (gameStorage != null) {
                    CTLogger.devWithTag(TAG, "GetArchive success case 1 gameStorage.timestamp = " + gameStorage.getTime());
                    JSONObject rst = new JSONObject();
                    rst.put("is_success", true);

                    JSONObject vm = new JSONObject();
                    // Requested keys missing from the store are left out of vm rather than sent as
                    // null. For example, keys ["a","b"] with only "a" stored give vm {"a": value}.
                    for (String key : keys_str) {
                        if (gameStorage.containsKey(key)) {
                            // Values are taken from the getAllArchives map, keyed by the same key
                            // that containsKey just matched.
                            vm.put(key, gameStorage.getAllArchives().get(key));
                        }
                    }
                    rst.put("vm", vm);
                    rst.put("timestamp", gameStorage.getTime());
                    AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(rst));
                }
            }
        });
    }

    /**
     * Replies with is_success and timestamp through the funcId from the input JSON, using
     * timestamp 0 on failure.
     */
    public static void GetArchiveVersion(String jsonStr) {
             JSONObject map = JSONUtils.toObject(jsonStr);
        String archive_id = JSONUtils.getString(map, "archive_id");
        String user_id = JSONUtils.getString(map, "user_id");
             final int funcId = JSONUtils.getInt(map, "funcId");

        CTLogger.devWithTag(TAG, "GetArchiveVersion archive_id = " + archive_id + ", user_id = " + user_id);

        // As in the other archive queries, archive_id must be numeric or parseInt throws before
        // the request.
        StorageApi.fetchVersionFor(user_id, Integer.parseInt(archive_id), new VersionQueryCallback() {
            @Override
            public void onQueryVerFailed(int error_code, String error_msg) {
                CTLogger.devWithTag(TAG, "GetArchiveVersion failed, error_code = " + error_code + ", error_msg = " + error_msg);
                JSONObject rst = new JSONObject();
                rst.put("is_success", false);
                rst.put("timestamp", 0);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(rst));
            }

            @Override
            public void onQueryVerFinished(long timestamp) {
                CTLogger.devWithTag(TAG, "GetArchiveVersion success, timestamp = " + timestamp);
                JSONObject rst = new JSONObject();
                rst.put("is_success", true);
                // The long timestamp is written as given into the JSON string that native code
                // reads.
                rst.put("timestamp", timestamp);
                AndroidCommon.callbackCPPFunction(funcId, JSONUtils.toObjectJSONString(rst));
            }

        });

    }

}
