/*
 * Game-server stand-in: the consent, remote config and analytics endpoints. They take plain
 * bodies (no codec). What they answer is what the run or a test puts in the fields below; a field
 * left null answers 404. Fids are made per device id and kept; uploads are kept as sent. The start
 * run sets only the geo answer and the app config, before the app starts, through the environment
 * (GEO_COUNTRY, GEO_AREA, GEO_EU=1, APP_CONFIG); the other fields only a test sets.
 */
package gameserver;

import biz.Geo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Config {
    /** The analytics uploads as they arrived ("seconds#...#events"). */
    public final List<String> uploads = new CopyOnWriteArrayList<>();
    /** Status answered to uploads (200: taken). */
    public volatile int uploadStatus = 200;
    public final Map<String, String> fids = new ConcurrentHashMap<>();
    /** The registration's zone code. */
    public volatile String zoneCode;
    /** The geo lookup: country, area code and EU flag (null country: no answer). */
    public volatile String country = System.getenv("GEO_COUNTRY");
    public volatile String areaCode = Objects.requireNonNullElse(System.getenv("GEO_AREA"), "");
    public volatile int isEu = "1".equals(System.getenv("GEO_EU")) ? 1 : 0;
    /** The app config: {"cfg":…, "campaign":…, "task":…, "version":…}. */
    public volatile String appConfig = System.getenv("APP_CONFIG");
    /** The app whose config it is: requests for another app key, or none, get 404. */
    volatile String appKey;
    /** Remote config: {"version", "updateTime", "reqFrequency", "optVersion", "data":[…]}. */
    public volatile String remoteConfig;
    /** Operation config: {"data":[…]}. */
    public volatile String operationConfig;
    /** A/B tests: {"code", "updateTime", "debug", "data":[…]}. */
    public volatile String abTests;

    void addRoutes(Map<String, GameServer.Route> routes) {
        routes.put("/sapi/v5/config", request -> {
            try {
                String did = new JSONObject(text(request)).optString("__did");
                return bytes(fids.computeIfAbsent(did, k -> "fid-" + UUID.randomUUID()));
            } catch (JSONException e) {
                return null;
            }
        });
        routes.put("/sapi/v5/1", request -> bytes(zoneCode));
        GameServer.Route upload = request -> {
            uploads.add(text(request));
            return uploadStatus == 200 ? new byte[0] : null;
        };
        routes.put("/track/app/", upload);
        routes.put("/track/v2/", upload);
        routes.put("/geo", request -> country == null ? null : Geo.Response.newBuilder().setCty(country)
                .setCode(areaCode).setIP("127.0.0.1").setIpfeature("").setIsEu(isEu).build().toByteArray());
        routes.put("/cfg", request -> text(request).startsWith("appkey=" + appKey + "&") ? bytes(appConfig) : null);
        routes.put("/abtest/v1/", request -> bytes(abTests));
        routes.put("/", request -> bytes(remoteConfig));
        // The operation config's path: its blank meta-data key reads null.
        routes.put("/null/1/", request -> bytes(operationConfig));
    }

    private static String text(byte[] request) {
        return new String(request, StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String answer) {
        return answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
    }
}
