/*
 * Keeps a list of selected CalendarDate values and an inclusive min/max range, which defaults to
 * today through three months ahead, and turns taps on day cells into selections. Cells are built
 * and restyled through the CellAdapter given to setAdapter, which must be set before
 * createCellView or bindCellView. Each cell is tagged with its date so onClick can pass it to
 * selectDate. selectDate validates the date, updates the list according to the current
 * SelectionMode, notifies listeners and then calls onSelectionChanged. getDayState reads the same
 * list to pick each cell's DayState.
 */
package com.zalmevio.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A calendar like widget for displaying and selecting dates.
 */
public abstract class CalendarView extends LinearLayout implements View.OnClickListener {

    public enum SelectionMode {
        SINGLE, MULTIPLE, RANGE
    }

    /**
     * setSelectionMode leaves selectedDates untouched, so dates picked under one mode are read by
     * the next mode's rules in getDayState and selectDate.
     */
    public SelectionMode selectionMode = SelectionMode.SINGLE;

    CellAdapter adapter;

    OnDateSelectedListener dateListener;
    OnRangeSelectedListener rangeListener;

    /**
     * In RANGE mode, index 0 is the start and index 1 the end. getSelectedDates and the range
     * listener receive this list itself, so any changes they make alter the view's selection.
     */
    List<CalendarDate> selectedDates = new ArrayList<>();

