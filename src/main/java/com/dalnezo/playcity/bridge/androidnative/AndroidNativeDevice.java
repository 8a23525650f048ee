/*
 * Collects device queries and window controls for the native side: screen class, memory and
 * performance tier, display cutout detection, immersive full-screen flags, sensor-based
 * orientation tracking, and dialogs that open the app's settings pages. Cutout detection first
 * asks the platform's window insets; when those give nothing, it falls back to per-manufacturer
 * probes done by reflection or system features. Orientation is kept in one static field that a
 * sensor listener updates and the getters read, and changes between the two landscape sides are
 * pushed to native code on the GL thread. Most of the code reads the shared appActivity, so it
 * must be set first.
 */
package com.dalnezo.playcity.bridge.androidnative;

import static com.dalnezo.playcity.bridge.AndroidCommon.appActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.DisplayCutout;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.performance.DefaultDevicePerformance;

import com.zenratra.utils.StringUtils;
import com.dalnezo.playcity.bridge.utils.CTLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class AndroidNativeDevice {

    public static void initScreen() {

        openFullScreenModel();
    }

    /**
     * Despite the name, this answers whether a display cutout is detected, not whether the window
     * is in full-screen mode.
     */
    public static boolean isFullScreen() {
        return hasNotchInScreen(appActivity);
    }

    //region - DeviceInfo
    public static boolean isPad() {

        // Masks the size bits of screenLayout, so both LARGE and XLARGE layouts count as a tablet,
        // while SMALL and NORMAL do not.
        return ((appActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public static boolean isPhone() {
        return !isPad();
    }

    public static int getTotalMemoryMB() {
        ActivityManager activityManager= (ActivityManager) appActivity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo=new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Integer division by 1,048,576 drops the remainder; for example, 3,900,000,000 bytes
        // gives 3719 MB.
        int mTotalMemory=(int) (memoryInfo.totalMem/(1024*1024));

        return mTotalMemory;
    }

    public static float getDensity() {
        float density = appActivity.getResources().getDisplayMetrics().density;
        CTLogger.devWithTag("AndroidNativeDevice", "screen density = " + density);

        return density;
    }

    public static boolean isLowRamDevice() {
        ActivityManager activityManager= (ActivityManager) appActivity.getSystemService(Context.ACTIVITY_SERVICE);

        return activityManager.isLowRamDevice();
    }

    public static boolean isDeviceLowType() {
        boolean ret = false;

        // Decides only by OS level: any release below API 28 counts as low type, whatever the
        // hardware.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {  //android 9.0
            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    public static int getMediaPerformanceClass() {
        return new DefaultDevicePerformance().getMediaPerformanceClass();
    }
    //endregion

    //region *************** Full Screen
    private static int getInt(String property, Activity activity) {

        try {
            ClassLoader cl = activity.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");

            // 参数类型
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = int.class;
            Method get = SystemProperties.getMethod("getInt", typeArgs);

            // 参数
            Object[] valueArgs = new Object[2];
            valueArgs[0] = new String(property);
            valueArgs[1] = new Integer(0);

            return (Integer) get.invoke(SystemProperties, valueArgs);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return 0;

    }

    /**
     * Below API 28 it returns false at once, so the manufacturer probes further down run only on
     * API 28+ when the insets report no cutout rectangles. Root insets are null until the decor
     * view is attached, which also sends control to the fallback.
     */
    private static boolean hasNotchInScreen(Activity activity) {

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {  //android 9.0
            return false;
        }else{  //android >= 9.0

            //通过 安卓 api 判断
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        List<Rect> rects = displayCutout.getBoundingRects();
                        // 如果不为空也说明支持刘海屏
                        if (rects != null && rects.size() > 0) {
                            return true;
                        }
                    }
                }
            }
        }

        //平台厂商适配
        String manufacturer = Build.MANUFACTURER;
        // The manufacturer match ignores case. Four names map to vendor-specific probes, and any
        // other maker reports no cutout.
        if (StringUtils.isEmpty(manufacturer)) {
            return false;
        } else if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            return hasNotchAtHuaWei(activity);
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            return hasNotchAtXiaoMi(activity);
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            return hasNotchAtOPPO(activity);
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            return hasNotchAtVIVO(activity);
        } else {
            return false;   //其他 android 手机
        }

    }

    private static boolean hasNotchAtXiaoMi(Activity activity) {
        // Reads a vendor system property; only the exact value 1 counts, and a missing property
        // reads as 0.
        return getInt("ro.miui.notch", activity) == 1;
    }

    private static boolean hasNotchAtVIVO(Activity activity) {
        boolean ret = false;
        try {
            Class FtFeature = Class.forName("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Invokes a static vendor feature query reflectively; any failure, including an absent
            // class, leaves the result false.
            ret = (boolean) get.invoke(FtFeature, 0x20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean hasNotchAtOPPO(Activity activity) {
        // Asks the package manager for a vendor-declared system feature, so no reflection is
        // needed here.
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasNotchAtHuaWei(Activity activity) {
        boolean ret = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Calls a static vendor method reflectively; errors are swallowed without logging and
            // give false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    @SuppressLint("WrongConstant")
    private static void openFullScreenModel() {

        WindowManager.LayoutParams lp = appActivity.getWindow().getAttributes();

        //Android 9
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28+ the cutout mode is written as a raw int, which is why the WrongConstant
            // lint check is suppressed. The attributes are written back on older releases too.
            lp.layoutInDisplayCutoutMode = 1;
        }
        appActivity.getWindow().setAttributes(lp);

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        int uiOptions = appActivity.getWindow().getDecorView().getSystemUiVisibility();
        // ORs the full-screen and hide-navigation bits into the current visibility, so any flags
        // already set are kept.
        uiOptions |= flags;
        appActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }

    private final static int TAG_HIDE_SYSTEM_UI = 0;
    /**
     * Main-looper handler: message code 0 triggers hideSystemUI, and other codes are ignored.
     */
    private static Handler _handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TAG_HIDE_SYSTEM_UI: {
                    hideSystemUI();
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static void hideSystemUI() {
        if (appActivity.getGLSurfaceView() != null) {
            // Sets immersive sticky flags on the GL view, so a swipe brings the bars back briefly
            // and they hide again by themselves. Nothing happens if the GL view does not exist
            // yet.
            appActivity.getGLSurfaceView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void hideDeviceSystemUI() {
        // Hops to the UI thread and then posts a message to the main handler, so hideSystemUI runs
        // on a later pass of the main loop rather than inline.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    Message msg = new Message();
                    msg.what = TAG_HIDE_SYSTEM_UI;
                    _handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    //endregion

    //region *************** 设备方向

    private static OrientationEventListener _orientationEventListener = null;
    /**
     * Last recognised orientation in degrees, one of 0, 90, 180 or 270. It starts at 270, the
     * landscape side that is reported to native as 1.
     */
    private static int _orientation = 270;

    public native static void handleAndroidScreenOrientation(int or);

    public static void registerOrientationEvent() {
        try {
            _orientationEventListener = new OrientationEventListener(appActivity) {
                public void onOrientationChanged(int orientation) {
                    if (orientation == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    // Only readings within about 10 degrees of a right angle update the state.
                    // Values in the gaps, such as 45 or exactly 350, leave the previous
                    // orientation in place, which stops flicker near the boundaries.
                    if ((orientation > 350 || orientation < 10)){
                        if (_orientation != 0) {
                            //到达竖屏状态
                            _orientation = 0;
                        }
                    }
                    else if (orientation > 80 && orientation < 100) {
                        if(_orientation != 90) {
                            //到达横屏状态，手机在左，屏幕内容在右
                            _orientation = 90;

                            // Only the two landscape transitions reach native code, posted to the
                            // GL thread: 90 sends 2 and 270 sends 1. Portrait and upside-down
                            // changes only update the field.
                            appActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    handleAndroidScreenOrientation(2);
                                }
                            });
                        }
                    }  else if (orientation > 170 && orientation < 190) {
                        if (_orientation != 180) {
                            //手机上下颠倒状态
                            _orientation = 180;
                        }
                    }
                    else if(orientation > 260 && orientation < 280){
                        if (_orientation != 270) {
                            //到达横屏状态，手机在右，屏幕内容在左
                            _orientation = 270;
                            appActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    handleAndroidScreenOrientation(1);
                                }
                            });
                        }
                    }
                }
            };
            // When the device has no usable orientation sensor, the listener stays disabled and
            // the field keeps its last value.
            if (_orientationEventListener.canDetectOrientation()) {
                _orientationEventListener.enable();
            } else {
                _orientationEventListener.disable();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isScreenLandscapeLeft() {
        return _orientation == 90;
    }

    /**
     * Maps the stored degrees to the codes used elsewhere. 270 gives 1 and 90 gives 2, matching
     * what the listener sends to native; 0 gives 3, 180 gives 4, and anything else gives 0.
     */
    public static int getCurOrientation() {
        if (_orientation == 0) {
            return 3;
        } else if (_orientation == 90) {
            return 2;
        } else if (_orientation == 180) {
            return 4;
        } else if (_orientation == 270) {
            return 1;
        } else {
            return 0;
        }
    }

    public static void changeOrientation(int orientationVal){
        // Only the Configuration landscape constant selects landscape; every other value,
        // including undefined, picks sensor portrait. Both modes still let the sensor choose
        // between the two sides of that axis.
        if (orientationVal == Configuration.ORIENTATION_LANDSCAPE) {
            appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else {
            appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    //endregion

    //region *************** Permission

    public static void openSettings() {
        // Shows a two-button dialog on the UI thread. Cancel only dismisses it, and the other
        // button opens this app's details page in system settings.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(appActivity);
                builder.setTitle("Need permission");
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("Permission settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + appActivity.getPackageName()));
                        appActivity.startActivity(intent);
                    }
                });
                builder.create().show();
            }
        });

    }

    public static void openNotificationSettings() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(appActivity);
                builder.setTitle("Need permission");
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("Permission settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On API 26+ it opens the per-app notification settings page; older
                        // releases fall back to the app details page, as openSettings does.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android 8.0
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, appActivity.getPackageName());
                            intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, appActivity.getApplicationInfo().uid);
                            appActivity.startActivity(intent);

                        }
                        else { //below Android 8.0
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + appActivity.getPackageName()));
                            appActivity.startActivity(intent);
                        }
                    }
                });
                builder.create().show();
            }
        });

    }


    //endregion

}
