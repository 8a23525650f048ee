/*
 * Public entry points of the anti-addiction module. Apart from getVersion, each method forwards
 * its arguments unchanged to the RequestHelper instance returned by getInstane() and returns that
 * result, so all behaviour and state live in the helper. The methods are grouped into basics,
 * online-time tracking, login, payment limits, privacy dialog and quota queries. Outcomes are
 * reported through the Listener given to init and, for getAge, through an AgeCallback.
 */
package com.zenratra.antiaddiction;

import android.app.Activity;
import android.content.Context;

import com.zenratra.antiaddiction.d.RequestHelper;
import com.zenratra.auth.callback.AgeCallback;

public class YFAntiaddiction {

    //------------------------------基础 start-------------------------------------------
    public static String getVersion()
    {
        // The version string is a literal here and does not consult RequestHelper.
        return "2.3.9";
    }
    //开关
    public static void switchTestMode(boolean isDebug)
    {
        RequestHelper.getInstane().switchTestMode(isDebug);
    }

    public static void init(Context context, String params, Listener listener)
    {
        // params is passed through as a raw string and is not inspected here.
        RequestHelper.getInstane().init(context,params, listener);
    }
    /**
     * Unlike every other member this is an instance method, so it needs a YFAntiaddiction object
     * even though the class holds no fields.
     */
    public boolean isAble()
    {
        return RequestHelper.getInstane().isAble();
    }
    //游戏是否设置了未成年人
    public static void setIsPlayAge(int playAge)
    {
        RequestHelper.getInstane().setIsPlayAge(playAge);
    }
    //检查时候可用
    public static void checkAbled()
    {
        RequestHelper.getInstane().checkAbled();
    }
    public static String getUserId()
    {
        return RequestHelper.getInstane().getUserId();
    }
    /**
     * Calls getLastTimeUserType on the helper, while getUserType below calls a different helper
     * method, userType.
     */
    public static int getLastTimeUserType(){return RequestHelper.getInstane().getLastTimeUserType();}
    //返回真实用户类型
    public static int getUserType()
    {
        return RequestHelper.getInstane().userType();
    }
    //查询用户年龄，结果通过回调返回
    public static void getAge(String userId, AgeCallback callback)
    {
        // No value is returned; the age arrives only through callback.
        RequestHelper.getInstane().getAge(userId,callback);
    }
    //判断是否已经注册
    public static boolean isRegistered()
    {
        return RequestHelper.getInstane().isReg();
    }

    public static void exitApp()
    {
        RequestHelper.getInstane().exit();
    }
    //------------------------------基础 end-------------------------------------------

    //------------------------------在线 start-------------------------------------------
    //注册
    public static void register(String userId, String age)
    {
        // age is forwarded as a String and is not parsed here.
        RequestHelper.getInstane().reg(userId,age);
    }
    //上线
    public static void onResume()
    {
        // onResume and onPause do no state checks here, so every call reaches the helper.
        RequestHelper.getInstane().onResume();
    }
    //下线
    public static void onPause()
    {
        RequestHelper.getInstane().onPause();
    }
    //是否需要弹出实名弹窗
    public static void setRealNameDialogAutoShow(boolean autoShow)
    {
        RequestHelper.getInstane().setRealNameDialogAutoShow(autoShow);
    }
    //手动显示实名弹窗
    public static void showRealNameDialog(Activity activity){
        RequestHelper.getInstane().showRealNameDialog(activity);
    }
    //登出
    public static void loginOut(){RequestHelper.getInstane().loginOut();}
    //------------------------------在线 end-------------------------------------------

    //------------------------------登录 start-------------------------------------------
    //登录
    public static void login(String openID)
    {
        RequestHelper.getInstane().login(openID);
    }
    //------------------------------登录 end-------------------------------------------

    //------------------------------补单 start-------------------------------------------
    public static boolean canPay(int amount)
    {
        // Amounts are plain ints passed unchanged. canPay and pay are separate calls, so a check
        // does not by itself invoke pay.
        return RequestHelper.getInstane().canPay(amount);
    }
    public static void pay(int amount)
    {
        RequestHelper.getInstane().pay(amount);
    }
    //------------------------------补单 end-------------------------------------------

    //------------------------------隐私接口 start-------------------------------------------
    //是否弹出隐私弹窗
    public static boolean isDisplayedPrivacyDialog() {
        // Reads the helper's state only; showing the dialog is the separate showPrivacy call.
        return RequestHelper.getInstane().isDisplayedPrivacyDialog();
    }
    //手动显示隐私弹窗
    public static void showPrivacy(Activity activity){
        RequestHelper.getInstane().showPrivacy(activity);
    }

    //------------------------------隐私接口 end-------------------------------------------

    //------------------------------查询 start-------------------------------------------
    //剩余可玩时间
    public static int leftTime()
    {
        // All five query methods return the helper's current values without any unit conversion
        // here.
        return RequestHelper.getInstane().leftTime();
    }
    //剩余可玩金额
    public static int leftAmount()
    {
        return RequestHelper.getInstane().leftAmount();
    }
    //最大可玩时间
    public static int maxTime()
    {
        return RequestHelper.getInstane().maxTime();
    }
    //最大可玩金额
    public static int maxAmount()
    {
        return RequestHelper.getInstane().maxAmount();
    }
    //单次可玩金额
    public static int signleAmount()
    {
        return RequestHelper.getInstane().signleAmount();
    }

    //------------------------------查询 end-------------------------------------------
}
