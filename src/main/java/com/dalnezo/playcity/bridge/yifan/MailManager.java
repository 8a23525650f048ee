/*
 * Keeps a one-time init flag for mail: init sets it once an activity is registered, and
 * fetchMailList returns at once until then, otherwise only logging.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.util.Log;

import com.dalnezo.playcity.bridge.AndroidCommon;

import org.cocos2dx.cpp.AppActivity;

/**
 * 邮件
 */
public class MailManager
{
    public final static String TAG = "MailManager-Java";
    private static boolean mIsInitSuccess = false;



    public static void init() {
        AppActivity activity = AndroidCommon.appActivity;
        if(activity == null)
        {
            return;
        }

        // Repeat calls only log; the flag never goes back to false.
        if (mIsInitSuccess)
        {
            Log.d(TAG," has init return");
        }
        else
        {
            Log.d(TAG,"init");

            mIsInitSuccess = true;
        }

    }



    /**
     * 拉取邮件列表
     */
    public static void fetchMailList()
    {
        if (!mIsInitSuccess)
        {
            return;
        }
        Log.d(TAG,"fetchMailList");

    }

}
