/*
 * Game-server stand-in: the ads SDK's configuration endpoint. The start run or a test puts in each
 * app's ad-network ids and ad positions (with their units) per bundle id; a request answers those
 * of its bundle id, or of one position when it names one.
 */
package gameserver;

import com.zenratra.yfad.proto.YFAd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdUnits {
    private static final Map<String, List<YFAd.AdsAppIdParams>> apps = new LinkedHashMap<>();
    private static final Map<String, Map<String, YFAd.AdsPosIdParams>> positions = new LinkedHashMap<>();

    /** An ad network's app id and key for the bundle (platform 1: TopOn). */
    public static synchronized void putApp(String bid, int platform, String appId, String appKey) {
        apps.computeIfAbsent(bid, k -> new ArrayList<>()).add(YFAd.AdsAppIdParams.newBuilder()
                .setAdPlatform(platform).setAdAppId(appId).setAdAppKey(appKey).build());
    }

    /** Adds a unit to a position (types: 1 banner, 2 interstitial, 3 splash, 4 full-screen video, 5 rewarded video, 6 native). */
    public static synchronized void putUnit(String bid, String posId, int type, int platform, String unitId) {
        Map<String, YFAd.AdsPosIdParams> bundle = positions.computeIfAbsent(bid, k -> new LinkedHashMap<>());
        YFAd.AdsPosIdParams old = bundle.getOrDefault(posId, YFAd.AdsPosIdParams.newBuilder()
                .setGoePlacementId(posId).setGoePlacementType(type).build());
        bundle.put(posId, old.toBuilder().addPlacementParams(YFAd.AdsSourceIdParams.newBuilder()
                .setAdPlatform(platform).setPlacementType(type).setPlacementId(unitId)).build());
    }

    public static synchronized void clear() {
        apps.clear();
        positions.clear();
    }

    void addRoutes(Map<String, GameServer.Route> routes) {
        routes.put("/v1/ads/list", request -> {
            YFAd.ListYFAdReq req = YFAd.ListYFAdReq.parseFrom(request);
            synchronized (AdUnits.class) {
                YFAd.ListYFAdResp.ListYFAdRespBuilder resp = YFAd.ListYFAdResp.newBuilder()
                        .addAllAppidParams(apps.getOrDefault(req.getBid(), new ArrayList<>()));
                for (YFAd.AdsPosIdParams position : positions.getOrDefault(req.getBid(), new LinkedHashMap<>()).values()) {
                    if (req.getGoePlacementId().isEmpty() || req.getGoePlacementId().equals(position.getGoePlacementId())) {
                        resp.addAdsPosIdParams(position);
                    }
                }
                return resp.build().toByteArray();
            }
        });
    }
}
