/*
 * Tracks connectivity through one shared instance. init stores the context and registers a
 * ConnectivityManager callback. On a change from disconnected to connected, the callback starts
 * the trusted clock sync; onLost clears the connected flag and the cached type. getNetworkType
 * returns "wifi" or a cellular generation label such as "4g", and caches a non-empty answer until
 * clearCachedNetworkType runs. Permission checks go through hasPermission, which caches grants in
 * a set. The system lookups read the stored context, so init must run before them.
 */
package com.zenratra.auth.support;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zenratra.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * 网络监听
 */
public class NetworkMonitor {

    /**
     * Only granted permissions are recorded here; a denial is not stored, so it is checked again
     * on every call.
     */
    private final Set<String> grantedPermissions = new HashSet<>();
    /**
     * Null until the first successful lookup, and set back to null by clearCachedNetworkType,
     * which both onLost and the receiver call.
     */
    private String cachedNetworkType;
    private Context context;
    private ConnectivityCallback connectivityCallback;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Set only by the callback and the receiver, so a clock sync starts once per change from
     * disconnected to connected, not on every onAvailable.
     */
    private boolean networkConnected = false;
    private static NetworkMonitor instance;

    private NetworkMonitor() {

    }

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    /**
     * True only when there is an active network whose capabilities pass hasUsableTransport; a null
     * manager, network or capabilities gives false.
     */
    private boolean hasActiveNetwork(ConnectivityManager connectivityManager) {
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    return hasUsableTransport(networkCapabilities);
                }
            }
        }
        return false;
    }

    /**
     * Unlike hasActiveNetwork this does not check the manager for null; getNetworkType calls it
     * only after its own null check.
     */
    private boolean isWifiConnected(ConnectivityManager connectivityManager) {
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null) {
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    private String getGenerationType(TelephonyManager telephonyManager, ConnectivityManager connectivityManager) {

        // 0 equals NETWORK_TYPE_UNKNOWN, so if the telephony lookup is skipped or throws, the
        // unknown-type branch below runs.
        int networkType = 0;
        if (telephonyManager != null) {
            /**
             * Android 11 及以上，有 READ_PHONE_STATE 权限或运营商权限时，获取 telephonyManager.getDataNetworkType()，
             * 否则获取 telephonyManager.getNetworkType()
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && (hasPermission("android.permission.READ_PHONE_STATE") || telephonyManager.hasCarrierPrivileges())) {
                networkType = telephonyManager.getDataNetworkType();
            } else {
                try {
                    // A failure here is only logged and leaves networkType at unknown.
                    networkType = telephonyManager.getNetworkType();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
        if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            //当前是安卓11的平台、权限没有android.permission.READ_PHONE_STATE权限，上一段代码后返回 NETWORK_TYPE_UNKNOWN 情况时，直接给默认值""即可
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if(LogUtils.isDebuggable()){
                    LogUtils.d("在 Android 11 平台上，没有 READ_PHONE_STATE 权限时:" + networkType);
                }
                return "";
            }
            // Below Android 11 the active NetworkInfo subtype is tried instead; it uses the same
            // TelephonyManager type constants as the switch below.
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    networkType = networkInfo.getSubtype();
                }
            }
        }
        if(LogUtils.isDebuggable()){
            LogUtils.d("当前获取到的网络状态值:" + networkType) ;
        }

        // Maps the type to a generation label, e.g. NETWORK_TYPE_HSPAP gives "3g" and
        // NETWORK_TYPE_NR gives "5g"; any unlisted type, including unknown, falls through to "".
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case 19: // LTE_CA
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
        }
        return "";
    }

    /**
     * 当网络恢复时，自动同步授时网络
     */
    public static void startClockSync() {
        TrustedClock.getInstance().startSync();
    }

    /**
     * Returns true at once for a permission already recorded as granted. If neither the AndroidX
     * nor the support-library ContextCompat can be loaded, the permission is assumed granted and
     * recorded. Otherwise checkSelfPermission is invoked reflectively with the stored context, and
     * only a grant is recorded.
     */
    public boolean hasPermission(String permission) {
        try {
            //先查找已记录的授权表
            if (grantedPermissions.contains(permission)) {
                return true;
            }
            //再从系统环境中获取
            Class<?> compatClass = null;
            try {
                compatClass = Class.forName("androidx.core.content.ContextCompat");
            } catch (Exception ignored) {
            }
            if (compatClass == null) {
                try {
                    compatClass = Class.forName("android.support.v4.content.ContextCompat");
                } catch (Exception ignored) {
                }
            }
            if (compatClass == null) {
                //没有引用的库相关的类，就认为已经授权
                grantedPermissions.add(permission);
                return true;
            }
            // Looked up by reflection, so this class compiles without either library on the
            // classpath.
            Method checkSelfPermissionMethod = compatClass.getMethod("checkSelfPermission", new Class[]{Context.class, String.class});
            int result = (int) checkSelfPermissionMethod.invoke(null, new Object[]{context, permission});
            if (result != PackageManager.PERMISSION_GRANTED) {
                LogUtils.i("You can fix this by adding the following to your AndroidManifest.xml file:\n" +
                        "<uses-permission android:name=\"" + permission + "\" />");
                return false;
            }
            grantedPermissions.add(permission);
            return true;

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return true;
    }

    /**
     * Makes the next getNetworkType call query the system again instead of returning the stored
     * label.
     */
    public void clearCachedNetworkType() {
        cachedNetworkType = null;
    }

    /**
     * Must run before the other instance methods, since they read the context stored here; it also
     * registers the network callback.
     */
    public void init(Context context){
        this.context = context;
        registerCallback();
    }

    /**
     * 判断当前网络有无
     */
    @SuppressLint("WrongConstant")
    public boolean isNetworkAvailable() {
        // Without this permission the connectivity service is not queried, and the network is
        // reported as unavailable.
        if (!hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return hasActiveNetwork(connectivityManager);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return false;
        }
    }

    @SuppressLint("WrongConstant")
    public boolean hasUsableTransport(NetworkCapabilities capabilities) {
        if (capabilities != null) {
            // 7: TRANSPORT_TEST
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || capabilities.hasTransport(7) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return false;
    }

    /**
     * 获取网络状态
     */
    public String getNetworkType() {
        // An empty cached string does not count, so an empty cellular result is looked up again on
        // the next call.
        if (SettingsHelper.isNotEmpty(cachedNetworkType)) {
            return cachedNetworkType;
        }
        if (!hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
            if(LogUtils.isDebuggable()){
                LogUtils.d("获取网络类型，当前不存在ACCESS_NETWORK_STATE" + cachedNetworkType);
            }
            // The cache was empty when this point is reached, so null or "" is returned.
            return cachedNetworkType;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With a null manager the active-network and Wi-Fi checks are skipped and the cellular
            // lookup runs directly.
            if (connectivityManager != null) {
                if (!hasActiveNetwork(connectivityManager)) {
                    if(LogUtils.isDebuggable()){
                        LogUtils.d("获取网络类型，当前网络不可用" + cachedNetworkType);
                    }
                    return cachedNetworkType;
                }
                // Wi-Fi is checked before cellular, so a network with both transports reports
                // "wifi".
                if (isWifiConnected(connectivityManager)) {
                    cachedNetworkType = "wifi";
                    if(LogUtils.isDebuggable()){
                        LogUtils.d("获取网络类型，当前返回WIFI状态:" + cachedNetworkType);
                    }
                    return cachedNetworkType;
                }
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // May store "", which the check at the top does not treat as a cached value.
            cachedNetworkType = getGenerationType(telephonyManager, connectivityManager);
            if(LogUtils.isDebuggable()){
                LogUtils.d("获取网络类型，当前获取到的移动网络状态:" + cachedNetworkType);
            }
            return cachedNetworkType;

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // Reached only after an exception was logged.
        return cachedNetworkType;
    }

    /**
     * 注册网络状态回调
     */
    public void registerCallback() {
        // One callback instance is created and reused, and unregisterCallback removes that same
        // instance; any failure is only logged.
        try {
            if (connectivityCallback == null) {
                connectivityCallback = new ConnectivityCallback();
            }
            NetworkRequest request = new NetworkRequest.Builder().build();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(request, connectivityCallback);
                LogUtils.i("Register ConnectivityManager");
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 取消监听
     */
    public void unregisterCallback() {
        // Does nothing if registerCallback never created the callback; the object is kept, so a
        // later registerCallback registers it again.
        try {
            if (connectivityCallback != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(connectivityCallback);
                    LogUtils.i("unregister ConnectivityManager");
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Same transition logic as ConnectivityCallback.onAvailable, but it clears the cached type
     * first, so each broadcast forces a fresh lookup.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            clearCachedNetworkType();
            if (isNetworkAvailable()) {
                if (!networkConnected) {
                    networkConnected = true;
                    startClockSync();
                }
            } else {
                if (networkConnected) {
                    networkConnected = false;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // Checks the current active network, not the one passed in, and starts a clock sync
            // only on a change from disconnected to connected.
            if (isNetworkAvailable()) {
                if (!networkConnected) {
                    networkConnected = true;
                    startClockSync();
                }
            } else {
                if (networkConnected) {
                    networkConnected = false;
                }
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // Cleared on any lost network, even if another one stays active; the next onAvailable
            // or broadcast sets the flag again.
            networkConnected = false;
            clearCachedNetworkType();
        }
    }

}
