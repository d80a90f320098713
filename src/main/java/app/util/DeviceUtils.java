/*
 * Tells whether the device runs Android 8.0, API level 26, or later.
 */
package app.util;

import android.os.Build;

/**
 * Facts about the device.
 */
public class DeviceUtils {
    /**
     * Whether overlay windows take the toast window type (Android 8 on) instead of the phone type.
     */
    public static boolean isOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
