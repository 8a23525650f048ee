// Stand-in for the GameAnalytics SDK (com.gameanalytics.sdk, not served by any registry): nothing is sent.
package com.gameanalytics.sdk;

import android.app.Activity;

public class GameAnalytics {
    public static void configureBuild(String build) {
    }

    public static void initialize(Activity activity, String gameKey, String secretKey) {
    }
}
