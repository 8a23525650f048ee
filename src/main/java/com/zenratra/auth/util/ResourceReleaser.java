/*
 * Releases an object according to its first matching runtime type. AutoCloseable objects are
 * closed, an ExecutorService is shut down and awaited, a TypedArray is recycled, and media
 * retrievers and DRM objects are released. Anything else, including null, gets an
 * IllegalArgumentException.
 */
package com.zenratra.auth.util;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

public final class ResourceReleaser {
  public static void release2(final Object obj) {
    try {
      // Checked first, so an object that is also one of the later types is closed rather than
      // handled by its own branch.
      if (obj instanceof  AutoCloseable) {
        ((AutoCloseable) obj).close();
        return;
      }
      if (obj instanceof  ExecutorService) {
        ExecutorShutdown.shutdownGracefully((ExecutorService) obj);
        return;
      }
      if (obj instanceof  TypedArray) {
        ((TypedArray) obj).recycle();
        return;
      }
      if (obj instanceof  MediaMetadataRetriever) {
        ((MediaMetadataRetriever) obj).release();
        return;
      }
      if (obj instanceof  MediaDrm) {
        ((MediaDrm) obj).release();
        return;
      }
      IllegalResourceHandler.throwIllegal(obj);
    } catch (final Throwable __cause__) {
      throw sneakyThrow(__cause__);
    }
  }

  /**
   * The cast to T is erased, so a checked exception escapes without a throws clause; the
   * RuntimeException return type only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
    throw (T) throwable;
  }
}
