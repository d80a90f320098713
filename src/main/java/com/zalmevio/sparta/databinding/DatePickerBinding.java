/*
 * Declares the date-picker layout's views for callers: a date picker, two number pickers and five
 * text views, all fixed at construction. It also declares a click listener variable. The setter is
 * abstract, so how and when the listener reaches any view is left to a subclass.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class DatePickerBinding extends android.databinding.ViewDataBinding {

    protected DatePickerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.DatePicker datePicker
        , android.widget.NumberPicker hourPicker
        , android.widget.NumberPicker periodPicker
        , android.widget.TextView titleText
        , android.widget.TextView confirmText
        , android.widget.TextView todayText
        , android.widget.TextView hourText
        , android.widget.TextView periodText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.datePicker = datePicker;
        this.hourPicker = hourPicker;
        this.periodPicker = periodPicker;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.todayText = todayText;
        this.hourText = hourText;
        this.periodText = periodText;
    }
    public final android.widget.DatePicker datePicker;
    public final android.widget.NumberPicker hourPicker;
    public final android.widget.NumberPicker periodPicker;
    public final android.widget.TextView titleText;
    public final android.widget.TextView confirmText;
    public final android.widget.TextView todayText;
    public final android.widget.TextView hourText;
    public final android.widget.TextView periodText;
    /**
     * Holds the listener last passed to setClickListener; nothing in this class attaches it to a
     * view.
     */
    protected View.OnClickListener clickListener;

    public abstract void setClickListener(View.OnClickListener clickListener);

}
