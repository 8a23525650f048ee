/*
 * Engine stand-in: the C++ side of AndroidNativeImageToGallery's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.androidnative.AndroidNativeImageToGallery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidNativeImageToGallery.class, isInAndroidSdk = false)
public class ShadowAndroidNativeImageToGallery {

    @Implementation
    protected static void saveImageToGalleryComplete(boolean success) {
        NativeCalls.call("AndroidNativeImageToGallery.saveImageToGalleryComplete", success);
    }
}
