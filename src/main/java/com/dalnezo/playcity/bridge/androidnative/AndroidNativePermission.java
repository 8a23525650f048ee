/*
 * Answers permission queries for the bridge, chiefly whether the app holds write access to
 * external storage. selfPermissionGranted chooses which check to use from the app's own target SDK
 * level.
 */
package com.dalnezo.playcity.bridge.androidnative;

import static com.dalnezo.playcity.bridge.AndroidCommon.appActivity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

public final class AndroidNativePermission {

    //region permission

    /**
     * 请求码
     */
    public static final int PERMISSION_REQUEST_CODE = 1;

    public static void initPermissions()
    {
    }
    //endregion

    public static boolean haveSelfWriteExternalStoragePermission() {

        // Checks against the shared activity, so appActivity must be set.
        return selfPermissionGranted(appActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkSelfWriteExternalStoragePermission() {

        return false;

    }

    public static boolean selfPermissionGranted(Context context, String permission) {
        boolean result = false;
        int targetSdkVersion = 0;

        try
        {

            // If the package lookup fails, the level stays 0, which sends the check down the
            // PermissionChecker branch.
            targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;

        }catch (PackageManager.NameNotFoundException error){

            error.printStackTrace();
        }

        ContextCompat.checkSelfPermission(appActivity, permission);
        context.checkSelfPermission(permission);
        PermissionChecker.checkSelfPermission(context, permission);

        // the app's targetSdkVersion decides which check applies
        if (targetSdkVersion >= Build.VERSION_CODES.M)
        {
            result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }else{
            // PermissionChecker also consults the app-op state, which can be revoked for a target
            // below 23 while the permission itself still reads as granted.
            result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }

        return result;
    }

}
