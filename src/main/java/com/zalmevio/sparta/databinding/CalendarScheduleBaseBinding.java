/*
 * Gives the calendar schedule binding typed public fields for its title text, date text, loading
 * view and schedule list. Callers fill these fields or watch them directly.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.sparta.widget.QCScrollView;
import com.zalmevio.widget.calendar.MonthlyCalendarView;
import com.zalmevio.widget.calendar.WeeklyCalendarView;

/**
 * Exposes the title, date text, loading view and schedule list of the calendar schedule layout. Nothing is
 * bound here.
 */
public abstract class CalendarScheduleBaseBinding extends ViewDataBinding {
  public final TextView calendarTitle;
  public final TextView dateText;
  public final LoadingView loadingView;
  public final ListView scheduleList;

  /**
   * The argument order must match the casts in CalendarScheduleBinding, which reads each view from
   * a fixed slot of the mapped array.
   */
  protected CalendarScheduleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calendarTitle, TextView dateText, FrameLayout container, LoadingView loadingView,
      MonthlyCalendarView monthlyCalendar, ListView scheduleList, QCScrollView scrollview,
      WeeklyCalendarView weeklyCalendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarTitle = calendarTitle;
    this.dateText = dateText;
    this.loadingView = loadingView;
    this.scheduleList = scheduleList;
  }
}
