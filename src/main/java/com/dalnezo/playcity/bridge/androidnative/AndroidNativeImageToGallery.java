/*
 * Copies an image file into the device's media store for native code and reports the outcome
 * through saveImageToGalleryComplete. The path is kept in a static field so that a save waiting on
 * storage permission can be finished later by saveImageToGalleryAfterCheckPermission. An empty
 * field means nothing is pending, and the field is cleared before each reported outcome.
 */
package com.dalnezo.playcity.bridge.androidnative;

import static com.dalnezo.playcity.bridge.AndroidCommon.appActivity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

public final class AndroidNativeImageToGallery {

    //region save Image to Gallery
    private static final String TAG = "NativeImageToGallery";
    /**
     * An empty string means no save is pending. Every save request sets it before the permission
     * check.
     */
    private static String saveImageToGalleryPath = "";

    public static void saveImageToGallery(String file_path)
    {

        Log.d(TAG, "saveImageToGallery file_path: " + file_path);

        File file = new File(file_path);
        // Stored before the check so it survives when permission is missing. In that case nothing
        // is reported here, and the path stays pending until the follow-up call.
        saveImageToGalleryPath = file_path;

        if(AndroidNativePermission.checkSelfWriteExternalStoragePermission())
        {
            try {
                // insertImage copies the file into the media store under the file's name with no
                // description; a null return means the copy failed and is reported as false.
                String insertedUrl = MediaStore.Images.Media.insertImage(appActivity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                if(insertedUrl == null)
                {
                    saveImageToGalleryPath = "";
                    saveImageToGalleryComplete(false);
                    return;
                }
                // Also asks the media scanner to index the source file; the result of that request
                // is not checked.
                appActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));

                saveImageToGalleryPath = "";
                saveImageToGalleryComplete(true);

            } catch (FileNotFoundException e) {
                saveImageToGalleryPath = "";
                saveImageToGalleryComplete(false);
                e.printStackTrace();
            }
        }

    }

    /**
     * Does nothing when no path is pending. Otherwise it reports one completion: false when
     * permission is still missing, the file can't be found or the gallery insert returns nothing. Only FileNotFoundException is
     * caught; anything else leaves the path pending.
     */
    public static void saveImageToGalleryAfterCheckPermission()
    {

        Log.d(TAG, "saveImageToGalleryAfterCheckPermission file_path: " + saveImageToGalleryPath);

        if(saveImageToGalleryPath.equals(""))
            return;

        File file = new File(saveImageToGalleryPath);
        if(AndroidNativePermission.haveSelfWriteExternalStoragePermission())
        {
            try {
                String insertedUrl = MediaStore.Images.Media.insertImage(appActivity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                if(insertedUrl == null)
                {
                    saveImageToGalleryPath = "";
                    saveImageToGalleryComplete(false);
                    return;
                }
                appActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));

                saveImageToGalleryPath = "";
                saveImageToGalleryComplete(true);

            } catch (FileNotFoundException e) {
                saveImageToGalleryPath = "";
                saveImageToGalleryComplete(false);
                e.printStackTrace();
            }
        }else{
            saveImageToGalleryPath = "";
            saveImageToGalleryComplete(false);
        }

    }

    public  static native void saveImageToGalleryComplete(boolean success);

    //endregion

}
