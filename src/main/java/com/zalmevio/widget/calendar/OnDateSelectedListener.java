package com.zalmevio.widget.calendar;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when a date is selected.
 *
 */
public interface OnDateSelectedListener {
    /**
     * selected is false for each date dropped when a selection is cleared, and for the date
     * passed to selectDate whether it is now selected (false when MULTIPLE mode toggled it off).
     */
    void onDateSelected(View view, CalendarDate date, boolean selected);
}
