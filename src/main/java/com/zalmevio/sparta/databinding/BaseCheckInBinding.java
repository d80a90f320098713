/*
 * Abstract holder for the check-in layout: it keeps the included calendar binding, the check-in
 * button and its container, plus a listener field that subclasses fill through setListener.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class BaseCheckInBinding extends ViewDataBinding {
    protected View.OnClickListener clickListener;
    public final CalendarScheduleBaseBinding calendarList;
    public final Button checkInButton;
    public final LinearLayout checkInView;

    protected BaseCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CalendarScheduleBaseBinding calendarList, Button checkInButton
        , LinearLayout checkInView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarList = calendarList;
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.calendarList);
        this.checkInButton = checkInButton;
        this.checkInView = checkInView;
    }
    public abstract void setListener(View.OnClickListener listener);

}
