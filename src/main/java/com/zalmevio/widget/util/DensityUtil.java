/*
 * Converts density-independent sizes to whole pixels and reads the screen width, both from the
 * display metrics of the given context's resources.
 */
package com.zalmevio.widget.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen density helpers.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15.0, and 3 dp at density 1.5
        // gives 4.5, rounded to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
