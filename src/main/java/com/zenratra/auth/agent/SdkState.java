/*
 * Holds process-wide SDK state in a lazily created singleton with device and app details, plus
 * static tuning values and default track URLs shared by the package. The instance fields keep
 * empty defaults until init(Context) fills them from DeviceInfo, manifest metadata and PrefsStore,
 * and also copies stored lifetime session IDs to per-appId keys. AppCache reads the offline flag
 * when it loads its first start time.
 */
package com.zenratra.auth.agent;

import android.content.Context;

import com.zenratra.auth.config2.AgeGateDialog;
import com.zenratra.auth.support.DeviceInfo;
import com.zenratra.auth.support.PrefsStore;
import com.zenratra.auth.support.SettingsHelper;
import com.zenratra.auth.support.TrustedClock;
import com.zenratra.utils.AppUtils;

public class SdkState {



    private static SdkState instance;
    public String appId;

    private static final int DEFAULT_CACHE_DAYS = 30;

    public static int batchSize = 25;
    public static int batchLimit = 50;

    private static final int DEFAULT_BATCH_SIZE = 10000;
    /**
     * 2592000000 ms is 30 days: 30 × 24 × 3600 × 1000.
     */
    public static long MAX_SESSION_MS = 2592000000L;
    public static long lifetimeSession =0;
    public static int sessionCount =0;

    public int status = 1;
    /**
     * Starts from DEFAULT_BATCH_SIZE, so the default cap is 10000.
     */
    public static int maxEventCount = DEFAULT_BATCH_SIZE;
    /**
     * Static, but AppCache reads it through SdkState.getInstance().offline; when it is true,
     * AppCache skips PrefsStore and takes the first start time from DbStore alone.
     */
    public static boolean offline= false;



    /**
     * Each default takes index 0 of its UrlConfig array, and it is set once when the class loads.
     */
    public static String DEFAULT_SERVER_URL= UrlConfig.TRACK_URLS_COM[0];
    public static String DEFAULT_TRACK_URL=UrlConfig.TRACK_URLS_CN[0];
    public static String DEFAULT_TRACK_V2_URL=UrlConfig.TRACK_V2_URLS[0];


    public String deviceId = "";
    public String androidId = "";
    public String sdkVersion = "";
    public String packageName = "";
    public String language = "";
    public String manufacturer = "";
    public String deviceBrand = "";
    public String deviceType = "";
    public String dpiW = "";
    public String dpiH = "";
    public String deviceModel = "";
    public String regionCode = "";
    public String openZoneCode = "";
    public String appStore = "";
    public boolean isInland = false;
    public String channel = "";
    /**
     * 1 means not rooted; init sets 0 when DeviceInfo.isRooted returns true.
     */
    public int rootStatus = 1;


    private SdkState() {
    }

    public static SdkState getInstance() {
        if (instance == null) {
            instance = new SdkState();
        }
        return instance;
    }

    public void init(Context context) {
        deviceId = DeviceInfo.getDeviceId();
        androidId = DeviceInfo.getAndroidId(context);
        sdkVersion = BuildInfo.VERSION_NAME;
        packageName = context.getPackageName();
        manufacturer = DeviceInfo.getManufacturer();
        deviceBrand = DeviceInfo.getDeviceBrand();
        deviceModel = DeviceInfo.getDeviceModel();
        channel = TrustedClock.getTimezoneOffset();
        deviceType = AgeGateDialog.isTablet(context) ? "pad" : "phone";
        appStore = AppUtils.getMetaDataInApp(context, "APP_STORE");
        isInland = AppUtils.getMetaDataBoolean(context, "APP_INLAND");
        int[] dpi = DeviceInfo.getDpi(context);
        dpiH = String.valueOf(dpi[0]);
        dpiW = String.valueOf(dpi[1]);
        rootStatus = DeviceInfo.isRooted(context)?0:1;

        regionCode = PrefsStore.getInstance().getString("geo_cty");
        if(SettingsHelper.isBlank(regionCode)){
            regionCode = PrefsStore.getInstance().getString("_geo_cty");
        }
        regionCode = PrefsStore.getInstance().getString("__reg_reo_count");
        // Sets the static batchSize for the whole process from the stored GAP_V value, or 25 when
        // none is stored.
        batchSize = PrefsStore.getInstance().getInt(UrlConfig.ParamKeys.GAP_V, 25);

        // 将旧的终身会话 ID 迁移到按 appId 区分的 key
        String userLifeKey = "user" + UrlConfig.ParamKeys.LIFETIME_SESSION_ID + appId;
        // For appId "42" the key is "user__lifetime_session_id42". It is filled only while it
        // still reads 0, so a nonzero value is kept, and the unscoped value is copied only if it
        // is positive.
        if (PrefsStore.getInstance().getLong(userLifeKey, 0L) == 0L) {
            long unsetLife = PrefsStore.getInstance().getLong(UrlConfig.ParamKeys.LIFETIME_SESSION_ID, 0L);
            if (unsetLife > 0L) PrefsStore.getInstance().putLong(userLifeKey, unsetLife);
        }
        String eventLifeKey = "event" + UrlConfig.ParamKeys.LIFETIME_SESSION_ID + appId;
        // The event key is seeded from the "user_lifetime_session_id" entry, not from the user key
        // built above; only a positive value is copied, and a nonzero event value is left alone.
        if (PrefsStore.getInstance().getLong(eventLifeKey, 0L) == 0L) {
            long userLife = PrefsStore.getInstance().getLong("user_lifetime_session_id", 0L);
            if (userLife > 0L) PrefsStore.getInstance().putLong(eventLifeKey, userLife);
        }
    }


}
