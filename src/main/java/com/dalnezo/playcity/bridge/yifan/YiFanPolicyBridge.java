package com.dalnezo.playcity.bridge.yifan;

import android.app.Application;

import com.zenratra.auth.Z2.e;
import com.zenratra.auth.config2.SdkInitializer;
import com.zenratra.auth.Z2.i;
import com.zenratra.auth.Z2.k;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.utils.CTLogger;

/**
 * Static wrapper over the consent SDK. Every call uses AndroidCommon.appActivity, so that must be
 * set before these methods run.
 */
public final  class YiFanPolicyBridge {
    private static final String TAG = "YiFanPolicyBridge";

    private static boolean is_pop_ump;
    public static boolean IsPopUMP(){return is_pop_ump;}
    public static void onResume(){
        e.onResume(AndroidCommon.appActivity);
    }
    public static void onPause(){
        e.onPause(AndroidCommon.appActivity);
    }
    public static void onDestroy(){
        e.onDestroy(AndroidCommon.appActivity);
    }
    /**
     * The agree/disagree listener is registered before the settings calls and e.m. Results
     * arriving during e.m therefore reach it.
     */
    public static void init(Application application){
        SdkInitializer.init(application );

        // 添加同意/拒绝的回调
        e.r(new i() {
            @Override
            public void agree() {
                CTLogger.devWithTag(TAG, "GDPRListener agree");
            }

            @Override
            public void disagree() {
                CTLogger.devWithTag(TAG, "GDPRListener disagree");
            }
        });
        e.a(true);
        e.n(true);
         e.v(false);
        e.B();
        e.m(AndroidCommon.appActivity, new k() {
            @Override
            public void onCall() {
                CTLogger.devWithTag(TAG, "infoUpdate onCall isEu: " + e.l());
                e.l();
            }
        });
    }

}
