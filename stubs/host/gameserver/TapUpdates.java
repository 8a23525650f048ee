/*
 * Game-server stand-in: the TapTap update check (/app/v1/get-latest). It answers the latest version
 * that the start run or a test sets, forced or not, for any app; with none set (0) there is no update.
 */
package gameserver;

import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class TapUpdates {
    private static volatile int latestVersionCode;
    private static volatile boolean force;

    /** The version the update check answers from now on, and whether it must be installed. */
    public static void setLatest(int versionCode, boolean forced) {
        latestVersionCode = versionCode;
        force = forced;
    }

    /** A GET's query comes as the request. */
    static void addRoutes(Map<String, GameServer.Route> routes) {
        routes.put("/app/v1/get-latest", query -> {
            JSONObject answer = new JSONObject();
            for (String pair : new String(query, StandardCharsets.UTF_8).split("&")) {
                String[] nameValue = pair.split("=", 2);
                answer.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
            int versionCode = latestVersionCode;
            boolean newer = versionCode > answer.getIntValue("app_version_code");
            String page = "market://details?id=" + answer.getString("identifier");
            answer.put("versionCode", versionCode);
            answer.put("forceUpdate", newer && force);
            answer.put("updateId", newer ? String.valueOf(versionCode) : "");
            answer.put("updateUrl", newer ? page : "");
            return answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        });
    }
}
