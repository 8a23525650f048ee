/*
 * Holds constant endpoint and key tables for the agent package: NTP host names, the global, CN and
 * v2 track URL arrays, fixed config, test and development URLs, and the ParamKeys strings used as
 * field names and storage keys. SdkState takes the first element of each track array as its
 * default URL and builds PrefsStore keys from ParamKeys constants. Several stored key prefixes in
 * AppCache match constants here. Nothing is assigned at run time: every member is a static final
 * String constant or a static final array.
 */
package com.zenratra.auth.agent;

/**
 * The nested classes are declared as inner classes, but every member is a static final
 * compile-time constant, so callers read them as UrlConfig.ParamKeys.X without creating an
 * instance.
 */
public class UrlConfig {

    /** NTP 服务器 */
    public static final String[] NTP_HOSTS = {
            "ntp.aliyun.com",
            "ntp.tencent.com",
            "time.google.com",
            "time.windows.com",
            "time.apple.com"
    };

    /** e5 track 地址 — 国际站 */
    public static final String[] TRACK_URLS_COM = {
            "https://e5log1.analytics-global.example/track/app/",
            "https://e5log2.analytics-global.example/track/app/",
            "https://e5log3.analytics-global.example/track/app/"
    };

    /** e5 track 地址 — 国内站 */
    public static final String[] TRACK_URLS_CN = {
            "https://e5log1.analytics-cn.example/track/app/",
            "https://e5log2.analytics-cn.example/track/app/",
            "https://e5log3.analytics-cn.example/track/app/"
    };

    /** e3 track 地址 */
    public static final String[] TRACK_V2_URLS = {
            "https://e3log1.analytics-global.example/track/v2/",
            "https://e3log2.analytics-global.example/track/v2/",
            "https://e3log3.analytics-global.example/track/v2/"
    };

    /** 数据打点使用的 key 常量 */
    public class ParamKeys {

        /**
         * Each value here is used as the key itself, so changing a string renames that key, and
         * data written under the old string is no longer found under the new one.
         */
        public static final String DATA_CACHE = "data_cache";

        public static final String DATA_CACHE_YF="data_cache_yf";

        public static final String DATA_TYPE="__data_type";
        public static final String PROPS="props";

        /**
         * Spellings such as "__sucessMd_yf" and "__cacheMd_yf" are the stored strings themselves;
         * correcting the spelling would change the key.
         */
        public static final String REQUEST_SUM_YF="__requestsum_yf";

        public static final String SUCCESS_MD_YF="__sucessMd_yf";

        public static final String CACHE_MD_YF="__cacheMd_yf";
        /** __super_pros：超级属性 */
        public static final String SUPER_PROPS = "__super_pros";

        public static final String USER_SET="user_set";

        /**
         * SdkState.init reads batchSize from PrefsStore under this key and falls back to 25 when
         * no value is stored.
         */
        public static final String GAP_V="__gap_v";

        public static final String USER_ADD="user_add";
        /**
         * The constant name has an underscore before ONCE, but the value is "user_setonce", so
         * senders must use the constant and not a string built from the name.
         */
        public static final String USER_SET_ONCE="user_setonce";

        public static final String EAS_APP_END="eas_app_end";
        /**
         * This is a different key from FIRST_START_TIME below, whose value "__first_start_time" is
         * the prefix that AppCache joins to the appId with an underscore when it stores the first
         * start time in PrefsStore and DbStore.
         */
        public static final String FIRST_START_APP="first_start_app";

        /**
         * AppCache reads the per-app count from PrefsStore under this string plus "_" plus the
         * appId, so appId "42" gives "activite_days_42", with 0 when nothing is stored.
         */
        public static final String ACTIVITE_DAYS_EVENT="activite_days";
        public static final String FIRST_EVERY_DAY="first_every_day";
        /** 首次版本 */
        public static final String FIRST_VERSION = "__first_version";

        /** 设备类型： phone（手机）| pad（平板）。 */
        public static final String DEVICE_TYPE = "__device_type";

        public static final String ZONE = "__zone";

        /**
         * AppCache first reads "__fid_" + appId and uses this bare key only when the per-app value
         * is blank.
         */
        public static final String FID = "__fid";

        /** Bundle ID */
        public static final String BID = "__bid";

        public static final String DID = "__did";
        /** 应用 ID */
        public static final String APPID = "__appid";

        public static final String REG = "__reg";

        /** 平台标识 */
        public static final String PLATFORM = "__platform";

        public static final String NONE_ID = "__none_id";

