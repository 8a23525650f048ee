/*
 * Drives the consent manager for the app. init sets up the SDK and registers an agree/disagree
 * listener that only logs. It then turns on automatic showing and the age policy, starts the
 * manager and requests a consent info update. When that update calls back, is_pop_ump records
 * GdprManager.isEu(), which IsPopUMP returns; until then it is false. The lifecycle methods pass
 * resume, pause and destroy of AndroidCommon.appActivity to the manager.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.app.Application;

import com.zenratra.auth.config2.ActionCallback;
import com.zenratra.auth.config2.GdprListener;
import com.zenratra.auth.config2.GdprManager;
import com.zenratra.auth.config2.SdkInitializer;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.utils.CTLogger;

public final  class YiFanPolicyBridge {
    private static final String TAG = "YiFanPolicyBridge";

    private static boolean is_pop_ump;
    public static boolean IsPopUMP(){return is_pop_ump;}
    public static void onResume(){
        GdprManager.onResume(AndroidCommon.appActivity);
    }
    public static void onPause(){
        GdprManager.onPause(AndroidCommon.appActivity);
    }
    public static void onDestroy(){
        GdprManager.onDestroy(AndroidCommon.appActivity);
    }
    /**
     * The agree/disagree listener is registered before the settings calls and updateConsentInfo.
     * Results arriving during updateConsentInfo therefore reach it.
     */
    public static void init(Application application){
        SdkInitializer.init(application );

        // 添加同意/拒绝的回调
        GdprManager.setListener(new GdprListener() {
            @Override
            public void agree() {
                CTLogger.devWithTag(TAG, "GDPRListener agree");
            }

            @Override
            public void disagree() {
                CTLogger.devWithTag(TAG, "GDPRListener disagree");
            }
        });
        GdprManager.setAutoShowGdpr(true);
        GdprManager.setAgePolicy(true);
         GdprManager.setDebug(false);
        GdprManager.start();
        // The activity is read from AndroidCommon.appActivity at call time, and the callback can
        // change is_pop_ump only after this point.
        GdprManager.updateConsentInfo(AndroidCommon.appActivity, new ActionCallback() {
            @Override
            public void onCall() {
                CTLogger.devWithTag(TAG, "infoUpdate onCall isEu: " + GdprManager.isEu());
                is_pop_ump = GdprManager.isEu();
            }
        });
    }

}
