/*
 * Called from selectDate in RANGE mode once both start and end are chosen.
 */
package com.zalmevio.widget.calendar;

import android.view.View;

import java.util.List;

public interface OnRangeSelectedListener {
    void onRangeSelected(View view, List<CalendarDate> selectedDates);
}
