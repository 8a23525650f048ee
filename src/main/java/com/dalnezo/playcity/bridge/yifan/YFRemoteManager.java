/*
 * Wraps the remote config singleton for native callers. InitRemoteConfig turns on automatic
 * activation, installs a fetch listener and initializes the config with the current activity; the
 * getters then read values by key. Each getter maps a missing (null) value to a default (false, 0,
 * 0f or "") and otherwise parses the string. FetchRemoteConfig fetches nothing and reports success
 * to native code at once.
 */
package com.dalnezo.playcity.bridge.yifan;

import com.zenratra.auth.callbacks.ActivationFetchListener;
import com.zenratra.auth.remoteconfig.ConfigChecker;
import com.zenratra.auth.remoteconfig.RemoteConfig;
import com.dalnezo.playcity.bridge.utils.CTLogger;

import org.cocos2dx.cpp.AppActivity;

public class YFRemoteManager {

    private static final String TAG = "YFRemoteConfig";


    public static boolean ExistRemoteConfig(String configName){

        String keyData = RemoteConfig.getInstance().getConfigValue(configName);
        if(keyData == null){
            return false;
        }
        return true;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; other text such as "1"
     * or "yes" gives false.
     */
    public static boolean GetRemoteConfigBool(String configName){

        String keyData = RemoteConfig.getInstance().getConfigValue(configName);
        if(keyData == null){
            return false;
        }
        Boolean valueBool = Boolean.parseBoolean(keyData);
        return valueBool;
    }

    /**
     * A present but non-numeric value such as "1.5" makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public static int GetRemoteConfigInt(String configName){

        String keyData = RemoteConfig.getInstance().getConfigValue(configName);
        if(keyData == null){
            return 0;
        }
        int valueInteger = Integer.parseInt(keyData);
        return valueInteger;
    }

    /**
     * Float.parseFloat likewise throws NumberFormatException for text it cannot parse.
     */
    public static float GetRemoteConfigFloat(String configName){

        String keyData = RemoteConfig.getInstance().getConfigValue(configName);
        if(keyData == null){
            return 0;
        }
        float valueFloat = Float.parseFloat(keyData);
        return valueFloat;
    }

    public static String GetRemoteConfigString(String configName){
        String keyData = RemoteConfig.getInstance().getConfigValue(configName);
        if(keyData == null){
            return "";
        }
        return keyData;
    }

    public static boolean isActivated(){
        return true;
    }

    public static void InitRemoteConfig(boolean useCustomUI){
        RemoteConfig.getInstance().setConfigChecker(new ConfigChecker.Builder().setAutoActivate(true).build());

        // When a fetch completes, the listener starts runBackgroundTask; completed activation is
        // only logged.
        configStatusChangedListener = new ActivationFetchListener() {
            @Override
            public void onActiveComplete() {
                CTLogger.dev( "[YFRemoteConfig]: setConfigSettings onActiveComplete" );
            }

            @Override
            public void onFetchComplete() {
                CTLogger.dev( "[YFRemoteConfig]: setConfigSettings onFetchComplete" );
                RemoteConfig.getInstance().runBackgroundTask();
            }

        };
        RemoteConfig.getInstance().setFetchListener(configStatusChangedListener);
        RemoteConfig.getInstance().init(AppActivity._activity);

    }
    private static ActivationFetchListener configStatusChangedListener;

    public static native void FetchRemoteConfigComplete(boolean bSuccess);
    /**
     * Reports success straight away without touching the remote config, so native code never gets
     * false from here.
     */
    public static void FetchRemoteConfig(){
        FetchRemoteConfigComplete(true);
    }

    /**
     * Reads the operation config instead of the remote config. Null becomes "".
     */
    public static String getOptConfigValue(String keyData) {
        String valueString = RemoteConfig.getInstance().getOperationConfig(keyData);
        if(valueString == null){
            return "";
        }
        return valueString;
    }

    public static String getConfigValue(String keyData){
        String valueString = RemoteConfig.getInstance().getConfigValue(keyData);
        if(valueString == null){
            return "";
        }
        return valueString;
    }

    public static void UploadUserRankScore(final String rankType,final String accountID,final String userName,final String avatarType,final String avatarUrl,final long score){
    }

    public static void CheckRankList(final String eventName, final String rankType, final long nextScore){
    }
}
