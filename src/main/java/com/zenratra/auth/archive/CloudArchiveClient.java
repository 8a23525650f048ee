/*
 * Sends game-archive requests to a storage server and turns the replies into callbacks: delete,
 * version query, bulk save, single-key save, fetch, lookup by social account and cross-user batch
 * fetch. Every request follows the same pipeline. It builds a Storage protobuf, serializes it,
 * gzips it when GzipUtils.hasGzip says so, passes it through CryptoUtils.xor keyed by the bid,
 * signs that output with a fresh nid, and POSTs it with headers from buildHeaders. Replies go back
 * through CryptoUtils.xor with the bid before they are parsed. initialize sets the shared
 * appContext that each request passes to its network check, and setArchiveEnabled sets
 * archiveEnabled. The save paths also mark each changed key's state in the caller's ArchiveStore
 * and record the server's archive time in ArchiveTimeStore.
 */
package com.zenratra.auth.archive;

import android.content.Context;
import android.text.TextUtils;

import com.zenratra.auth.api.AuthFacade;
import com.zenratra.auth.api5.DestroyCallback;
import com.zenratra.auth.api5.MapQueryCallback;
import com.zenratra.auth.api5.RecordQueryCallback;
import com.zenratra.auth.api5.SaveCallback;
import com.zenratra.auth.api5.SaveWithIdCallback;
import com.zenratra.auth.api5.VersionQueryCallback;
import com.zenratra.auth.identity.ArchiveIdentity;
import com.zenratra.auth.storage.ArchiveStore;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.rankinglist.d.SdkInfo;
import com.zenratra.rankinglist.d.UpLoadUtil;
import com.zenratra.storage.r.Storage;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.DLog;
import com.zenratra.utils.NetworkUtils;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static; the abstract modifier only stops the class from being instantiated, so
 * everything is reached through the class name.
 */
public abstract class CloudArchiveClient {
    /**
     * Application context taken from whatever context initialize receives; null until initialize
     * runs, and passed to NetworkUtils.isConnected at the start of every request method below.
     */
    public static Context appContext;
    /**
     * Loaded from ArchiveTimeStore in initialize and changed by setArchiveEnabled. In this class
     * only saveArchive and saveArchiveForUser consult it, failing with 8801 when it is false;
     * deletes, queries, fetches and saveArchiveKey ignore it.
     */
    public static boolean archiveEnabled;
    /**
     * Starts empty; initialize replaces it with the APP_KEY meta-data value, or with the package
     * name when that value is empty. Nothing else in this class reads it.
     */
    public static String appKey = "";

    // Request headers: bundle id, nid, signature and optional gzip encoding
    public static Map buildHeaders(String bid, String deviceId, String entitlement, boolean gzip) {
        // Every request in this class builds its headers here from the same bid, nid and signature
        // it just used to produce the body. Example: gzip false gives three entries, and gzip true
        // adds content-encoding: gzip as a fourth.
        Map headers = new HashMap();
        headers.put("x-ass-bid", bid);
        headers.put("x-ass-nid", deviceId);
        headers.put("x-ass-sn", entitlement);
        if (gzip) {
            headers.put("content-encoding", "gzip");
        }
        return headers;
    }

    /**
     * A null context throws before any static field changes. Otherwise archiveEnabled is reloaded
     * first, then appContext is stored as the application context, so the field never holds the
     * caller's shorter-lived context.
     */
    public static void initialize(Context context) {
        if (context == null) {
            throw new RuntimeException("Context is null!");
        }
        archiveEnabled = ArchiveTimeStore.isArchiveEnabled();
        appContext = context.getApplicationContext();
        // A failure while reading APP_KEY is logged and swallowed, which leaves appKey at its
        // previous value (empty on the first call). Setup then continues to the version upload.
        try {
            appKey = AppUtils.getMetaDataInApp(context, "APP_KEY");
            // The package name is the fallback when the meta-data is missing or empty, so a
            // successful read always leaves appKey non-empty.
            if (TextUtils.isEmpty(appKey)) {
                appKey = context.getPackageName();
            }
        } catch (Exception e) {
            DLog.e(e);
        }

        // Reports this module's version on every initialize call, as a one-element SdkInfo list
        // tagged 3 and sent under the current bid from AuthFacade.
        String sdkVersion = StorageManager.getInstance().getVersion();
        SdkInfo task = new SdkInfo(3, sdkVersion);
        ArrayList<SdkInfo> tasks = new ArrayList<>();
        tasks.add(task);

        UpLoadUtil.uploadSdkVersion(context, AuthFacade.getBid(), tasks);
    }

