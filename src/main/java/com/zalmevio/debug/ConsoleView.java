/*
 * Puts the debug_console layout on screen as a full-width overlay window anchored to the bottom,
 * added through the WindowManager as soon as the object is constructed. hide removes that window
 * and clears the reference, so the overlay exists from construction until the first hide call.
 */
package com.zalmevio.debug;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.res.LayoutRes;

public class ConsoleView {
    LinearLayout consoleLayout;
    Context context;
    WindowManager.LayoutParams params;
    WindowManager windowManager;

    public ConsoleView(Context context) {
        this.context = context;
        show();
    }

    private void show() {
        this.params = new WindowManager.LayoutParams();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        this.params.type = WindowManager.LayoutParams.TYPE_TOAST;
        this.params.format = PixelFormat.RGBA_8888;
        // Not focusable, not touchable, not touch-modal, so touches pass through to the app beneath.
        this.params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        this.params.gravity = Gravity.BOTTOM;
        this.params.x = 0;
        this.params.y = 0;
        this.params.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.consoleLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(LayoutRes.debug_console, null);
        // Runs from the constructor, so creating a ConsoleView already shows it; no separate show
        // call is needed.
        this.windowManager.addView(this.consoleLayout, this.params);
    }

    /**
     * Clearing consoleLayout makes repeated calls do nothing instead of removing an already
     * removed view.
     */
    public void hide() {
        if (this.consoleLayout != null) {
            this.windowManager.removeView(this.consoleLayout);
            this.consoleLayout = null;
        }
    }
}
