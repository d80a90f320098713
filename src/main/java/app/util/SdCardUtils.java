/*
 * Reports true only when external storage is mounted for reading and writing.
 */
package app.util;

import android.os.Environment;

/**
 * External storage.
 */
public class SdCardUtils {
    public static boolean isMounted() {
        // Calling equals on the constant means a null state gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