    /**
     * Guards run in order: no network gives 4000, then an empty userId gives 8820. Each failure
     * calls onDestroyFailed and returns before a request is built. The archive id is sent as
     * given, with none of the -1 substitution the save methods do.
     */
    public static void deleteArchive(String userId, final int archiveId, final DestroyCallback callback) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onDestroyFailed(4000, "Network is unable!");
            }
            return;
        }

        // One bid read serves as the request's bundle field, the key for the CryptoUtils.xor step
        // and the x-ass-bid header, so all three agree for this request.
        final String bundleId = AuthFacade.getBid();

        if (TextUtils.isEmpty(userId)) {

            if (DLog.isDebug()) {
                DLog.e("[Demo_Storage] destory currentUser is null");
            }
            if (callback != null) {
                callback.onDestroyFailed(8820, "Failed, currentUser is null!");
            }
            return;
        }

        Storage.DeleteArchiveReq deleteArchiveReq = Storage.DeleteArchiveReq.newBuilder().setUserId(userId).setArchiveId(archiveId).setBundleId(bundleId).build();
        byte[] content = deleteArchiveReq.toByteArray();

        // Debug-only dump of the raw protobuf bytes decoded as UTF-8; decoding errors are
        // swallowed so that logging cannot abort the request.
        if (DLog.isDebug()) {
            try {
                DLog.d("[Demo_Storage] destory requestContet=> " + new String(content, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = ServerUrls.getUrl(ServerUrls.Endpoint.DELETE_V);
        try {
            // A new nid is created for every request and feeds both the signature and the
            // x-ass-nid header.
            String deviceId = CryptoUtils.createNid();//动态获取当前版本的nid
            // hasGzip is evaluated on the serialized body, and its one result decides both whether
            // to compress and whether buildHeaders adds content-encoding, so those two cannot
            // diverge.
            boolean hasGzip = GzipUtils.hasGzip(content);
            if (hasGzip) {
                content = GzipUtils.compress(content);
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] not hasGzip ");
                }
            }
            // The transform runs after compression and the signature is taken over its output, so
            // the signed bytes are exactly the bytes posted.
            byte[] xorContent = CryptoUtils.xor(content, bundleId);//动态获取当前版本的xor
            String entitlement = CryptoUtils.sign(xorContent, deviceId);//动态获取当前版本的sn
            if (DLog.isDebug()) {
                DLog.d("bid:" + bundleId + " nid:" + deviceId + " xor:" + xorContent + " sign:" + entitlement + " 是否压缩:" + hasGzip);
            }
            Map headers = buildHeaders(bundleId, deviceId, entitlement, hasGzip);
            // Posts with the shared ServerUrls request config and false as the fourth argument, as
            // every request here does except the social-id lookup.
            HttpUtils.post(url, ServerUrls.getRequestConfig(), null, false, headers, xorContent, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Demo_Storage] destory onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        // Transport failures pass through the HTTP layer's own error code, and the
                        // message repeats both code and text.
                        callback.onDestroyFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Demo_Storage] destory response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    // Only status 200 reports success; the delete reply body is used for logging
                    // only and is never parsed.
                    if (response.responseCode == 200) {
                        if (DLog.isDebug()) {
                            DLog.d("[Demo_Storage] destory responseCode==200 destroy success ");
                        }
                        if (callback != null) {
                            callback.onDestroySuccess();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while preparing or posting are logged only; the callback is not invoked
            // for them.
            DLog.e(e);
        }
    }

    //时间戳读取使用返回的时间字段
    public static void queryArchiveVersion(final String userId, final int archiveId, final VersionQueryCallback callback) {
        // Asks the server for the archive time of one user and archive under the current bid.
        // Guards: 4000 without network, then 8820 for an empty userId. The time is cached in
        // ArchiveTimeStore only when positive, but the callback receives it either way.
        if (DLog.isDebug()) {
            DLog.e("开始查询存档版本");
        }
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onQueryVerFailed(4000, "Network is unable!");
            }
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            if (DLog.isDebug()) {
                DLog.e("[Demo_Storage] http query currentUser is null");
            }
            if (callback != null) {
                callback.onQueryVerFailed(8820, "Failed, currentUser is null!");
            }
            return;
        }

        final String bid = AuthFacade.getBid();

        if (DLog.isDebug()) {
            DLog.e("[Demo_Storage] http query userid:" + userId + " archiveId:" + archiveId + " bid:" + bid);
        }
        // The version request carries only user, archive and bundle ids; no archive data is sent.
        Storage.ArchiveVerReq archiveVerReq = Storage.ArchiveVerReq.newBuilder().setUserId(userId).setArchiveId(archiveId).setBundleId(bid).build();
        byte[] content = archiveVerReq.toByteArray();
        if (DLog.isDebug()) {
            try {
                DLog.d(content.length + "[Demo_Storage] http query requestContet=> " + new String(content, "utf-8"));
            } catch (Exception e) {
            }
        }
        // Uses the GETVER endpoint; each method here picks its own ServerUrls endpoint but shares
        // the same encoding pipeline.
        String url = ServerUrls.getUrl(ServerUrls.Endpoint.GETVER);
        if (DLog.isDebug()) {
            DLog.d("[Demo_Storage] http auth url=> " + url);
        }
        try {
            String deviceId = CryptoUtils.createNid();//动态获取当前版本的nid
            boolean hasGzip = GzipUtils.hasGzip(content);
            if (hasGzip) {
                content = GzipUtils.compress(content);
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] not hasGzip ");
                }
            }
            byte[] xorContent = CryptoUtils.xor(content, bid);//动态获取当前版本的xor
            String entitlement = CryptoUtils.sign(xorContent, deviceId);//动态获取当前版本的sn
            if (DLog.isDebug()) {
                DLog.d("bid:" + bid + " nid:" + deviceId + " xor:" + xorContent + " sign:" + entitlement + " 是否压缩:" + hasGzip);
            }
            Map headers = buildHeaders(bid, deviceId, entitlement, hasGzip);
            HttpUtils.post(url, ServerUrls.getRequestConfig(), null, false, headers, xorContent, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Demo_Storage] http query onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        callback.onQueryVerFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {

                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Demo_Storage] http query response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    // The reply body goes through the same CryptoUtils.xor call with bid as the
                    // request did, then is parsed as ArchiveVerResp. Any exception in the
                    // transform or parse becomes onQueryVerFailed(8804, message).
                    try {

                        byte[] resConent = CryptoUtils.xor(response.responseContent, bid);
                        if (DLog.isDebug()) {
                            DLog.d("response.bid：" + bid);
                            DLog.d("response.responseContent：" + resConent);
                        }
                        Storage.ArchiveVerResp archiveVerResp = null;

                        archiveVerResp = Storage.ArchiveVerResp.parseFrom(resConent);
                        long remoteStorageTime = archiveVerResp.getArchiveTime();

                        DLog.d("response.responseContent remoteStorageTime：" + remoteStorageTime + " userid:" + userId);

                        // Example: an archive time of 0, the protobuf default when the field is
                        // absent, skips the cache write, yet onQueryVerFinished(0) still fires.
                        if (remoteStorageTime > 0) {
                            ArchiveTimeStore.saveArchiveTime(userId, remoteStorageTime);
                        }

                        if (callback != null) {
                            if (DLog.isDebug()) {
                                DLog.e("查询存档版本成功:" + remoteStorageTime);
                            }
                            callback.onQueryVerFinished(remoteStorageTime);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onQueryVerFailed(8804, e.getLocalizedMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    //时间戳读取使用存档中的m值
    public static void saveArchive(String userId, int archiveId, final ArchiveStore macCache, final SaveCallback callback, final boolean updateLastSyncTime) {
        // Uploads only the changed entries of macCache. Guards in order: 4000 without network; a
        // null or empty store reports success with no request; a null userId falls back to
        // AuthFacade.getStateUserId and archiveId -1 to AuthFacade.getArchiveId; an empty resolved
        // user gives 8820; archive disabled gives 8801; no changed entries reports success.
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onSavedFailed(4000, "Network is unable!");
            }
            return;
        }

        if (macCache == null || macCache.isEmpty()) {
            if (DLog.isDebug()) {
                DLog.e("[Demo_Storage] http save, Game Archive has no data!");
            }
            if (callback != null) {
                callback.onSavedSuccess();
            }
            return;
        }
        // Only null triggers the fallback; an empty string is kept and then rejected with 8820
        // below.
        final String finalUserid = userId == null ? AuthFacade.getStateUserId() : userId;
        // Only -1 means the current archive id from AuthFacade; any other value, including other
        // negatives, is sent as given.
        if (archiveId == -1) {
            archiveId = AuthFacade.getArchiveId();
        }

        if (TextUtils.isEmpty(finalUserid)) {
            if (callback != null) {
                callback.onSavedFailed(8820, "Failed, user has't login!");
            }
            return;
        }
        if (!isArchiveEnabled()) {
            if (DLog.isDebug()) {
                DLog.e("[Demo_Storage] http save Failed, CloudArchive is closed");
            }
            if (callback != null) {
                callback.onSavedFailed(8801, "Failed, CloudArchive is closed");
            }
            return;
        }

        // This key-to-string map drives the whole save: what is uploaded, the size total, and
        // which keys get state markers.
        final HashMap<String, String> changedArchives = macCache.getChangedArchives();
        if (changedArchives == null || changedArchives.isEmpty()) {
            if (DLog.isDebug()) {
                DLog.d("[Demo_Storage] http save success, no changed archives");
            }
            if (callback != null) {
                callback.onSavedSuccess();
            }
            return;
        }

        // Capacity is the changed-entry count plus one, but only keys that pass the filters below
        // are added, so the map can end up empty.
        final HashMap<String, ByteString> byteStrs = new HashMap<String, ByteString>(changedArchives.size() + 1);
        String value = null;
        int requestBodySize = 0;
        // For each entry: a value over 2 MiB ends the save with 8802; otherwise its byte length
        // joins the running total, it is gzipped and added unless the key is m or a label key, and
        // its state is set to 2. An exception in one entry is logged and the loop moves on to the
        // next.
        for (Map.Entry<String, String> entry : changedArchives.entrySet()) {
            try {

                value = entry.getValue();
                byte[] valueBytes = value.getBytes();
                // 2097152 is 2 * 1024 * 1024. Example: a 2097152-byte value passes because the
                // test is strictly greater; 2097153 bytes fails.
                if (valueBytes.length > 2097152L) {
                    if (DLog.isDebug()) {
                        DLog.d("[Demo_Storage] archives key max_size is 2m");
                    }
                    if (callback != null) {
                        callback.onSavedFailed(8802, "archives key max_size is 2m");
                    }
                    return;
                }
                // The total counts uncompressed bytes of every entry that reached this point,
                // including the m and label-key values that are not uploaded.
                requestBodySize += valueBytes.length;

                // Key m is never uploaded by this method, yet its value still counts toward the
                // size total and its state is still set to 2.
                boolean isKey_m = entry.getKey().equals("m");
                if (isKey_m) {
                    if (DLog.isDebug()) {
                        DLog.d("[Demo_Storage] 当存档的 m key不参与存档更新");
                    }
                } else {
                    // Keys for which StorageManager.isValidLabelKey returns true stay out of this
                    // request; saveArchiveKey is the method here that posts a single key to the
                    // SETLABEL endpoint.
                    if (!StorageManager.isValidLabelKey(entry.getKey())) {
                        // Each value is gzipped on its own before going into the map; fetchArchive
                        // reverses this per key with GzipUtils.decompressToString.
                        byteStrs.put(entry.getKey(), ByteString.copyFrom(GzipUtils.compress(valueBytes)));
                    }

                }
                // State 2 is set before sending. onFailure resets these keys to 1, and onResponse
                // moves only those still at 2 to 0 when the reply arrives.
                macCache.updateArchiveState(entry.getKey(), "2");

            } catch (Exception e) {
                DLog.e(e);
            }
        }

        // The store's current time is captured before sending so onFailure can write it back
        // through updateStorageTime.
        final long local_mac_time = macCache.getTime();
        if (DLog.isDebug()) {
            DLog.d("[Demo_Storage] requestBody size:" + requestBodySize / 1024 + "k " + requestBodySize + "byte");
        }

        // 5242880 is 5 MiB. Example: three values of 2 MiB each pass the per-key check but total
        // 6291456 bytes, so the save fails with 8803 and every changed key, m included, goes back
        // to state 1 without any request.
        if (requestBodySize > 5242880L) {
            if (DLog.isDebug()) {
                DLog.d("[Demo_Storage] archives max_size is 5m");
            }
            if (callback != null) {
                callback.onSavedFailed(8803, "archives max_size is 5m");
            }
            for (Map.Entry<String, String> entry : changedArchives.entrySet()) {
                try {
                    macCache.updateArchiveState(entry.getKey(), "1");
                } catch (Exception e) {
                }
            }
            return;
        }
        final int archive_id = archiveId;
        // bundleId is final because the anonymous callback below uses it to transform the reply.
        final String bundleId = AuthFacade.getBid();
        if (DLog.isDebug()) {
            DLog.d("[Demo_Storage] http auth userid： " + finalUserid + " archiveId:" + archive_id + " bid:" + bundleId + " byteArchives:" + byteStrs);
        }
        // Reached when every changed key was m or a label key, or failed inside the loop; success
        // is reported without sending a request.
        if (byteStrs.isEmpty()) {
            if (DLog.isDebug()) {
                DLog.d("[Demo_Storage] http save success, no changed archives");
            }
            if (callback != null) {
                callback.onSavedSuccess();
            }
            return;
        }

        // putAllArchive carries the individually gzipped values; the whole serialized request may
        // be gzipped again below if hasGzip says so.
        Storage.UpdateArchiveReq archiveReq = Storage.UpdateArchiveReq.newBuilder().setUserId(finalUserid).setBundleId(bundleId).putAllArchive(byteStrs).setArchiveId(archive_id).build();
        byte[] content = archiveReq.toByteArray();
        if (DLog.isDebug()) {
            try {
                DLog.d("[Demo_Storage] http save requestContet=> " + new String(content, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = ServerUrls.getUrl(ServerUrls.Endpoint.UPDATE);
        if (DLog.isDebug()) {
            DLog.d("[Demo_Storage] http auth url=> " + url);
        }
        try {
            String deviceId = CryptoUtils.createNid();//动态获取当前版本的nid
            boolean hasGzip = GzipUtils.hasGzip(content);
            if (hasGzip) {
                content = GzipUtils.compress(content);
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] not hasGzip ");
                }
            }
            byte[] xorContent = CryptoUtils.xor(content, bundleId);//动态获取当前版本的xor
            String entitlement = CryptoUtils.sign(xorContent, deviceId);//动态获取当前版本的sn
            Map headers = buildHeaders(bundleId, deviceId, entitlement, hasGzip);

            if (DLog.isDebug()) {
                DLog.d("finalUserid:" + finalUserid);
                DLog.d("bid:" + bundleId + " nid:" + deviceId + " xor:" + xorContent + " sign:" + entitlement + " 是否压缩:" + hasGzip);
            }

            HttpUtils.post(url, ServerUrls.getRequestConfig(), null, false, headers, xorContent, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Demo_Storage] http save onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }

                    // On failure every changed key goes back to state 1 and the store time returns
                    // to the value captured before sending; then the callback gets the transport
                    // code.
                    for (Map.Entry<String, String> entry : changedArchives.entrySet()) {
                        try {

                            macCache.updateArchiveState(entry.getKey(), "1");

                        } catch (Exception e) {
                        }
                    }
                    if (DLog.isDebug()) {
                        DLog.d("updateStorageTime更新存档失败，修改本地m存档时间为:" + local_mac_time);
                    }
                    macCache.updateStorageTime(local_mac_time);
                    if (callback != null) {
                        callback.onSavedFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Demo_Storage] http save response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {

                        // The reply is transformed with the same bid and parsed as
                        // UpdateArchiveResp. A transform or parse exception skips the time and
                        // state updates below and reports 8804.
                        byte[] resConent = CryptoUtils.xor(response.responseContent, bundleId);
                        Storage.UpdateArchiveResp archiveResp = Storage.UpdateArchiveResp.parseFrom(resConent);

                        long archiveTime = archiveResp.getArchiveTime();
                        DLog.d("[Demo_Storage] http save archive_time=> " + archiveTime);

                        // The cache is cleared and then written with the server's time whatever
                        // its value, whereas the query paths only save positive times.
                        ArchiveTimeStore.clearArchiveTime(finalUserid);
                        ArchiveTimeStore.saveArchiveTime(finalUserid, archiveTime);

                        DLog.d("[Demo_Storage] updateStorageTime archive_time=> " + archiveTime);
                        macCache.updateStorageTime(archiveTime);
                        for (Map.Entry<String, String> entry : changedArchives.entrySet()) {
                            try {
                                // The state is read back under key + "_state"; only keys still at
                                // 2 become 0, and any other state is left as it is.
                                if ("2".equals(macCache.getStringValue(entry.getKey() + "_state"))) {
                                    macCache.updateArchiveState(entry.getKey(), "0");
                                }
                            } catch (Exception e) {
                            }
                        }

                        if (callback != null) {
                            callback.onSavedSuccess();
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onSavedFailed(8804, e.getLocalizedMessage());
                        }
                    }
                }
            });
            // Runs once post returns and only when the caller asked for it, independent of which
            // outcome the callbacks report; an exception before this point skips it.
            if (updateLastSyncTime) {
                macCache.updateLastSynTime();
            }
        } catch (Exception e) {

            // Exceptions while preparing or posting are only logged; no callback fires for them.
            DLog.e(e);
        }
    }

    /**
     * Uploads one key/value to the SETLABEL endpoint and returns the server's archive time through
     * onSavedSuccess(long). It skips the empty-store, archive-enabled and changed-key checks, and
     * touches no ArchiveStore or ArchiveTimeStore state. A null userId and archiveId -1 fall back
     * to AuthFacade as in saveArchive.
     */
    public static void saveArchiveKey(String userId, int archiveId, final String key, final String value, final SaveWithIdCallback callback) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onSavedFailed(4000, "Network is unable!");
            }
            return;
        }

        final String finalUserid = userId == null ? AuthFacade.getStateUserId() : userId;
        if (archiveId == -1) {
            archiveId = AuthFacade.getArchiveId();
        }

        if (TextUtils.isEmpty(finalUserid)) {
            if (callback != null) {

                callback.onSavedFailed(8820, "Failed, user has't login!");
            }
            return;
        }

        // Holds only the one key, with its value gzipped on its own in the same per-value format
        // the bulk save uses.
        final HashMap<String, ByteString> byteStrs = new HashMap<String, ByteString>(2);

        int requestBodySize = 0;
        try {

            byte[] valueBytes = value.getBytes();
            // Same 2 MiB per-value limit as the bulk save, reported as 8802.
            if (valueBytes.length > 2097152L) {
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] archives key max_size is 2m");
                }
                if (callback != null) {
                    callback.onSavedFailed(8802, "archives key max_size is 2m");
                }
                return;
            }
            requestBodySize += valueBytes.length;

            byteStrs.put(key, ByteString.copyFrom(GzipUtils.compress(valueBytes)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (DLog.isDebug()) {
            DLog.d("[Demo_Storage] requestBody size:" + requestBodySize / 1024 + "k " + requestBodySize + "byte");
        }

        if (requestBodySize > 5242880L) {
            if (DLog.isDebug()) {
                DLog.d("[Demo_Storage] archives max_size is 5m");
            }
            if (callback != null) {

                callback.onSavedFailed(8803, "archives max_size is 5m");
            }
            return;
        }

        // Not declared final, but never reassigned, so the reply callback below can still read it
        // as effectively final.
        String bundleId = AuthFacade.getBid();

        if (DLog.isDebug()) {
            DLog.d("[Demo_Storage] http setLable userid： " + finalUserid + " archiveId:" + archiveId + " bid:" + bundleId + " byteArchives:" + byteStrs);
        }

        Storage.UpdateArchiveReq archiveReq = Storage.UpdateArchiveReq.newBuilder().setUserId(finalUserid).setBundleId(bundleId).putAllArchive(byteStrs).setArchiveId(archiveId).build();
        byte[] content = archiveReq.toByteArray();
        if (DLog.isDebug()) {
            try {
                DLog.d("[Demo_Storage] http setLable requestContet=> " + new String(content, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = ServerUrls.getUrl(ServerUrls.Endpoint.SETLABEL);
        if (DLog.isDebug()) {
            DLog.d("[Demo_Storage] http setLable url=> " + url);
        }

        try {
            String deviceId = CryptoUtils.createNid();//动态获取当前版本的nid
            boolean hasGzip = GzipUtils.hasGzip(content);
            if (hasGzip) {
                content = GzipUtils.compress(content);
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] not hasGzip ");
                }
            }
            byte[] xorContent = CryptoUtils.xor(content, bundleId);//动态获取当前版本的xor
            String entitlement = CryptoUtils.sign(xorContent, deviceId);//动态获取当前版本的sn
            Map headers = buildHeaders(bundleId, deviceId, entitlement, hasGzip);

            if (DLog.isDebug()) {
                DLog.d("finalUserid:" + finalUserid);
                DLog.d("bid:" + bundleId + " nid:" + deviceId + " xor:" + xorContent + " sign:" + entitlement + " 是否压缩:" + hasGzip);
            }

            HttpUtils.post(url, ServerUrls.getRequestConfig(), null, false, headers, xorContent, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Demo_Storage] http save onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        callback.onSavedFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Demo_Storage] http save response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {

                        // The reply is parsed as UpdateArchiveResp, the same type as the bulk
                        // save, but its archive time goes only to the callback.
                        byte[] resConent = CryptoUtils.xor(response.responseContent, bundleId);
                        Storage.UpdateArchiveResp archiveResp = Storage.UpdateArchiveResp.parseFrom(resConent);
                        long archiveTime = archiveResp.getArchiveTime();
                        DLog.d("[Demo_Storage] http save archive_time=> " + archiveTime);

                        if (callback != null) {
                            callback.onSavedSuccess(archiveTime);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onSavedFailed(8804, e.getLocalizedMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {

            // Here a local exception while preparing or posting also reaches the callback, as 8804
            // with the exception message.
            DLog.e(e);
            if (callback != null) {
                callback.onSavedFailed(8804, e.getLocalizedMessage());
            }
        }

    }

    /**
     * Downloads archive entries for one user and archive and hands them back as a new
     * ArchiveStore. Guards: 4000 without network, then 8820 for an empty userId. A null keys array
     * adds no archive keys to the request; otherwise each key is sent in array order.
     */
    public static void fetchArchive(String userId, final int archiveId, final String[] keys, final RecordQueryCallback callback) {
        if (DLog.isDebug()) {
            DLog.d("开始查询新系统存档 userid:" + userId + "archiveId:" + archiveId);
        }
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onQueryFailed(4000, "Network is unable!");
            }
            return;
        }
        else if (TextUtils.isEmpty(userId)) {
            if (DLog.isDebug()) {
                DLog.e("[Demo_Storage] http query currentUser is null");
            }
            if (callback != null) {
                callback.onQueryFailed(8820, "Failed, currentUser is null!");
            }
            return;
        }

        Storage.FetchArchiveReq.Builder builder = Storage.FetchArchiveReq.newBuilder();
        builder.setUserId(userId);
        builder.setArchiveId(archiveId);
        builder.setBundleId(AuthFacade.getBid());
        if (keys != null) {
            for (String v : keys) {
                builder.addArchiveKey(v);
            }
        }

        byte[] content = builder.build().toByteArray();
        if (DLog.isDebug()) {
            try {
                DLog.d(content.length + "[Demo_Storage] http query requestContet=> " + new String(content, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ServerUrls.getUrl(ServerUrls.Endpoint.FETCH_V);
        if (DLog.isDebug()) {
            DLog.d("[Demo_Storage] http auth url=> " + url);
        }
        try {
            // The bid is read again here for the transform key and header, separately from the
            // read that filled the request field.
            final String bid = AuthFacade.getBid();
            String deviceId = CryptoUtils.createNid();//动态获取当前版本的nid
            boolean hasGzip = GzipUtils.hasGzip(content);
            if (hasGzip) {
                content = GzipUtils.compress(content);
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] not hasGzip ");
                }
            }
            byte[] xorContent = CryptoUtils.xor(content, bid);//动态获取当前版本的xor
            String entitlement = CryptoUtils.sign(xorContent, deviceId);//动态获取当前版本的sn
            if (DLog.isDebug()) {
                DLog.d("bid:" + bid + " nid:" + deviceId + " xor:" + xorContent + " sign:" + entitlement + " 是否压缩:" + hasGzip);
            }
            Map headers = buildHeaders(bid, deviceId, entitlement, hasGzip);
            HttpUtils.post(url, ServerUrls.getRequestConfig(), null, false, headers, xorContent, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Demo_Storage] http query onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        callback.onQueryFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Demo_Storage] http query response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    if (DLog.isDebug()) {
                        DLog.d("response.responseContent：" + response.responseContent);
                    }

                    try {
                        // The reply is transformed with the captured bid and parsed as
                        // FetchArchiveResp; any exception from here on becomes onQueryFailed(8804,
                        // message).
                        byte[] resConent = CryptoUtils.xor(response.responseContent, bid);
                        Storage.FetchArchiveResp archiveResp = Storage.FetchArchiveResp.parseFrom(resConent);
                        Map<String, String> datas = new HashMap<String, String>();
                        Map<String, ByteString> respb = archiveResp.getArchiveMap();
                        // An empty archive map is not an error: it yields an empty ArchiveStore
                        // and a normal onQueryFinished.
                        if (respb != null) {
                            for (Map.Entry<String, ByteString> entry : respb.entrySet()) {
                                String key = entry.getKey();
                                ByteString value = entry.getValue();
                                // Entries with an empty key or an empty value are dropped, and a
                                // value that fails to gunzip is logged and dropped alone, so one
                                // bad entry does not fail the fetch. Example: {a: gz("1"), b:
                                // empty} yields {a: "1"}.
                                if (!TextUtils.isEmpty(key) && value != null && !value.isEmpty()) {
                                    try {
                                        String strVal = GzipUtils.decompressToString(value.toByteArray());
                                        datas.put(key, strVal);

                                    } catch (Exception e) {
                                        DLog.e(e);
                                    }
                                }
                            }
                            // The new store's storage time is set to the server time even when it
                            // is 0, while ArchiveTimeStore is written only for a positive time.
                            ArchiveStore macs = new ArchiveStore(datas);
                            long remoteStorageTime = archiveResp.getArchiveTime();
                            if (DLog.isDebug()) {
                                DLog.d("updateStorageTime 对查询到的云存档更新m 时间为存档版本:" + remoteStorageTime);
                            }
                            macs.updateStorageTime(remoteStorageTime);
                            if (remoteStorageTime > 0) {
                                if (DLog.isDebug()) {
                                    DLog.d("线上存档时间大于0，保存云存档时间");
                                }
                                ArchiveTimeStore.saveArchiveTime(userId, remoteStorageTime);
                            }
                            if (callback != null) {
                                if (DLog.isDebug()) {
                                    DLog.d("查询新系统存档成功 userid：" + userId);
                                    DLog.d("查询新系统存档成功 remoteStorageTime：" + remoteStorageTime);
                                    DLog.d("查询新系统存档成功 remoteGStorage：" + describeArchives(macs));
                                }
                                callback.onQueryFinished(macs);
                            }
                        } else {
                            if (callback != null) {
                                callback.onQueryFailed(8807, "Failed, response has no archives! ");
                            }
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onQueryFailed(8804, e.getLocalizedMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    //通过社交id直接 查询2.0版本存档是否存在
    public static void queryArchiveVersionBySocialId(final String saccount, final VersionQueryCallback callback) {
        // Looks up an archive by social account rather than by user id. The account string goes
        // through CryptoUtils.encode before entering the request, and an empty account fails with
        // -104. The reply's archive time goes to onQueryVerFinished without touching
        // ArchiveTimeStore.
        if (DLog.isDebug()) {
            DLog.e("通过社交id直接 查询2.0版本存档是否存在");
        }
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onQueryVerFailed(4000, "Network is unable!");
            }
            return;
        }

        if (TextUtils.isEmpty(saccount)) {
            if (DLog.isDebug()) {
                DLog.e("[Demo_Storage] http newexistarcbysid saccount is null");
            }
            if (callback != null) {
                callback.onQueryVerFailed(-104, "Failed, saccount is null!");
            }
            return;
        }

        final String bid = AuthFacade.getBid();

        // Encoded once; only the encoded form is placed in the request and sent.
        String accountId = CryptoUtils.encode(saccount);

        Storage.ExistArcBySidReq existArcBySidReq = Storage.ExistArcBySidReq.newBuilder()
                .setSocialId(accountId)
                .setBundleId(bid)
                .build();
        byte[] content = existArcBySidReq.toByteArray();
        if (DLog.isDebug()) {
            try {
                DLog.d(content.length + "[Demo_Storage] http newexistarcbysid requestContet=> " + new String(content, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ServerUrls.getUrl(ServerUrls.Endpoint.ARCBYSID);
        DLog.d("[Demo_Storage] newexistarcbysid url " + url);
        try {
            String deviceId = CryptoUtils.createNid();//动态获取当前版本的nid
            boolean hasGzip = GzipUtils.hasGzip(content);
            if (hasGzip) {
                content = GzipUtils.compress(content);
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] not hasGzip ");
                }
            }
            byte[] xorContent = CryptoUtils.xor(content, bid);//动态获取当前版本的xor
            String entitlement = CryptoUtils.sign(xorContent, deviceId);//动态获取当前版本的sn
            if (DLog.isDebug()) {
                DLog.d("bid:" + bid + " nid:" + deviceId + " xor:" + xorContent + " sign:" + entitlement + " 是否压缩:" + hasGzip);
            }

            Map headers = buildHeaders(bid, deviceId, entitlement, hasGzip);
            // The fourth post argument is true here, while every other request in this class
            // passes false.
            HttpUtils.post(url, ServerUrls.getRequestConfig(), null, true, headers, xorContent, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Demo_Storage] http newexistarcbysid onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        callback.onQueryVerFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Demo_Storage] http newexistarcbysid response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {
                        byte[] resConent = CryptoUtils.xor(response.responseContent, bid);
                        Storage.ExistArcBySidResp archiveResp = Storage.ExistArcBySidResp.parseFrom(resConent);
                        // The archive time goes to the callback as it arrives, 0 included, with no
                        // caching in this method.
                        long remoteStorageTime = archiveResp.getArchiveTime();
                        if (callback != null) {
                            callback.onQueryVerFinished(remoteStorageTime);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onQueryVerFailed(8804, e.getLocalizedMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Same flow, limits, state markers and callbacks as saveArchive, with two differences. userid
     * is used exactly as given, so null or empty fails with 8820 and there is no fallback. The
     * archive id always comes from AuthFacade.getArchiveId.
     */
    public static void saveArchiveForUser(String userid, final ArchiveStore macCache, final SaveCallback callback, final boolean updateLastSync) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {
                callback.onSavedFailed(4000, "Network is unable!");
            }
            return;
        }

        if (macCache == null || macCache.isEmpty()) {
            if (DLog.isDebug()) {
                DLog.e("[Demo_Storage] http save, Game Archive has no data!");
            }
            if (callback != null) {
                callback.onSavedSuccess();
            }
            return;
        }
        final String finalUserid = userid;

        if (TextUtils.isEmpty(finalUserid)) {
            if (callback != null) {
                callback.onSavedFailed(8820, "Failed, user has't login!");
            }
            return;
        }
        if (!isArchiveEnabled()) {
            if (DLog.isDebug()) {
                DLog.e("[Demo_Storage] http save Failed, CloudArchive is closed");
            }
            if (callback != null) {
                callback.onSavedFailed(8801, "Failed, CloudArchive is closed");
            }
            return;
        }

        final HashMap<String, String> changedArchives = macCache.getChangedArchives();
        if (changedArchives == null || changedArchives.isEmpty()) {
            if (DLog.isDebug()) {
                DLog.d("[Demo_Storage] http save success, no changed archives");
            }
            if (callback != null) {
                callback.onSavedSuccess();
            }
            return;
        }

        final HashMap<String, ByteString> byteStrs = new HashMap<String, ByteString>(changedArchives.size() + 1);
        String value = null;
        int requestBodySize = 0;

        // Per-entry rules match saveArchive: over 2 MiB stops with 8802, and m and label keys are
        // counted and marked 2 but not uploaded.
        for (Map.Entry<String, String> entry : changedArchives.entrySet()) {
            try {

                value = entry.getValue();
                byte[] valueBytes = value.getBytes();
                if (valueBytes.length > 2097152L) {
                    if (DLog.isDebug()) {
                        DLog.d("[Demo_Storage] archives key max_size is 2m");
                    }
                    if (callback != null) {
                        callback.onSavedFailed(8802, "archives key max_size is 2m");
                    }
                    return;
                }
                requestBodySize += valueBytes.length;

                boolean isKey_m = entry.getKey().equals("m");
                if (isKey_m) {
                    if (DLog.isDebug()) {
                        DLog.d("[Demo_Storage] 当存档的 m key不参与存档更新");
                    }
                } else {
                    if (!StorageManager.isValidLabelKey(entry.getKey())) {
                        byteStrs.put(entry.getKey(), ByteString.copyFrom(GzipUtils.compress(valueBytes)));
                    }

                }
                macCache.updateArchiveState(entry.getKey(), "2");
            } catch (Exception e) {
                DLog.e(e);
            }
        }

        final long local_mac_time = macCache.getTime();
        if (DLog.isDebug()) {
            DLog.d("[Demo_Storage] requestBody size:" + requestBodySize / 1024 + "k " + requestBodySize + "byte");
        }

        // Over 5 MiB in total fails with 8803 and resets every changed key to state 1 before
        // returning, with no request sent.
        if (requestBodySize > 5242880L) {
            if (DLog.isDebug()) {
                DLog.d("[Demo_Storage] archives max_size is 5m");
            }
            if (callback != null) {
                callback.onSavedFailed(8803, "archives max_size is 5m");
            }
            for (Map.Entry<String, String> entry : changedArchives.entrySet()) {
                try {
                    macCache.updateArchiveState(entry.getKey(), "1");
                } catch (Exception e) {
                }
            }
            return;
        }

        // This method takes no archive id parameter; the current id from AuthFacade is read only
        // after the size check passes.
        final int archiveId = AuthFacade.getArchiveId();
        final String finalBid = AuthFacade.getBid();
        if (DLog.isDebug()) {
            DLog.d("[Demo_Storage] http auth userid： " + finalUserid + " archiveId:" + archiveId + " bid:" + finalBid + " byteArchives:" + byteStrs);
        }
        if (byteStrs.isEmpty()) {
            if (DLog.isDebug()) {
                DLog.d("[Demo_Storage] http save success, no changed archives");
            }
            if (callback != null) {
                callback.onSavedSuccess();
            }
            return;
        }

        Storage.UpdateArchiveReq archiveReq = Storage.UpdateArchiveReq.newBuilder().setUserId(finalUserid).setBundleId(finalBid).putAllArchive(byteStrs).setArchiveId(archiveId).build();
        byte[] content = archiveReq.toByteArray();
        if (DLog.isDebug()) {
            try {
                DLog.d("[Demo_Storage] http save requestContet=> " + new String(content, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = ServerUrls.getUrl(ServerUrls.Endpoint.UPDATE);
        if (DLog.isDebug()) {
            DLog.d("[Demo_Storage] http auth url=> " + url);
        }
        try {
            String deviceId = CryptoUtils.createNid();//动态获取当前版本的nid
            boolean hasGzip = GzipUtils.hasGzip(content);
            if (hasGzip) {
                content = GzipUtils.compress(content);
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] not hasGzip ");
                }
            }
            byte[] xorContent = CryptoUtils.xor(content, finalBid);//动态获取当前版本的xor
            String entitlement = CryptoUtils.sign(xorContent, deviceId);//动态获取当前版本的sn
            if (DLog.isDebug()) {
                DLog.d("bid:" + finalBid + " nid:" + deviceId + " xor:" + xorContent + " sign:" + entitlement + " 是否压缩:" + hasGzip);
            }
            Map headers = buildHeaders(finalBid, deviceId, entitlement, hasGzip);

            HttpUtils.post(url, ServerUrls.getRequestConfig(), null, false, headers, xorContent, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Demo_Storage] http save onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }

                    // On failure every changed key goes back to state 1 and the store time to the
                    // value captured before sending.
                    for (Map.Entry<String, String> entry : changedArchives.entrySet()) {
                        try {

                            macCache.updateArchiveState(entry.getKey(), "1");

                        } catch (Exception e) {
                        }
                    }
                    if (DLog.isDebug()) {
                        DLog.d("updateStorageTime更新存档失败，修改本地m存档时间为:" + local_mac_time);
                    }
                    macCache.updateStorageTime(local_mac_time);
                    if (callback != null) {
                        callback.onSavedFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Demo_Storage] http save response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {

                        byte[] resConent = CryptoUtils.xor(response.responseContent, finalBid);
                        Storage.UpdateArchiveResp archiveResp = Storage.UpdateArchiveResp.parseFrom(resConent);
                        long archiveTime = archiveResp.getArchiveTime();
                        DLog.d("[Demo_Storage] http save archive_time=> " + archiveTime);

                        // On success the user's cached time becomes the server's value, the store
                        // takes the same time, and keys still at state 2 move to 0.
                        ArchiveTimeStore.clearArchiveTime(finalUserid);
                        ArchiveTimeStore.saveArchiveTime(finalUserid, archiveTime);

                        DLog.d("[Demo_Storage] updateStorageTime archive_time=> " + archiveTime);
                        macCache.updateStorageTime(archiveTime);
                        for (Map.Entry<String, String> entry : changedArchives.entrySet()) {
                            try {
                                if ("2".equals(macCache.getStringValue(entry.getKey() + "_state"))) {
                                    macCache.updateArchiveState(entry.getKey(), "0");
                                }
                            } catch (Exception e) {
                            }
                        }

                        if (callback != null) {
                            callback.onSavedSuccess();
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onSavedFailed(8804, e.getLocalizedMessage());
                        }
                    }
                }
            });
            // Runs once post returns, independent of which outcome the callbacks report, and only
            // when updateLastSync is true.
            if (updateLastSync) {
                macCache.updateLastSynTime();
            }
        } catch (Exception e) {

            DLog.e(e);
        }
    }

    /**
     * Fetches selected keys for several users in one request. The request's bundle field is the
     * bundleId argument, while the transform and signature use AuthFacade.getBid. Each reply entry
     * becomes its own ArchiveStore. Only the network check guards this method; userid is not
     * checked for emptiness.
     */
    public static void batchFetchArchives(String bundleId, String userid, int archiveid, ArrayList mutableList, String[] keys, final MapQueryCallback callback) {
        if (DLog.isDebug()) {
            DLog.d("排行榜查询存档数据 排行榜用户id:" + userid + " 当前用户存档id:" + archiveid + " 排行榜业务标识:" + bundleId);
        }
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback != null) {

                callback.onFailed(4000, "Network is unable!");
            }
            return;
        }

        Storage.CrossBatchFetchArchiveReq.Builder builder = Storage.CrossBatchFetchArchiveReq.newBuilder();
        builder.setUserId(userid);
        builder.setArchiveId(archiveid);
        builder.setBundleId(bundleId);

        // Every element must be an ArchiveIdentity, because the cast runs outside any try and a
        // wrong element throws to the caller before a request is built. A null list adds no users.
        if (mutableList != null) {
            int size = mutableList.size();
            for (int i = 0; i < size; i++) {
                ArchiveIdentity identity = (ArchiveIdentity) mutableList.get(i);
                builder.addUser(Storage.User.newBuilder().setArchiveId(identity.getArchiveId()).setUserId(identity.getUserId()).setBundleId(identity.getBundleId()).build());
                if (DLog.isDebug()) {
                    DLog.d("存档标识信息:" + identity.toString());
                }
            }
        }
        // Keys are added in array order, and the same key list applies to every user in the
        // request.
        if (keys != null) {
            for (String v : keys) {
                builder.addArchiveKey(v);
                if (DLog.isDebug()) {
                    DLog.d("待查询的存档key:" + v);
                }
            }
        }
        byte[] content = builder.build().toByteArray();
        if (DLog.isDebug()) {
            try {
                DLog.d(content.length + "[Demo_Storage] http query requestContet=> " + new String(content, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ServerUrls.getUrl(ServerUrls.Endpoint.FETCH_Cross);
        if (DLog.isDebug()) {
            DLog.d("[Demo_Storage] http query url=> " + url);
        }
        try {
            // From here on the current bid, not the bundleId argument, drives the transform key
            // and the x-ass-bid header.
            String bid = AuthFacade.getBid();//动态获取当前版本的bid
            if (DLog.isDebug()) {
                DLog.d("当前存档SDK使用的业务标识:" + bid);
            }

            String deviceId = CryptoUtils.createNid();//动态获取当前版本的nid
            boolean hasGzip = GzipUtils.hasGzip(content);
            if (hasGzip) {
                content = GzipUtils.compress(content);
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Demo_Storage] not hasGzip ");
                }
            }
            byte[] xorContent = CryptoUtils.xor(content, bid);//动态获取当前版本的xor
            String entitlement = CryptoUtils.sign(xorContent, deviceId);//动态获取当前版本的sn
            if (DLog.isDebug()) {
                DLog.d("bid:" + bid + " nid:" + deviceId + " xor:" + xorContent + " sign:" + entitlement + " 是否压缩:" + hasGzip);
            }
            Map headers = buildHeaders(bid, deviceId, entitlement, hasGzip);
            HttpUtils.post(url, ServerUrls.getRequestConfig(), null, false, headers, xorContent, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Demo_Storage] http query onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        callback.onFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Demo_Storage] http query response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    if (DLog.isDebug()) {
                        DLog.d("response.responseContent：" + response.responseContent);
                    }

                    try {
                        // The reply is transformed with a fresh AuthFacade.getBid call rather than
                        // the bid used for the request; both come from the same source.
                        Storage.CrossBatchFetchArchiveResp archiveResp = Storage.CrossBatchFetchArchiveResp.parseFrom(CryptoUtils.xor(response.responseContent, AuthFacade.getBid()));

                        HashMap<String, ArchiveStore> queryMaps = new HashMap<String, ArchiveStore>();
                        Map<String, Storage.InnerMap> objectObjectMap = archiveResp.getArchiveMap();
                        DLog.d("innerMapMap size：" + objectObjectMap.size());
                        Map<String, String> innerValues;
                        // Each outer entry yields one ArchiveStore, filtered as in fetchArchive:
                        // empty keys or values are dropped, and gunzip failures are dropped per
                        // entry. Example: {"u1": {a: gz("5")}, "u2": {}} gives two stores, the
                        // second one empty.
                        for (Map.Entry<String, Storage.InnerMap> kvs : objectObjectMap.entrySet()) {
                            String fetchKey = kvs.getKey();
                            Storage.InnerMap inners = kvs.getValue();
                            innerValues = new HashMap<String, String>();
                            Map<String, ByteString> fetchVals = inners.getValuesMap();
                            for (Map.Entry<String, ByteString> entry : fetchVals.entrySet()) {
                                String key = entry.getKey();
                                ByteString value = entry.getValue();

                                if (!TextUtils.isEmpty(key) && value != null && !value.isEmpty()) {
                                    try {
                                        String strVal = GzipUtils.decompressToString(value.toByteArray());

                                        innerValues.put(key, strVal);
                                    } catch (Exception e) {
                                        DLog.e(e);
                                    }
                                }
                            }
                            ArchiveStore store = new ArchiveStore(innerValues);

                            if (DLog.isDebug()) {
                                DLog.d("排行榜查询存档数据 userid-aid：" + fetchKey);
                                DLog.d("排行榜查询存档数据 remoteGStorage：" + describeArchives(store));
                            }
                            // The result keeps the server's outer keys unchanged, one store per
                            // key.
                            queryMaps.put(kvs.getKey(), store);
                        }
                        if (callback != null) {
                            callback.onQueryFinished(queryMaps);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onFailed(8804, e.getLocalizedMessage());
                        }
                    }
                }
            });

        } catch (Exception e) {
            DLog.e(e);
        }

    }

    /**
     * Updates the flag that the save guards read and passes the value to
     * ArchiveTimeStore.setArchiveEnabled; initialize reloads the flag through
     * ArchiveTimeStore.isArchiveEnabled.
     */
    public static void setArchiveEnabled(boolean enabled) {
        archiveEnabled = enabled;
        ArchiveTimeStore.setArchiveEnabled(enabled);
    }

    public static boolean isArchiveEnabled() {
        return archiveEnabled;
    }

    /**
     * Builds one line per entry for debug logs. Empty keys and keys ending in _modtime are left
     * out, and a null store or null map gives "". Example: {score: "10", score_modtime: "123"}
     * produces "[K] -> score [V] -> 10" followed by a newline. Entry order follows the map from
     * getAllArchives.
     */
    public static String archivesToString(ArchiveStore macs) {
        StringBuffer sb = new StringBuffer();
        if (macs != null) {
            Map<String, String> macss = macs.getAllArchives();
            if (macss != null) {
                for (Map.Entry<String, String> entry : macss.entrySet()) {
                    String key = entry.getKey();

                    if (!TextUtils.isEmpty(key) && !key.endsWith("_modtime")) {
                        String value = entry.getValue();

                        sb.append("[K] -> " + key + " ");
                        sb.append("[V] -> " + value + "\n");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Used by the debug logging in fetchArchive and batchFetchArchives; returns exactly what
     * archivesToString returns.
     */
    public static String describeArchives(ArchiveStore archive) {
        return archivesToString(archive);
    }
}
