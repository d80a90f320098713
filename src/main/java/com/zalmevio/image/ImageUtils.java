/*
 * Reads a file's EXIF orientation tag and maps it to the degrees the image has to be rotated by to
 * appear upright.
 */
package com.zalmevio.image;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Image file helpers.
 */
public class ImageUtils {

    /** The rotation in degrees that the file's EXIF orientation asks for; 0 when none or unreadable. */
    public static int getOrientation(String path) {
        try {
            // A missing tag is read as ORIENTATION_NORMAL and so gives 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // The flipped, transposed and transverse orientations also land here and give 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
