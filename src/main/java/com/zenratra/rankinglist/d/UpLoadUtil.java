package com.zenratra.rankinglist.d;

import android.content.Context;

import com.zenratra.utils.LogUtils;

import java.util.ArrayList;

/**
 * Reports the SDK modules in use. The code names no endpoint for the report, so it is only logged.
 */
public class UpLoadUtil {

    public static void uploadSdkVersion(Context context, String bundleId, ArrayList<SdkInfo> sdkInfos) {
        LogUtils.d("uploadSdkVersion bundleId:" + bundleId + " sdkInfos:" + sdkInfos);
    }
}
