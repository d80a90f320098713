/*
 * Holds typed references to the calendar screen's month view, its previous-month and next-month
 * buttons, and its title and today texts. It also holds the click listener that the concrete
 * binding applies. Subclasses supply the views through the constructor and implement
 * setClickListener.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevio.widget.calendar.MonthlyCalendarView;

public abstract class ActivityCalendarBaseBinding extends ViewDataBinding {
  public final MonthlyCalendarView calendarView;
  public final ImageView nextMonthButton;
  public final ImageView prevMonthButton;
  public final TextView todayText;
  public final TextView titleText;
  /**
   * Set through setClickListener; the subclass reads it each time it applies bindings.
   */
  protected View.OnClickListener mClickListener;

  protected ActivityCalendarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MonthlyCalendarView calendarView, ImageView nextMonthButton, ImageView prevMonthButton,
      TextView titleText, TextView todayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.nextMonthButton = nextMonthButton;
    this.prevMonthButton = prevMonthButton;
    this.todayText = todayText;
    this.titleText = titleText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
