/*
 * Groups rank-list and remote-config calls for native code. The Java getters return a fixed
 * default for every key: "" for strings, false for booleans and for existence, and 0 for numbers.
 * The native methods are implemented outside Java and carry completion and rank-list data across
 * the bridge.
 */
package com.dalnezo.playcity.bridge.sdk.firebase;

public class DatabaseManager {
    public static final String TAG = "DatabaseManager-Java";//打日志的Tag

    public static void init() {
    }

    public static void CheckRankList(final String rankName, final String uid, long score) {
    }

    public static void InitRemoteConfig(boolean isDebug) {
    }

    public static boolean ExistRemoteConfig(String ckey) {
        return false;
    }

    public static String GetRemoteConfigString(String ckey) {
        String value = "";

        return value;
    }

    public static boolean GetRemoteConfigBool(String ckey) {
        boolean value = false;

        return value;
    }

    public static float GetRemoteConfigFloat(String ckey) {
        float value = 0f;

        return value;
    }

    public static int GetRemoteConfigInt(String ckey) {
        int value = 0;

        return value;
    }

    public static void FetchRemoteConfig() {
    }

    /**
     * Native completion callback for a remote-config fetch, taking whether the fetch succeeded.
     */
    public static native void FetchRemoteConfigComplete(boolean isSuccess);

    public static void UploadUserRankScore(String rankName, String usrid, String usrname, String photo, String userProfileRef, long score) {
    }

    public static native boolean RankListGetPerInfo(String rankName, String focususrid, long startpos, long endpos, long lastpos);

    public static native void RankListGetState(int listener);

    public static native String RankListGetPhotoPath(String usrid);
}