    CalendarDate minDate;
    CalendarDate maxDate;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Three months
        Calendar minCal = Calendar.getInstance();
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.MONTH, 3);

        minDate = CalendarDate.fromCalendar(minCal);
        maxDate = CalendarDate.fromCalendar(maxCal);
    }

    private void clearSelection() {
        // Iterates over a copy so that a listener changing selectedDates during its callback does
        // not disturb the loop. Each dropped date is reported as deselected after the list is
        // already empty.
        List<CalendarDate> deselectDates = new ArrayList<>(selectedDates);
        selectedDates.clear();
        for (CalendarDate date : deselectDates) {
            if (dateListener != null) {
                dateListener.onDateSelected(this, date, false);
            }
        }
    }

    private void toggleDate(CalendarDate date) {
        // contains and remove use CalendarDate.equals, so a separate instance with the same fields
        // matches.
        if (selectedDates.contains(date)) {
            selectedDates.remove(date);
        } else {
            selectedDates.add(date);
        }
    }

    private void addRangeDate(CalendarDate date) {
        // Tapping the lone start date again changes nothing.
        if (selectedDates.size() == 1 && selectedDates.get(0).equals(date)) {
            return;
        }

        // A tap after a full range starts over: with [day 3, day 10], tapping day 12 clears both
        // and leaves [day 12].
        if (selectedDates.size() >= 2) {
            clearSelection();
        }

        // A tap before the start replaces it rather than forming a backward range: [day 5] plus
        // day 3 becomes [day 3], and [day 3] plus day 10 then becomes [day 3, day 10].
        if (selectedDates.size() >= 1 && selectedDates.get(0).isAfter(date)) {
            clearSelection();
        }

        selectedDates.add(date);
    }

    private void selectSingleDate(CalendarDate date) {
        // Clears even when the same date is tapped again, so the listener gets false for that date
        // and then true from selectDate.
        clearSelection();
        selectedDates.add(date);
    }

    public View createCellView(ViewGroup parent, CalendarDate date, DayState state) {
        // onClick reads this tag back, and the view becomes a click source for this CalendarView.
        View view = adapter.createView(parent,date);
        view.setTag(date);
        view.setOnClickListener(this);
        bindCellView(view,date,state);
        return view;
    }

    public DayState getDayState(CalendarDate date){
        //date disable
        if (date.isBefore(minDate) || date.isAfter(maxDate)) {
            return DayState.DISABLE;
        }
        switch (selectionMode) {
            case SINGLE:
                if (selectedDates.contains(date)) {
                    return DayState.SELECTED;
                }
                break;
            case RANGE:
                // With [day 3, day 10]: day 3 gives RANGE_FIRST_TO, day 10 RANGE_LAST and day 5
                // RANGE_MIDDLE, while day 11 falls through to the today, weekend and normal
                // checks.
                if (selectedDates.size() == 1){ // only start date
                    if (selectedDates.contains(date)) {
                        return DayState.RANGE_FIRST;
                    }
                }else if(selectedDates.size() > 1){
                    if (selectedDates.get(0).equals(date)) { // start date
                        return DayState.RANGE_FIRST_TO;
                    }else if (selectedDates.get(1).equals(date)) { // end date
                        return DayState.RANGE_LAST;
                    }else if (selectedDates.get(0).isBefore(date) && selectedDates.get(1).isAfter(date)) { // middle date
                        return DayState.RANGE_MIDDLE;
                    }
                }
                break;
            case MULTIPLE:
                if (selectedDates.contains(date)) {
                    return DayState.SELECTED;
                }
            default:
                break;
        }

        // Checked after the selection cases, so a selected today shows as selected. Checked before
        // the weekend test, so a today that falls on a weekend shows as TODAY.
        if (date.isToday()) {
            return DayState.TODAY;
        }

        if (date.isWeekend()){
            return DayState.WEEKEND;
        }

        return DayState.NORMAL;

    }

    /**
     * Empty hook for subclasses, called at the end of each selectDate after the listeners have
     * run.
     */
    public void onSelectionChanged() {

    }

    public void bindCellView(View view, CalendarDate date, DayState state) {
        adapter.bindView(view, date ,state);
        // Disabled views do not deliver clicks, so out-of-range cells never reach selectDate
        // through onClick.
        view.setEnabled(state != DayState.DISABLE);
    }

    public void setDateRange(CalendarDate min, CalendarDate max) {
        // Equal bounds are allowed. The current selection and already bound cells are not
        // rechecked here.
        if (min.isAfter(max)) {
            throw new IllegalArgumentException("min can not after max");
        }
        minDate = min;
        maxDate = max;
    }

    public void selectDate(CalendarDate date) {
        validateDate(date);

        switch (selectionMode) {
            case SINGLE:
                selectSingleDate(date);
                break;
            case RANGE:
                addRangeDate(date);
                // Fires only once both ends exist, after addRangeDate has kept the start no later
                // than the end, and it passes the live list.
                if(selectedDates.size() > 1){
                    if (rangeListener!=null){
                        rangeListener.onRangeSelected(this,selectedDates);
                    }
                }
                break;
            case MULTIPLE:
                toggleDate(date);
                break;
        }

        // Deselection callbacks from clearSelection come before this one, which tells whether the
        // date is now selected (false when MULTIPLE mode toggled it off). onSelectionChanged runs
        // last so the hook sees the final list.
        if (dateListener != null) {
            dateListener.onDateSelected(this, date, selectedDates.contains(date));
        }
        onSelectionChanged();
    }

    public void selectDateRange(CalendarDate startDate, CalendarDate endDate) {
        // Does no validation or ordering. Neither the date listener's selection callback, the
        // range listener nor onSelectionChanged runs; only clearSelection's deselection callbacks
        // fire.
        clearSelection();

        selectedDates.add(startDate);
        selectedDates.add(endDate);
    }

    public void validateDate(CalendarDate date) {
        if (date == null) {
            throw new IllegalArgumentException("Selected date must be non-null.");
        }

        if (date.isBefore(minDate) || date.isAfter(maxDate)) {
            throw new IllegalArgumentException("SelectedDate must be between minDate and maxDate.");
        }
    }

    public CalendarDate getSelectedDate() {
        // Returns the sole date in SINGLE mode, the start in RANGE mode, and the earliest-added
        // date still selected in MULTIPLE mode; returns null when nothing is selected.
        if (selectedDates.size() > 0) {
            return selectedDates.get(0);
        }
        return null;
    }

    public List<CalendarDate> getSelectedDates() {
        return selectedDates;
    }

    //return the current selection mode
    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    @Override
    public void onClick(View view) {
        // The cast relies on the tag set in createCellView.
        selectDate((CalendarDate) view.getTag());
    }

    public void setAdapter(CellAdapter adapter){
        this.adapter = adapter;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener dateListener) {
        this.dateListener = dateListener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener rangeSelectedListener) {
        this.rangeListener = rangeSelectedListener;
    }

    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
    }
}
