/*
 * Declares the profile screen's views for callers: a title text, two arrows, five button layouts,
 * the profile layout, the title bar, the calendar title bar and the cache size text, plus a click
 * listener variable. ProfileBindingImpl attaches that listener to the title text, the five buttons
 * and the profile layout. It also fills name, department and email texts that it keeps private.
 * The binding never writes the arrows, the bars or the cache text, so callers change those through
 * these fields.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class ProfileBinding extends android.databinding.ViewDataBinding {

    protected ProfileBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView centerArrow
        , android.widget.ImageView leftArrow
        , android.widget.LinearLayout calendarButton
        , android.widget.LinearLayout todayButton
        , android.widget.LinearLayout weekButton
        , android.widget.LinearLayout calendarTitleBar
        , android.widget.LinearLayout dayButton
        , android.widget.LinearLayout yearButton
        , android.widget.LinearLayout profileLayout
        , android.widget.RelativeLayout titleBar
        , android.widget.TextView cacheSizeText
        , android.widget.TextView titleBarTitleText
        ) {
        // localFieldCount is 0 from the subclass, so no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.centerArrow = centerArrow;
        this.leftArrow = leftArrow;
        this.calendarButton = calendarButton;
        this.todayButton = todayButton;
        this.weekButton = weekButton;
        this.calendarTitleBar = calendarTitleBar;
        this.dayButton = dayButton;
        this.yearButton = yearButton;
        this.profileLayout = profileLayout;
        this.titleBar = titleBar;
        this.cacheSizeText = cacheSizeText;
    }
    public final android.widget.TextView titleText;
    public final android.widget.ImageView centerArrow;
    public final android.widget.ImageView leftArrow;
    public final android.widget.LinearLayout calendarButton;
    public final android.widget.LinearLayout todayButton;
    public final android.widget.LinearLayout weekButton;
    public final android.widget.LinearLayout calendarTitleBar;
    public final android.widget.LinearLayout dayButton;
    public final android.widget.LinearLayout yearButton;
    public final android.widget.LinearLayout profileLayout;
    public final android.widget.RelativeLayout titleBar;
    public final android.widget.TextView cacheSizeText;
    /**
     * The subclass shares this one listener among all seven clickable views.
     */
    protected View.OnClickListener clickListener;

    public abstract void setClickListener(View.OnClickListener clickListener);

}
