/*
 * Declares the period picker layout's views: a date picker, a time picker, two number pickers, two
 * layouts and three text views, all fixed at construction. It also declares a click listener
 * variable. The listener setter is left to a subclass, and PeriodPickerBindingImpl attaches the
 * listener to titleText and confirmText.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

public abstract class PeriodPickerBinding extends android.databinding.ViewDataBinding {

    protected PeriodPickerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.DatePicker datePicker
        , android.widget.LinearLayout hourLayout
        , android.widget.LinearLayout periodLayout
        , android.widget.NumberPicker hourPicker
        , android.widget.NumberPicker periodPicker
        , android.widget.TimePicker timePicker
        , android.widget.TextView titleText
        , android.widget.TextView clockText
        , android.widget.TextView confirmText
        , android.widget.TextView titleLabelText
        , android.widget.TextView todayText
        ) {
        // localFieldCount passes through to ViewDataBinding; the subclass gives 0.
        super(bindingComponent, root, localFieldCount);
        this.datePicker = datePicker;
        this.hourLayout = hourLayout;
        this.periodLayout = periodLayout;
        this.hourPicker = hourPicker;
        this.periodPicker = periodPicker;
        this.timePicker = timePicker;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.todayText = todayText;
    }
    public final android.widget.DatePicker datePicker;
    public final android.widget.LinearLayout hourLayout;
    public final android.widget.LinearLayout periodLayout;
    public final android.widget.NumberPicker hourPicker;
    public final android.widget.NumberPicker periodPicker;
    public final android.widget.TimePicker timePicker;
    public final android.widget.TextView titleText;
    public final android.widget.TextView confirmText;
    public final android.widget.TextView todayText;
    /**
     * Written by setClickListener in the subclass and read there when binding.
     */
    protected View.OnClickListener clickListener;

    public abstract void setClickListener(View.OnClickListener clickListener);

}
