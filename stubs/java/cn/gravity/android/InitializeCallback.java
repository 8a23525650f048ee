// Stand-in for the Gravity Engine SDK's InitializeCallback (cn.gravity.android, not served by any registry).
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {
    void onSuccess(JSONObject responseJson, JSONObject attribution);

    void onFailed(String error, JSONObject responseJson);
}
