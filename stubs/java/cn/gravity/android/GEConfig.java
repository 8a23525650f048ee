// Stand-in for the Gravity Engine SDK's GEConfig (cn.gravity.android, not served by any registry).
package cn.gravity.android;

import android.content.Context;

public class GEConfig {
    final String accessToken;

    private GEConfig(String accessToken) {
        this.accessToken = accessToken;
    }

    public static GEConfig getInstance(Context context, String accessToken) {
        return new GEConfig(accessToken);
    }
}
