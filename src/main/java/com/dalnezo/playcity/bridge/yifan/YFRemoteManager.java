package com.dalnezo.playcity.bridge.yifan;

import com.zenratra.auth.S3.c;
import com.zenratra.auth.callbacks.b;
import com.dalnezo.playcity.bridge.utils.CTLogger;

import org.cocos2dx.cpp.AppActivity;

/**
 * Static accessors over remote config. A missing key (null) yields a default: false, 0, 0f or "".
 */
public class YFRemoteManager {

    private static final String TAG = "YFRemoteConfig";


    public static boolean ExistRemoteConfig(String configName){

        String keyData = c.t().r(configName);
        if(keyData == null){
            return false;
        }
        return true;
    }

    public static boolean GetRemoteConfigBool(String configName){

        String keyData = c.t().r(configName);
        if(keyData == null){
            return false;
        }
        // Any text other than "true", in any letter case, gives false.
        Boolean valueBool = Boolean.parseBoolean(keyData);
        return valueBool;
    }

    public static int GetRemoteConfigInt(String configName){

        String keyData = c.t().r(configName);
        if(keyData == null){
            return 0;
        }
        // Text that is not a whole number, such as "1.5", makes parseInt throw
        // NumberFormatException. It is not caught here.
        int valueInteger = Integer.parseInt(keyData);
        return valueInteger;
    }

    public static float GetRemoteConfigFloat(String configName){

        String keyData = c.t().r(configName);
        if(keyData == null){
            return 0;
        }
        // Unparseable text throws NumberFormatException, which is not caught.
        float valueFloat = Float.parseFloat(keyData);
        return valueFloat;
    }

    public static String GetRemoteConfigString(String configName){
        String keyData = c.t().r(configName);
        if(keyData == null){
            return "";
        }
        return keyData;
    }

    public static boolean isActivated(){
        return true;
    }

    public static void InitRemoteConfig(boolean useCustomUI){
        c.t().Q(new com.zenratra.auth.S3.b.b_2().c(true).b());

        configStatusChangedListener = new b() {
            @Override
            public void onActiveComplete() {
                CTLogger.dev( "[YFRemoteConfig]: setConfigSettings onActiveComplete" );
            }

            @Override
            public void onFetchComplete() {
                CTLogger.dev( "[YFRemoteConfig]: setConfigSettings onFetchComplete" );
                c.t().k();
            }

        };
        c.t().C(AppActivity._activity);

    }
    private static b configStatusChangedListener;

    public static native void FetchRemoteConfigComplete(boolean bSuccess);
    /**
     * Always reports success immediately, without starting a fetch.
     */
    public static void FetchRemoteConfig(){
        FetchRemoteConfigComplete(true);
    }

    /**
     * Reads through v instead of r. Null becomes "".
     */
    public static String getOptConfigValue(String keyData) {
        String valueString = c.t().v(keyData);
        if(valueString == null){
            return "";
        }
        return valueString;
    }

    public static String getConfigValue(String keyData){
        String valueString = c.t().r(keyData);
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
