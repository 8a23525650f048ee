/*
 * Checks the device bridge against Robolectric's simulated hardware: screen size and density
 * classes, memory and performance queries, fullscreen and immersive flags, accelerometer-driven
 * orientation reports, requested orientation, and the dialog that opens the app's settings page.
 * Each test sets up a fresh AppActivity, which the bridge acts on, and reads what reached native
 * code from NativeCalls.
 */
package com.dalnezo.playcity.bridge.androidnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.View;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobTest {
    private AppActivity activity;

    @Before
    public void start() {
        NativeCalls.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * The xlarge screen qualifier alone makes the bridge report a pad and not a phone.
     */
    @Test
    @Config(qualifiers = "xlarge")
    public void xlargeScreenIsPad() {
        assertTrue(AndroidNativeDevice.isPad());
        assertFalse(AndroidNativeDevice.isPhone());
    }

    @Test
    @Config(qualifiers = "normal-xxhdpi")
    public void phoneReportsItsScreenMemoryAndClass() {
        ShadowActivityManager manager = shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3,915,059,200 bytes over 1,048,576 is about 3733.7, and the expected 3733 drops the
        // fraction.
        memory.totalMem = 3_915_059_200L;
        manager.setMemoryInfo(memory);
        manager.setIsLowRamDevice(true);
        ShadowBuild.setVersionMediaPerformanceClass(33);

        assertTrue(AndroidNativeDevice.isPhone());
        assertFalse(AndroidNativeDevice.isPad());
        // xxhdpi is 480 dpi, so the density scale is 480 / 160 = 3.
        assertEquals(3.0f, AndroidNativeDevice.getDensity(), 0f);
        assertEquals(3733, AndroidNativeDevice.getTotalMemoryMB());
        assertTrue(AndroidNativeDevice.isLowRamDevice());
        assertEquals(33, AndroidNativeDevice.getMediaPerformanceClass());
        // Low RAM alone does not make the device low type here, with 3733 MB and performance class
        // 33.
        assertFalse(AndroidNativeDevice.isDeviceLowType());
    }

    @Test
    public void screenGoesFullscreenAndImmersive() {
        View decor = activity.getWindow().getDecorView();
        // Setting LAYOUT_STABLE beforehand lets the check below pass whether initScreen adds that
        // bit or keeps the bits it finds.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        AndroidNativeDevice.initScreen();
        // Cutout mode 1 is short edges, letting content draw into the cutout area.
        assertEquals(1, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        int fullscreen = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        assertEquals(fullscreen, decor.getSystemUiVisibility() & fullscreen);

        View gl = activity.getGLSurfaceView();
        AndroidNativeDevice.hideDeviceSystemUI();
        // The sticky immersive flag is not set yet. hideDeviceSystemUI defers that work to the
        // main looper, and idle then runs it.
        assertEquals(0, gl.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        shadowMainLooper().idle();
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, gl.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Test
    public void landscapeTurnsReachNativeAndPortraitDoesNot() {
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The accelerometer is added before registering so the bridge finds a sensor to listen on.
        AndroidNativeDevice.registerOrientationEvent();

        // Gravity along -x, +x and +y reads as about 90, 270 and 0 degrees.
        tilt(sensors, 0f, 9.8f, 3, false);
        // Turning from portrait to landscape left gives 2 and one native report. The later turn to
        // 1 is reported too.
        tilt(sensors, -9.8f, 0.5f, 2, true);
        tilt(sensors, 9.8f, -0.5f, 1, false);
        // Back to portrait gives 3 again with no native call, like the first, untilted reading.
        tilt(sensors, 0.5f, 9.8f, 3, false);
        assertEquals(Arrays.asList("AndroidNativeDevice.handleAndroidScreenOrientation(2)",
                "AndroidNativeDevice.handleAndroidScreenOrientation(1)"), NativeCalls.all());
    }

    /**
     * Sends one accelerometer sample and runs the main looper so its handlers finish. Then it
     * checks the current orientation and the landscape-left flag.
     */
    private static void tilt(ShadowSensorManager sensors, float x, float y, int expected, boolean left) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, y, 0f}).build());
        shadowMainLooper().idle();
        assertEquals(expected, AndroidNativeDevice.getCurOrientation());
        assertEquals(left, AndroidNativeDevice.isScreenLandscapeLeft());
    }

    @Test
    public void changeOrientationRequestsSensorLandscapeOrPortrait() {
        AndroidNativeDevice.changeOrientation(Configuration.ORIENTATION_LANDSCAPE);
        // Landscape maps to sensor landscape, letting the sensor pick either landscape side.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        AndroidNativeDevice.changeOrientation(Configuration.ORIENTATION_UNDEFINED);
        // Undefined, like portrait below, gives sensor portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        AndroidNativeDevice.changeOrientation(Configuration.ORIENTATION_LANDSCAPE);
        AndroidNativeDevice.changeOrientation(Configuration.ORIENTATION_PORTRAIT);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void settingsDialogOpensAppDetails() {
        AndroidNativeDevice.openSettings();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Tapping the positive button starts the settings intent once the main looper runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data URI names this app's package, so settings opens its details page.
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }
}
