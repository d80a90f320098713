/*
 * Gives small helpers for file paths: existence, image type by extension, parent and name, the
 * app's cache folder and free space.
 */
package app.util;

import android.content.Context;

import java.io.File;

/**
 * Paths and files.
 */
public class FileUtils {
    public static boolean exists(String path) {
        // A null path counts as missing instead of throwing.
        return path != null && new File(path).exists();
    }

    public static boolean isImageFile(String path) {
        // Checks the extension only, ignoring case, so "IMG.JPG" matches and the file's contents
        // are never read.
        String name = path.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp");
    }

    public static String getParentPath(String path) {
        // Null when the path has no parent part, such as "a.png".
        return new File(path).getParent();
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /**
     * A folder of the app's cache, on external storage when it is mounted.
     */
    public static File getDiskCacheDir(Context context, String name) {
        File external = SdCardUtils.isMounted() ? context.getExternalCacheDir() : null;
        // Falls back to the internal cache when external storage is not mounted or has no cache
        // dir; the folder is not created here.
        return new File(external != null ? external : context.getCacheDir(), name);
    }

    public static boolean hasUsableSpace(String path, long bytes) {
        // Needs strictly more than the given bytes; a path that names no partition reports 0
        // usable space.
        return new File(path).getUsableSpace() > bytes;
    }
}