        public static final String EVENT_NAME = "__event_name";

        public static final String EVENT_TIME = "__event_time";
        public static final String EVENT_MS = "__event_ms";
        /** 首次启动时间 */
        public static final String FIRST_START_TIME="__first_start_time";

        /** 包名 */
        public static final String PKG_NAME = "__pkg_name";
        /** SDK 版本 */
        public static final String SDK_VERSION = "__sdk_version";
        /** APP 当前版本 */
        public static final String CURRENT_VERSION = "__current_version";
        /** 系统版本 */
        public static final String OS_VERSION = "__os_version";



        /** __device_vender：设备品牌 / 制造商 */
        public static final String DEVICE_VENDOR = "__device_vender";

        /** __device_name：设备型号名称 */
        public static final String DEVICE_NAME = "__device_name";

        /** __device_model：设备型号 */
        public static final String DEVICE_MODEL = "__device_model";

        /** __dpi_h：物理像素高度 */
        public static final String DPI_H = "__dpi_h";

        /** __dpi_w：物理像素宽度 */
        public static final String DPI_W = "__dpi_w";

        /** __language：系统语言 */
        public static final String LANGUAGE = "__language";

        /** __network_type：网络类型 */
        public static final String NETWORK_TYPE = "__network_type";

        /** __environment：环境标识 */
        public static final String ENVIRONMENT = "__environment";

        /** __store：应用商店 */
        public static final String STORE = "__store";

        /** 会话 ID */
        public static final String SESSION_ID = "__session_id";

        /** 终身会话 ID */
        public static final String LIFETIME_SESSION_ID = "__lifetime_session_id";

        /** 活跃天数 */
        public static final String ACTIVE_DAYS = "__activite_days";

        /** 游戏时长 */
        public static final String PLAY_TIME = "__play_time";

        /** 数据状态 */
        public static final String DATA_STATUS = "__data_status";

        /** 开机至今时长：{@code SystemClock.elapsedRealtime()} */
        public static final String ELAPSED_REAL_TIME = "elapsed_real_time";

        /** __data：数据内容 */
        public static final String DATA = "__data";

        public static final String ID = "__id";

        /**
         * These two values are one letter each and, unlike most keys here, have no leading double
         * underscore.
         */
        public static final String USER_PAYLOAD = "u";

        public static final String PAYLOAD_EVENTS = "e";
    }

    /** COM 区地址 */
    public class ComServerUrls {
        /** 配置接口 */
        public static final String CONFIG_URL = "https://epcfg.analytics-global.example/sapi/v5/config";

        /** v5/1 端点 */
        public static final String V1_URL = "https://epcfg.analytics-global.example/sapi/v5/1";

        /** spatial 端点 */
        public static final String SPATIAL_URL = "https://spatial.analytics-global.example/egs";
    }

    /** COM test 环境 e3/e5 track URL */
    public class ComTestUrls {
        /** e3 track 测试地址 */
        public static final String E3_TEST_URL = "https://e3log1.analytics-global.example/track/test/";

        /** e5 track 测试地址 */
        public static final String E5_TEST_URL = "https://e5log1.analytics-global.example/track/test/";
    }

    /** 国内区（CN）地址配置 */
    public class CnServerUrls {
        /** 配置接口 */
        public static final String CONFIG_URL = "https://epcfg.analytics-cn.example/sapi/v5/config";

        /** v5/1 端点 */
        public static final String V1_URL = "https://epcfg.analytics-cn.example/sapi/v5/1";

        /** spatial 端点 */
        public static final String SPATIAL_URL = "https://spatial.analytics-cn.example/egs";
    }

    /** CN test 环境 track URL */
    public class CnTestUrls {
        /** e5 track 测试地址（国内） */
        public static final String TRACK_TEST_URL = "https://e5log1.analytics-cn.example/track/test/";

        /** 空地址 */
        public static final String EMPTY_URL = "";
    }

    /** 开发环境地址 */
    public class DevServerUrls {
        /** 开发环境配置接口 */
        public static final String CONFIG_URL = "http://192.168.10.166:37921/sapi/v5/config";

        /** 开发环境 v5/1 端点 */
        public static final String V1_URL = "http://192.168.10.166:37921/sapi/v5/1";

        /** 开发环境 track/ta */
        public static final String TRACK_TA_URL = "http://192.168.10.177/track/ta/";

        /** 开发环境 track/v2 */
        public static final String TRACK_V2_URL = "http://192.168.10.177/track/v2/";
    }
}
