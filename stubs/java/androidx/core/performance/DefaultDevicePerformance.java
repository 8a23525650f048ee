/*
 * Stand-in for androidx.core:core-performance (not served by any registry): the media
 * performance class the platform declares, 0 before Android 12.
 */
package androidx.core.performance;

import android.os.Build;

public class DefaultDevicePerformance {
    public int getMediaPerformanceClass() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Build.VERSION.MEDIA_PERFORMANCE_CLASS : 0;
    }
}
