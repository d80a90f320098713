/*
 * Same as ContentDialog, but passes Gravity.CENTER so the content sits centered instead of at the
 * bottom.
 */
package com.zalmevio.widget;

import android.content.Context;
import android.view.Gravity;

/**
 * A dialog holding one content view, full width in the middle of the screen.
 */
public class CommonDialog extends ContentDialog {

    public CommonDialog(Context context) {
        super(context, Gravity.CENTER);
    }
}
