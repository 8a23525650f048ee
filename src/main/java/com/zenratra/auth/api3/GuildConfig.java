/*
 * Holds the settings that GuildSdk.applyConfig hands to the client: an Android context, a bundle
 * id that defaults to that context's package name, and a socket address that stays an empty string
 * with port 0 until setSocket is called. The fields are public, so they can also change without
 * going through the setters.
 */
package com.zenratra.auth.api3;

import android.content.Context;

import com.zenratra.auth.log.Logger;

public class GuildConfig {
    public Context context;
    public String bundleId;
    public String socketIp = "";
    public int socketPort = 0;

    /**
     * Rejects a null context at once, because the next step reads the package name from it.
     */
    public GuildConfig(Context context) {
        if (context == null) {
            throw new RuntimeException("Context is null!");
        }
        this.context = context;
        bundleId = context.getPackageName();
    }

    public static String getVersion() {
        return "2.1.1";
    }

    public Context getContext() {
        return context;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        // Replaces the package-name default; the value is stored without any check.
        this.bundleId = bundleId;
    }

    public void setSocket(String socketIp, int socketPort) {
        this.socketIp = socketIp;
        this.socketPort = socketPort;
    }

    public String getSocketIp() {
        return socketIp;
    }

    public int getSocketPort() {
        return socketPort;
    }

    public void recordVersion(String versioin) {
        // Logs the given string joined to the SDK version by an underscore; for example "1.0" is
        // logged as "1.0_2.1.1".
        Logger.debug(versioin + "_" + getVersion());
    }

    @Override
    public String toString() {
        return "YFGuildConfig{" +
                "context=" + context +
                ", bundleId='" + bundleId + '\'' +
                ", socketIp='" + socketIp + '\'' +
                ", socketPort=" + socketPort +
                '}';
    }
}
