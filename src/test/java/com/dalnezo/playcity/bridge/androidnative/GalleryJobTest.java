/*
 * Checks saving an image to the gallery through the permission gate. A request waits until the
 * permission check. With the permission granted, the bridge writes a JPEG copy through MediaStore,
 * broadcasts a media scan for the source file and reports true. Without it, the bridge reports
 * false once and drops the pending image.
 */
package com.dalnezo.playcity.bridge.androidnative;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

/** Native graphics: MediaStore decodes the file with ImageDecoder, which legacy graphics cannot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryJobTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppActivity activity;

    @Before
    public void start() {
        NativeCalls.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void grantedPermissionSavesThePendingImageAsJpeg() throws Exception {
        File image = newImage();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The resolver numbers its first insert 1. Without a stream registered for it, MediaStore's
        // own file fails to close here (java.io is not opened to Robolectric) and it drops the row.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery);

        // Without the permission the request is held and nothing reaches native code yet.
        AndroidNativeImageToGallery.saveImageToGallery(image.getPath());
        assertEquals(Collections.emptyList(), NativeCalls.all());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The check after granting resumes the held request, which writes to the stream registered
        // above.
        AndroidNativeImageToGallery.saveImageToGalleryAfterCheckPermission();

        assertEquals(Collections.singletonList("AndroidNativeImageToGallery.saveImageToGalleryComplete(true)"), NativeCalls.all());
        // 0xFF 0xD8 opens every JPEG, so the PNG source was written out as JPEG.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(gallery.toByteArray(), 2));
        // No inserted row was deleted, so the save did not roll back.
        assertEquals(Collections.emptyList(), resolver.getDeletedUris());
        // The first broadcast asks the media scanner to scan the original PNG file.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(image), scan.getData());
    }

    @Test
    public void deniedPermissionFailsOnceThenNothingIsPending() throws Exception {
        AndroidNativeImageToGallery.saveImageToGallery(newImage().getPath());
        // Permission is never granted here. The first check reports false and clears the pending
        // image, so the second reports nothing.
        AndroidNativeImageToGallery.saveImageToGalleryAfterCheckPermission();
        AndroidNativeImageToGallery.saveImageToGalleryAfterCheckPermission();
        assertEquals(Collections.singletonList("AndroidNativeImageToGallery.saveImageToGalleryComplete(false)"), NativeCalls.all());
    }

    private File newImage() throws Exception {
        File image = folder.newFile("dish.png");
        // Writes a 4 by 4 RGB PNG with ImageIO so MediaStore has a real image to decode.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        return image;
    }
}
