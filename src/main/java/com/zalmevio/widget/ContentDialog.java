/*
 * Wraps one view in a title-less dialog whose window spans the screen width, wraps the content's
 * height and sits at the gravity chosen at construction.
 */
package com.zalmevio.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog holding one content view, full width at the bottom of the screen.
 */
public class ContentDialog extends Dialog {

    private final int gravity;

    public ContentDialog(Context context) {
        this(context, Gravity.BOTTOM);
    }

    protected ContentDialog(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        // Window features must be requested before content is added, so this runs in the
        // constructor, ahead of setContent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setContent(View view) {
        setContentView(view);
        Window window = getWindow();
        // These window settings are applied after setContentView. The transparent background
        // leaves only the view's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
