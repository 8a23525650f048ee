/*
 * Reports network reachability to native code in two ways: synchronous checks on the active
 * network's capabilities, and a default-network callback that is live only between onResume and
 * onPause. Callback events are moved to the GL thread before onChangedNetwork receives the shared
 * success or failed JSON.
 */
package com.dalnezo.playcity.bridge.androidnative;

import static com.dalnezo.playcity.bridge.AndroidCommon.appActivity;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.dalnezo.playcity.bridge.utils.JSONUtils;

public class AndroidNativeReachability {

    /**
     * Kept so that onPause and the next onResume can unregister the same instance; null means
     * nothing is registered.
     */
    private static ConnectivityManager.NetworkCallback m_network_callback = null;

    public static void onPause() {

        if(appActivity != null && m_network_callback != null){
            ConnectivityManager mg = appActivity.getSystemService(ConnectivityManager.class);
            if(mg != null)
                mg.unregisterNetworkCallback(m_network_callback);
            // Cleared even when the manager lookup returned null, so a later onResume starts
            // fresh.
            m_network_callback = null;
        }
    }

    public static void onResume() {

        if(appActivity != null){
            ConnectivityManager mg = appActivity.getSystemService(ConnectivityManager.class);

            // Drops any callback left from an earlier onResume that had no matching onPause, so at
            // most one callback stays registered.
            if(m_network_callback != null){
                if(mg != null)
                    mg.unregisterNetworkCallback(m_network_callback);
                m_network_callback = null;
            }

            // Only onAvailable and onUnavailable are forwarded; no other callback event is
            // reported.
            m_network_callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(final Network network) {
                    appActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            onChangedNetwork(JSONUtils.getSuccessJSONString());
                        }
                    });
                }

                @Override
                public void onUnavailable() {
                    appActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            onChangedNetwork(JSONUtils.getFailedJSONString());
                        }
                    });
                }
            };

            // A default-network callback follows whichever network the system treats as default,
            // so onAvailable fires again when the default network switches.
            if(mg != null)
                mg.registerDefaultNetworkCallback(m_network_callback);
        }
    }

    public static native void onChangedNetwork(String result);

    public static boolean isReachable() {
        ConnectivityManager connectivityManager = appActivity.getSystemService(ConnectivityManager.class);
        // True only when there is an active network and it advertises INTERNET. That capability
        // means the network is meant to reach the internet, not that the connection has been
        // validated.
        Network network = connectivityManager.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        }
        return false;
    }

    public static boolean isReachableViaWiFi() {
        ConnectivityManager connectivityManager = appActivity.getSystemService(ConnectivityManager.class);

        Network network = connectivityManager.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null) {
                // The Wi-Fi Aware transport counts as Wi-Fi here too.
                if(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE))){
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isReachableViaWWAN() {
        ConnectivityManager connectivityManager = appActivity.getSystemService(ConnectivityManager.class);

        Network network = connectivityManager.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null) {
                // Checks the cellular transport only; a network that carries both Wi-Fi and
                // cellular passes both this check and the Wi-Fi check.
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }

        return false;
    }
}
