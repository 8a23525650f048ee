/*
 * Game-server stand-in: the cloud-archive endpoints. Each user's archive (bundle id, user id and
 * archive id) keeps its values as the client sends them (gzip-compressed bytes) and a version time
 * that every update or label save moves forward; version, fetch and delete answer from it.
 */
package gameserver;

import com.google.protobuf.ByteString;
import com.zenratra.storage.r.Storage;

import java.util.HashMap;
import java.util.Map;

final class Archives {
    private static final class Archive {
        final Map<String, ByteString> values = new HashMap<>();
        long time;
    }

    private final Map<String, Archive> archives = new HashMap<>();

    void addRoutes(Map<String, GameServer.Route> routes) {
        GameServer.Route update = request -> {
            Storage.UpdateArchiveReq req = Storage.UpdateArchiveReq.parseFrom(request);
            synchronized (archives) {
                Archive archive = archives.computeIfAbsent(key(req.getBundleId(), req.getUserId(), req.getArchiveId()), k -> new Archive());
                archive.values.putAll(req.getArchiveMap());
                archive.time = Math.max(System.currentTimeMillis(), archive.time + 1);
                return Storage.UpdateArchiveResp.newBuilder().setArchiveTime(archive.time).build().toByteArray();
            }
        };
        routes.put("/v2/archive/update", update);
        routes.put("/v2/archive/label", update);
        routes.put("/v2/archive/version", request -> {
            Storage.ArchiveVerReq req = Storage.ArchiveVerReq.parseFrom(request);
            synchronized (archives) {
                Archive archive = archives.get(key(req.getBundleId(), req.getUserId(), req.getArchiveId()));
                return Storage.ArchiveVerResp.newBuilder().setArchiveTime(archive == null ? 0 : archive.time).build().toByteArray();
            }
        });
        routes.put("/v2/archive/fetch", request -> {
            Storage.FetchArchiveReq req = Storage.FetchArchiveReq.parseFrom(request);
            Storage.FetchArchiveResp.Builder resp = Storage.FetchArchiveResp.newBuilder();
            synchronized (archives) {
                Archive archive = archives.get(key(req.getBundleId(), req.getUserId(), req.getArchiveId()));
                if (archive != null) {
                    for (Map.Entry<String, ByteString> value : archive.values.entrySet()) {
                        if (req.getArchiveKeyCount() == 0 || req.getArchiveKeyList().contains(value.getKey())) {
                            resp.putArchive(value.getKey(), value.getValue());
                        }
                    }
                    resp.setArchiveTime(archive.time);
                }
            }
            return resp.build().toByteArray();
        });
        routes.put("/v2/archive/delete", request -> {
            Storage.DeleteArchiveReq req = Storage.DeleteArchiveReq.parseFrom(request);
            synchronized (archives) {
                archives.remove(key(req.getBundleId(), req.getUserId(), req.getArchiveId()));
            }
            return new byte[0];
        });
    }

    private static String key(String bundleId, String userId, int archiveId) {
        return bundleId + "/" + userId + "/" + archiveId;
    }
}
