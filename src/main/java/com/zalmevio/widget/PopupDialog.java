/*
 * Shows a content view over an activity's decor view in a focusable PopupWindow, dimming the
 * activity window while it is shown. Dimming is applied on show and undone in the window's own
 * dismiss listener, so every way of closing restores full opacity before the caller's listener
 * runs.
 */
package com.zalmevio.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.core.ui.TitleBarActivity;

/**
 * A view shown over an activity in a PopupWindow of a given size, the activity dimmed behind it.
 * Cancelable (the default): back and outside touches dismiss it.
 */
public class PopupDialog {

    private final TitleBarActivity activity;
    private final PopupWindow window;
    private int gravity = Gravity.CENTER;
    private float backgroundAlpha = 0.5f;
    private PopupWindow.OnDismissListener onDismissListener;

    public PopupDialog(TitleBarActivity activity, View contentView, int width, int height) {
        this.activity = activity;
        // The final true makes the window focusable so it receives the back key; together with
        // outside touches, this makes it cancelable.
        window = new PopupWindow(contentView, width, height, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                if (onDismissListener != null) onDismissListener.onDismiss();
            }
        });
    }

    public void setCancelable(boolean cancelable) {
        // Focus and outside touch change together: false keeps back presses and outside taps from
        // closing it.
        window.setFocusable(cancelable);
        window.setOutsideTouchable(cancelable);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        window.setOutsideTouchable(cancel);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** The alpha of the activity behind while shown: 1 leaves it undimmed. */
    public void setBackgroundAlpha(float alpha) {
        // Read at show time, so set it before calling show.
        backgroundAlpha = alpha;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void show() {
        window.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        setWindowAlpha(backgroundAlpha);
    }

    public void dismiss() {
        if (window.isShowing()) window.dismiss();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    private void setWindowAlpha(float alpha) {
        // The alpha applies to the whole activity window behind the popup; the default is 0.5.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
