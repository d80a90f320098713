/*
 * Lets CalendarView create a cell View for each date and restyle it for each DayState.
 */
package com.zalmevio.widget.calendar;

import android.view.View;
import android.view.ViewGroup;

public interface CellAdapter {

    View createView(ViewGroup parent, CalendarDate date);

    void bindView(View view, CalendarDate date, DayState state);

}
