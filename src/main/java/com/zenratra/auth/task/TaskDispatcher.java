/*
 * Holds a main-thread Handler for immediate and delayed work, and fetches the ad configuration for
 * the app's bundle id. The fetch builds a ListYFAdReq protobuf, XORs its bytes with the bundle id,
 * and signs the XORed bytes with a fresh nonce. It sends them with the bundle id, nonce and
 * signature as headers. The reply is XORed back with the same bundle id, parsed as ListYFAdResp
 * and mapped onto the ads SDK's AdsParams model. The callback then gets onSuccess with the mapped
 * params, or onError with a code and message.
 */
package com.zenratra.auth.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenratra.ads.api.YiFansAds;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.ads.impl.api.entity.AdsAppIdParams;
import com.zenratra.ads.impl.api.entity.AdsParams;
import com.zenratra.ads.impl.api.entity.AdsPosIdParams;
import com.zenratra.ads.impl.api.entity.AdsSourceIdParams;
import com.zenratra.auth.callback.AdsParamsCallback;
import com.zenratra.auth.core.ContextHolder;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;
import com.zenratra.yfad.proto.YFAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the SDK's tasks on the main thread, one at a time and in the order they are handed in,
 * whatever thread hands them in.
 */
public final class TaskDispatcher {
    private static final String ADS_PARAMS_URL = "https://ads.ads-service.example/v1/ads/list";
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * The application the SDK was started with; null until its start-up has run.
     */
    public Context getContext() {
        return ContextHolder.app;
    }

    /**
     * Queues the task; it runs later, even when called on the main thread.
     */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        // Handler counts delayMillis on the uptime clock, so time the device spends in deep sleep
        // is not counted. A delay of zero or less queues the task just as post does.
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * Fetches the ad configuration of the app's bundle id (every position) and hands it over on the
     * main thread.
     */
    public void request(final AdsParamsCallback callback) {
        // The bundle id plays three parts: the request field, the XOR key in both directions, and
        // the x-ass-bid header, so the request and the reply must use this same value.
        final String bid = YiFansAds.getBid();
        byte[] requestContent = YFAd.ListYFAdReq.newBuilder().setBid(bid).build().toByteArray();
        String nid = CryptoUtils.createNid();
        byte[] xorData = CryptoUtils.xor(requestContent, bid);
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("x-ass-bid", bid);
        headerMap.put("x-ass-nid", nid);
        // The signature covers the XORed bytes, not the protobuf ones, followed by the nonce, so a
        // fresh nid gives a different signature for the same body.
        headerMap.put("x-ass-sn", CryptoUtils.sign(xorData, nid));
        // The body sent is exactly the XORed bytes that were signed.
        HttpUtils.post(ADS_PARAMS_URL, "2.0", null, false, headerMap, xorData, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                // Transport failures pass HttpUtils's code and message straight through.
                callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onResponse(Response response) {
                AdsParams adsParams;
                try {
                    // The reply is XORed with the same bid before parsing, because applying the
                    // XOR twice gives the original bytes back.
                    adsParams = toAdsParams(YFAd.ListYFAdResp.parseFrom(CryptoUtils.xor(response.responseContent, bid)));
                } catch (Exception e) {
                    LogUtils.e("[ads params] " + e.getMessage());
                    // Any decode or mapping failure, including a reply that is not a valid
                    // ListYFAdResp, is reported with code 401 and the exception message, and
                    // onSuccess is not called.
                    callback.onError(401, e.getMessage());
                    return;
                }
                callback.onSuccess(adsParams);
            }
        });
    }

    /**
     * The server's numeric platforms and types as the names the ads SDK keys on; the proto carries
     * no weight, title or content.
     */
    private static AdsParams toAdsParams(YFAd.ListYFAdResp resp) {
        // One AdsAppIdParams per server app entry, kept in server order.
        List<AdsAppIdParams> appIdParamsList = new ArrayList<>();
        for (YFAd.AdsAppIdParams appId : resp.getAppidParamsList()) {
            AdsAppIdParams appIdParams = new AdsAppIdParams();
            // AdPlatform turns the server's platform number into the name string the ads SDK uses.
            appIdParams.setAdPlat(AdPlatform.getAdPlatform(appId.getAdPlatform()).getValue());
            appIdParams.setAdAppId(appId.getAdAppId());
            appIdParams.setAdAppKey(appId.getAdAppKey());
            appIdParamsList.add(appIdParams);
        }
        List<AdsPosIdParams> posIdParamsList = new ArrayList<>();
        for (YFAd.AdsPosIdParams posId : resp.getAdsPosIdParamsList()) {
            AdsPosIdParams posIdParams = new AdsPosIdParams();
            // A position's id comes from its placement id, and its show type from its placement
            // type through typeName.
            posIdParams.setPosId(posId.getGoePlacementId());
            posIdParams.setShowType(typeName(posId.getGoePlacementType()));
            // Each position gets its own unit list, built from its placement entries in server
            // order.
            List<AdsSourceIdParams> units = new ArrayList<>();
            for (YFAd.AdsSourceIdParams placement : posId.getPlacementParamsList()) {
                AdsSourceIdParams unit = new AdsSourceIdParams();
                unit.setAdPlat(AdPlatform.getAdPlatform(placement.getAdPlatform()).getValue());
                unit.setType(typeName(placement.getPlacementType()));
                unit.setUnitId(placement.getPlacementId());
                units.add(unit);
            }
            posIdParams.setAdUnit(units);
            posIdParamsList.add(posIdParams);
        }
        AdsParams adsParams = new AdsParams();
        adsParams.setAdsAppIdParams(appIdParamsList);
        adsParams.setAdPosId(posIdParamsList);
        return adsParams;
    }

    private static String typeName(int type) {
        AdType adType = AdType.getAdType(type);
        // An unknown type number gives null instead of throwing, so such a unit or position keeps
        // a null type.
        return adType == null ? null : adType.getValue();
    }
}
