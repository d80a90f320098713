/*
 * Extends the support ViewPager only in onInterceptTouchEvent; both constructors pass straight to
 * it.
 */
package com.zalmevio.sparta.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pages: a zoom gesture can make the pager's intercept throw
 * IllegalArgumentException (pointer index out of range); such an event is then not intercepted.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the event with the child, so the zoom continues, and the
            // pager handles later events as usual.
            return false;
        }
    }
}
