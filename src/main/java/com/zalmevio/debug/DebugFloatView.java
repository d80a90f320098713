/*
 * Shows a small draggable overlay window holding a title and a memory readout refreshed each
 * second. Dragging moves the window's centre under the finger, and releasing snaps it to the left
 * or right edge depending on which half of the screen it is on. A double tap asks DebugManager to
 * launch its target activity. hide removes the window and clears rootView, which also ends the
 * refresh loop.
 */
package com.zalmevio.debug;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.res.DimenIds;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.DeviceUtils;
import app.util.MemoryUtils;

import java.text.DecimalFormat;

public class DebugFloatView {
    Context context;
    GestureDetector gestureDetector;
    WindowManager.LayoutParams params;
    View rootView;
    TextView statusView;
    TextView titleView;
    WindowManager windowManager;
    /**
     * Reused on every move event to receive the visible display frame.
     */
    Rect visibleRect = new Rect();
    /**
     * Shows at most one decimal: 1536 divided by 1024 prints as "1.5", and 2048 as "2".
     */
    DecimalFormat format = new DecimalFormat("0.#");

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        private DoubleTapListener() {
        }

        public boolean onDoubleTap(MotionEvent event) {
            DebugManager.getInstance().launchTargetActivity();
            return super.onDoubleTap(event);
        }
    }

    public DebugFloatView(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initView();
        startMemoryMonitor();
    }

    private int getDimensionSize(int resId) {
        return this.context.getResources().getDimensionPixelSize(resId);
    }

    private void initView() {
        this.gestureDetector = new GestureDetector(this.context, new DoubleTapListener());
        this.rootView = LayoutInflater.from(this.context).inflate(LayoutRes.debug_agent, null);
        this.statusView = (TextView) this.rootView.findViewById(ViewIds.debug_status);
        this.titleView = (TextView) this.rootView.findViewById(ViewIds.debug_title);
        // Not focusable, so the app below keeps key input.
        this.params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                DeviceUtils.isOreo() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);
        // Centred, so x and y are offsets from the screen centre.
        this.params.gravity = Gravity.CENTER;
        // With centre gravity this places the view's centre the given dimension in from the right
        // edge; a 1080-pixel screen and a 60-pixel dimension give x = 480.
        this.params.x = (this.windowManager.getDefaultDisplay().getWidth() / 2) - getDimensionSize(DimenIds.debug_agent_params_x);
        this.params.y = getDimensionSize(DimenIds.debug_agent_params_y);
        this.windowManager.addView(this.rootView, this.params);
        this.rootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Every event reaches the detector before the switch, so double taps register even
                // though only up and move change the layout.
                DebugFloatView.this.gestureDetector.onTouchEvent(event);
                // Other actions return without a layout update.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Snap to the nearest horizontal edge on release
                        int offset = DebugFloatView.this.params.x;
                        int width = DebugFloatView.this.windowManager.getDefaultDisplay().getWidth();
                        if (offset < 0) {
                            // Puts the view's left edge the margin dimension in from the screen's
                            // left: width 1080, view 100 and margin 20 give -540 + 50 + 20 = -470.
                            DebugFloatView.this.params.x = (-width / 2) + (DebugFloatView.this.rootView.getMeasuredWidth() / 2) + DebugFloatView.this.getDimensionSize(DimenIds.debug_agent_params_10);
                            break;
                        } else {
                            DebugFloatView.this.params.x = (width / 2) - (DebugFloatView.this.rootView.getMeasuredWidth() / 2) - DebugFloatView.this.getDimensionSize(DimenIds.debug_agent_params_10);
                            break;
                        }
                    case MotionEvent.ACTION_MOVE:
                        DebugFloatView.this.rootView.getWindowVisibleDisplayFrame(DebugFloatView.this.visibleRect);
                        // Raw coordinates minus the frame centre turn the finger position into a
                        // centre offset, so the view's centre follows the finger.
                        DebugFloatView.this.params.x = (int) (event.getRawX() - DebugFloatView.this.visibleRect.centerX());
                        DebugFloatView.this.params.y = (int) (event.getRawY() - DebugFloatView.this.visibleRect.centerY());
                        break;
                    default:
                        return true;
                }
                // Reached by both up and move after their break.
                DebugFloatView.this.windowManager.updateViewLayout(DebugFloatView.this.rootView, DebugFloatView.this.params);
                // Returning true consumes the down event too, so the rest of the gesture keeps
                // arriving here.
                return true;
            }
        });
    }

    public void startMemoryMonitor() {
        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one.
        final Handler handler = new Handler();
        // Refreshes the memory readout every second while the view is shown
        handler.post(new Runnable() {
            public void run() {
                // Once hide clears rootView, the next run skips the update and does not repost,
                // which ends the loop.
                if (DebugFloatView.this.rootView != null) {
                    DebugFloatView.this.statusView.setText(DebugFloatView.this.format.format(MemoryUtils.getUsedMemory(DebugFloatView.this.context) / 1024.0d) + "M");
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Clearing rootView makes later calls do nothing and stops the memory refresh loop.
     */
    public void hide() {
        if (this.rootView != null) {
            this.windowManager.removeView(this.rootView);
            this.rootView = null;
        }
    }
}
