// Stand-in for the Gravity Engine SDK (cn.gravity.android, not served by any registry): no server, nothing is sent.
package cn.gravity.android;

import org.json.JSONObject;

public class GravityEngineSDK {
    private String clientId;

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        return new GravityEngineSDK();
    }

    /** Keeps the client id; its server is not reachable here, so the callback hears a failure. */
    public void initialize(String accessToken, String clientId, String name, String channel,
                           InitializeCallback callback, boolean enableSyncAttribution) {
        this.clientId = clientId;
        callback.onFailed("no Gravity Engine server", new JSONObject());
    }

    public String getCurrentClientId() {
        return clientId;
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackPayEvent(int payAmount, String payType, String orderId, String payReason, String payMethod) {
    }

    public void trackAdShowEvent(String adType, String adUnitId, String adNetworkName, String adId, String adIdType, float revenue) {
    }
}
