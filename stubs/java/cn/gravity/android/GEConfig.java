// Stand-in for the Gravity Engine SDK's GEConfig (cn.gravity.android, not served by any registry).
package cn.gravity.android;

import android.content.Context;

public class GEConfig {
    public static GEConfig getInstance(Context context, String accessToken) {
        return new GEConfig();
    }
}
