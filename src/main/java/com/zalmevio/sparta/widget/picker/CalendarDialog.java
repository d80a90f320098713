/*
 * Shows a month calendar in a common dialog, bounded by startDate and endDate, and reports picks
 * to a RangeListener. The month listener, setDate and selectRange all end by updating the title
 * and arrows. The arrow buttons call shiftMonth, which clamps the target into the bounds before
 * jumping. A single-mode tap is reported as a start with a null end, and a range pick as its first
 * two dates.
 */
package com.zalmevio.sparta.widget.picker;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.databinding.ActivityCalendarBaseBinding;
import com.zalmevio.widget.CommonDialog;
import com.zalmevio.widget.calendar.CalendarDate;
import com.zalmevio.widget.calendar.CalendarView;
import com.zalmevio.widget.calendar.DefaultCellAdapter;
import com.zalmevio.widget.calendar.MonthlyCalendarView;
import com.zalmevio.widget.calendar.OnDateSelectedListener;
import com.zalmevio.widget.calendar.OnRangeSelectedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CalendarDialog implements View.OnClickListener, OnDateSelectedListener, OnRangeSelectedListener {

    private CommonDialog dialog;
    private Context context;


    private ActivityCalendarBaseBinding binding;
    private DefaultCellAdapter adapter;
    private RangeListener rangeListener;

    private CalendarDate startDate;
    private CalendarDate endDate;
    /**
     * Defaults to today, so refresh in the constructor shows the current month before any setDate
     * call.
     */
    private CalendarDate selectedDate = CalendarDate.fromCalendar(Calendar.getInstance());




    // 日历Dialog
    public CalendarDialog(Context context, CalendarDate startDate, CalendarDate endDate) {
        dialog = new CommonDialog(context);

        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_calendar_dialog, null, false);

        adapter = new DefaultCellAdapter();
        // The start and end labels come from string resources and are handed to the adapter.
        adapter.setLabels(context.getString(R.string.widget_start), context.getString(R.string.widget_end));

        binding.calendarView.setAdapter(adapter);
        // Limits the calendar to the given bounds; the arrow and clamp logic below use the same
        // two dates.
        binding.calendarView.setDateRange(startDate, endDate);
        // monthListener is a field initializer, so it is already assigned when the constructor
        // body runs, even though it is declared further down.
        binding.calendarView.setOnMonthChangeListener(monthListener);
        binding.calendarView.setOnDateSelectedListener(this); // selection mode
        binding.calendarView.setOnRangeSelectedListener(this); // range mode

        // The layout's buttons route their clicks to onClick below.
        binding.setClickListener(this);

        refresh();
    }


    private MonthlyCalendarView.OnMonthChangeListener monthListener = new MonthlyCalendarView.OnMonthChangeListener() {
        @Override
        public void onMonthChanged(MonthlyCalendarView calendar, CalendarDate newMonth) {
            updateTitle(newMonth);
            updateArrows(newMonth);
        }
    };

    private void updateArrows(CalendarDate date) {
        binding.prevMonthButton.setVisibility(View.VISIBLE);
        binding.nextMonthButton.setVisibility(View.VISIBLE);

        // The previous arrow is hidden once the shown month is not after startDate's month, and
        // the next arrow once it is not before endDate's month (both in a one-month range).
        if (!date.isAfterMonth(startDate)) {
            // 当前时间在开始时间之前，
            binding.prevMonthButton.setVisibility(View.INVISIBLE);
        }
        if (!date.isBeforeMonth(endDate)) {
            // 当前时间在结束时间之后，
            binding.nextMonthButton.setVisibility(View.INVISIBLE);
        }
    }

    private void updateTitle(CalendarDate date) {
        // The year-month pattern comes from a string resource and a new formatter is built on each
        // call.
        String month = new SimpleDateFormat(context.getResources().getString(R.string.date_format_year_month)).format(date.toCalendar().getTime());
        binding.titleText.setText(month);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void shiftMonth(int delta) {
        // call this method to change the month
        // delta is negative for previous month
        // delta is positive for next month
        Calendar cal = binding.calendarView.getCurrentMonth().toCalendar();
        // Calendar.add rolls the year over, e.g. a delta of -1 from January gives December of the
        // year before.
        cal.add(Calendar.MONTH, delta);

        CalendarDate newDate = CalendarDate.fromCalendar(cal);
        // A month that lands before startDate becomes startDate itself, and one after endDate
        // becomes endDate.
        if (newDate.isBefore(startDate)) {
            newDate = startDate;
        }

        if (newDate.isAfter(endDate)) {
            newDate = endDate;
        }

        binding.calendarView.jumpToDate(newDate);
    }

    public void show() {

        // The content view is attached on each show call, not in the constructor.
        dialog.setContent(binding.getRoot());
        dialog.show();
    }

    public void refresh() {

        // Uses selectedDate, not the month currently on screen.
        updateTitle(selectedDate);
        updateArrows(selectedDate);
    }

    @Override
    public void onClick(View v) {

        // tv_cancel closes the dialog, and iv_left and iv_right step back or forward one month;
        // other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.iv_left:
                shiftMonth(-1);
                break;
            case R.id.iv_right:
                shiftMonth(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSelected(View view, CalendarDate date, boolean selected) {
        // Only a selection in single mode is reported, not a deselection, and the end is passed as
        // null.
        if (binding.calendarView.getSelectionMode() == CalendarView.SelectionMode.SINGLE && selected) {
            if (rangeListener != null) {
                rangeListener.onRangeSelected(date, null);
            }
        }
    }

    @Override
    public void onRangeSelected(View view, List<CalendarDate> selectedDates) {
        if (binding.calendarView.getSelectionMode() == CalendarView.SelectionMode.RANGE) {
            if (rangeListener != null) {
                // Reads the first and second dates of the list as start and end, so it relies on
                // the list holding at least two.
                rangeListener.onRangeSelected(selectedDates.get(0), selectedDates.get(1));
            }
        }
    }

    public void setRangeListener(RangeListener listener) {
        this.rangeListener = listener;
    }

    public void setDate(CalendarDate date) {

        // Only the lower bound is clamped here, and the selection mode is left unchanged.
        if (date.isBefore(startDate)) {
            date = startDate;
        }

        selectedDate = date;

        binding.calendarView.selectDate(date);
        binding.calendarView.jumpToDate(date);

        refresh();
    }

    public void selectRange(CalendarDate start, CalendarDate end) {

        // A null or too-early start becomes startDate. A null end becomes the start, giving a
        // one-day range, and an end past endDate becomes endDate. For example, (null, null)
        // selects startDate alone.
        if (start == null || start.isBefore(startDate)) {
            start = startDate;
        }

        if (end == null) {
            end = start;
        }

        if (end.isAfter(endDate)) {
            end = endDate;
        }

        selectedDate = start;

        // Switches to range mode before selecting, so later picks go to onRangeSelected.
        binding.calendarView.setSelectionMode(CalendarView.SelectionMode.RANGE);
        binding.calendarView.selectDateRange(start, end);
        binding.calendarView.jumpToDate(start);

        refresh();
    }

    public interface RangeListener {

        void onRangeSelected(CalendarDate start, CalendarDate end);
    }
}
