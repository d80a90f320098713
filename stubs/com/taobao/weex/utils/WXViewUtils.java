// Stand-in for the Weex SDK: a view's BorderDrawable, and Weex units (a page is 750 wide) to screen pixels.
package com.taobao.weex.utils;

import android.content.res.Resources;
import android.view.View;

import com.taobao.weex.ui.view.border.BorderDrawable;

public class WXViewUtils {
    public static BorderDrawable getBorderDrawable(View view) {
        return view.getBackground() instanceof BorderDrawable ? (BorderDrawable) view.getBackground() : null;
    }

    public static float getRealPxByWidth(float pxValue, int viewPortWidth) {
        if (Float.isNaN(pxValue)) {
            return pxValue;
        }
        return pxValue * Resources.getSystem().getDisplayMetrics().widthPixels / viewPortWidth;
    }
}
