/*
 * Extends ScrollView with two hooks. After ScrollView updates itself, every scroll position change
 * is passed to one listener. Every touch event offered for interception is shown to a second
 * listener, which can claim the stream for the scroll view. Both listeners live in plain fields
 * that their setters replace, and setting either to null turns that hook off.
 */
package com.zalmevio.sparta.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling, and lets a listener see (and take) touches before its
 * children do.
 */
public class QCScrollView extends ScrollView {

    public interface OnQCScrollViewListener {
        void onScrollChanged(QCScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    public interface OnInterceptTouchListener {
        /** true takes the touch stream from the children. */
        boolean onInterceptTouchEvent(MotionEvent ev);
    }

    private OnQCScrollViewListener scrollListener;
    private OnInterceptTouchListener interceptListener;

    public QCScrollView(Context context) {
        super(context);
    }

    public QCScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQCScrollViewListener(OnQCScrollViewListener listener) {
        scrollListener = listener;
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        interceptListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener is always asked first, so it sees every event, including ones ScrollView
        // would intercept anyway.
        boolean taken = interceptListener != null && interceptListener.onInterceptTouchEvent(ev);
        // super runs on every event whatever taken is, so ScrollView still records the down
        // position and drag state it needs in order to scroll.
        return super.onInterceptTouchEvent(ev) || taken;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) scrollListener.onScrollChanged(this, x, y, oldX, oldY);
    }
}
