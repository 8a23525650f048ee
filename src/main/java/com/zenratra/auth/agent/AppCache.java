package com.zenratra.auth.agent;

import com.zenratra.auth.support.DbStore;
import com.zenratra.auth.support.PrefsStore;
import com.zenratra.auth.support.SettingsHelper;
import com.zenratra.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-appId state loaded from PrefsStore and DbStore. Instances are kept for the life of the
 * process, so each appId is loaded only once.
 */
public class AppCache {

    private static final Map<String, AppCache> instances = new HashMap<>();
    public String appId;
    public String bundleId;
    public String fid;
    public List<String> pendingEvents;
    public long firstStartTime;
    public int activeDays;
    public int status = 1;

    public AppCache(String appId) {
        pendingEvents = new ArrayList<>(0);
        bundleId = "";
        fid = "";
        this.appId = appId;
        bundleId = PrefsStore.getInstance().getString("__bid_" + appId);
        // A per-app fid takes precedence. When it is blank, the global "__fid" value is used
        // instead.
        if (SettingsHelper.isBlank(PrefsStore.getInstance().getString("__fid_" + appId))) {
            fid = PrefsStore.getInstance().getString("__fid");
        } else {
            this.fid = PrefsStore.getInstance().getString("__fid_" + appId);
        }

        activeDays = PrefsStore.getInstance().getInt("activite_days_" + appId, 0);
        // While offline, firstStartTime stays 0 here. The value then comes from DbStore below.
        if (!SdkState.getInstance().offline) {
            this.firstStartTime = PrefsStore.getInstance().getLong("__first_start_time_" + appId, 0L);
        }

        // 文件缓存与数据库缓存的首次启动时间互相补齐
        if (this.firstStartTime == 0L) {
            String firstStartTime = DbStore.read("__first_start_time_" + appId);
            if (firstStartTime != null) {
                LogUtils.d("当前文件缓存的第一次启动时间为0，数据库缓存的时间不为空 直接使用");
                // Long.parseLong throws NumberFormatException if the stored value is not numeric.
                this.firstStartTime = Long.parseLong(firstStartTime);
            } else {
                LogUtils.d("当前文件缓存的第一次启动时间为0，数据库缓存的时间也为空，忽略");
            }
        } else if (DbStore.read("__first_start_time_" + appId) == null) {
            LogUtils.d("当前文件缓存的第一次启动时间不是0，数据库缓存的时间也为空，需要进行备份到数据库缓存");
            // A first start time from the file cache is backed up to DbStore only when DbStore has
            // none, so an existing database value is never overwritten.
            DbStore.write("__first_start_time_" + appId, String.valueOf(this.firstStartTime));
        } else {
            LogUtils.d("当前数据库缓存不为空，忽略");
        }
    }

    public static AppCache getInstance(String appId) {
        // The constructor runs inside the lock, so concurrent callers for the same appId get one
        // shared instance.
        synchronized (instances) {
            AppCache appCache = instances.get(appId);
            if (appCache == null) {
                appCache = new AppCache(appId);
                instances.put(appId, appCache);
            }
            return appCache;
        }
    }

    /**
     * This writes the same "__bid_" + appId key that the constructor reads back.
     */
    public void setBundleId(String _bundleId) {
        this.bundleId = _bundleId;
        PrefsStore.getInstance().put("__bid_" + this.appId, _bundleId);
    }
}
