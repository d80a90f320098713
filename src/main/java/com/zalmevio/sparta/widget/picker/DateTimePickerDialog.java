/*
 * Lets the user pick a date plus a time in one of three modes and reports the result as a Date.
 * One Calendar field is the shared state: every picker listener writes into it, setMode and
 * setDate normalize it, and confirm reads it. The pickers are all built once in the constructor.
 * setMode only switches which time picker is visible, and setDate normalizes by the current mode,
 * so setMode must come first for the value to match the mode.
 */
package com.zalmevio.sparta.widget.picker;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.databinding.PeriodPickerBinding;
import com.zalmevio.widget.CommonDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateTimePickerDialog implements View.OnClickListener {

    DateTimeListener listener;
    CommonDialog dialog;
    Context context;
    /**
     * setDate replaces this object rather than changing it. The listeners read the field on each
     * call, so they write into the new object.
     */
    Calendar calendar;
    PeriodPickerBinding binding;

    // 1: date + hour and minute, 2: date + whole hour, 3: date + time slot
    int mode = 1;

    public DateTimePickerDialog(Context context) {
        this.calendar = Calendar.getInstance();

        this.context = context;

        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_select_date_time, null, false);
        binding.setClickListener(this);

        dialog = new CommonDialog(this.context);

        dialog.setContent(binding.getRoot());

        // The calendar must be assigned before this call, since the pickers are seeded from it.
        setupPickers();
    }

    /**
     * Searches depth-first and collects every NumberPicker under the group in child order; a null
     * group gives an empty list.
     */
    private List<NumberPicker> findNumberPickers(ViewGroup v) {

        List<NumberPicker> result = new ArrayList<NumberPicker>();
        if (v != null) {
            for (int i = 0; i < v.getChildCount(); i++) {
                View child = v.getChildAt(i);
                if (child instanceof NumberPicker) {
                    result.add((NumberPicker) child);
                } else if (child instanceof ViewGroup) {
                    result.addAll(findNumberPickers((ViewGroup) child));
                }
            }
        }
        return result;
    }


    private void styleNumberPickers(FrameLayout v) {

        List<NumberPicker> pickers = findNumberPickers(v);

        for (int i = 0; i < pickers.size(); i++) {
            styleNumberPicker(pickers.get(i));
        }
    }

    private void styleNumberPicker(NumberPicker picker) {
        //use LinearLayout.LayoutParams because you inside linear layout
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A weight of 1 with wrap-content width shares the row's free space equally among the
        // pickers; the margins are 10 pixels, not dp.
        params.weight = 1;
        params.setMargins(10, 0, 10, 0); //margin between number pickers
        picker.setLayoutParams(params);
    }

    private int hourToSlot(int hour) {

        int result = 0;

        // Hours 6 to 11 map to slot 0 and 12 to 17 map to slot 1. Every other hour, 0 to 5 and 18
        // to 23, maps to slot 2.
        if (hour >= 6 && hour < 12) {
            result = 0;

        } else if (hour >= 12 && hour < 18) {
            result = 1;

        } else {
            result = 2;
        }

        return result;
    }

    private void normalizeTime(Calendar calendar) {

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The hour goes to its slot and back to the slot's start hour, e.g. 20 gives slot 2 and
        // then 18; the date does not change.
        hour = hourToSlot(hour);
        hour = slotToHour(hour);

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private int slotToHour(int slot) {
        int result = 0;
        switch (slot) {
            case 0:
                result = 6;
                break;
            case 1:
                result = 12;
                break;
            case 2:
                result = 18;
                break;
            // Any slot outside 0 to 2 yields hour 0.
            default:
                break;
        }
        return result;
    }

    private void setupPickers() {

        binding.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Setting year, month and day leaves the hour and minute untouched, so a date
                // change keeps the chosen time.
                calendar.set(year, monthOfYear, dayOfMonth);
                if (mode == 3) {
                    // 时段
                    binding.todayText.setVisibility(isToday(calendar) ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        // Blocks focus on the picker's inner fields so they change only by scrolling.
        binding.datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        styleNumberPickers(binding.datePicker);

        binding.timePicker.setIs24HourView(true);
        binding.timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        binding.timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        binding.timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
            }
        });
        binding.timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        styleNumberPickers(binding.timePicker);

        // A plain 0 to 23 hour wheel for mode 2; its value goes straight into HOUR_OF_DAY.
        binding.hourPicker.setMinValue(0);
        binding.hourPicker.setMaxValue(23);
        binding.hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        binding.hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                calendar.set(Calendar.HOUR_OF_DAY, newVal);
            }
        });
        binding.hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        // Index i of the time_slots array pairs with slotToHour(i), e.g. index 1 sets the hour to
        // 12; the minutes are not touched.
        String[] slots = context.getResources().getStringArray(R.array.time_slots);
        binding.periodPicker.setMinValue(0);
        binding.periodPicker.setMaxValue(slots.length - 1);
        binding.periodPicker.setDisplayedValues(slots);
        binding.periodPicker.setValue(hourToSlot(calendar.get(Calendar.HOUR_OF_DAY)));
        binding.periodPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                calendar.set(Calendar.HOUR_OF_DAY, slotToHour(newVal));
            }
        });

        binding.periodPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private void notifySelected() {

        // Reports the calendar as it is. Only modes 2 and 3 zero the minutes, and only mode 3 also
        // zeroes the seconds and milliseconds.
        Date date = calendar.getTime();

        if (listener != null) {
            listener.onDateTimeSelected(date);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Changes visibility and normalizes the current calendar, but does not reset the picker
     * values.
     */
    public void setMode(int mode) {

        this.mode = mode;
        switch (mode) {
            case 1: {
                // 年月日+时分
                binding.timePicker.setVisibility(View.VISIBLE);
                binding.hourLayout.setVisibility(View.GONE);

                binding.periodLayout.setVisibility(View.GONE);
                break;
            }
            case 2: {
                // 年月日+整点
                calendar.set(Calendar.MINUTE, 0);

                binding.timePicker.setVisibility(View.GONE);
                binding.hourLayout.setVisibility(View.VISIBLE);

                binding.periodLayout.setVisibility(View.GONE);
                break;
            }
            case 3: {
                // 年月日+时段: the time snaps to the start of its slot, e.g. 14:37 becomes 12:00
                // and 03:10 becomes 18:00.
                normalizeTime(calendar);

                binding.timePicker.setVisibility(View.GONE);
                binding.hourLayout.setVisibility(View.GONE);

                binding.periodLayout.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }

    public void setListener(DateTimeListener listener) {

        this.listener = listener;
    }

    public void setDate(Date date) {

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        calendar = c;

        // In slot mode the time snaps to its slot start, e.g. 09:45 becomes 06:00; in whole-hour
        // mode the minutes are dropped. c refers to the same object, so the reads below see it.
        if (mode == 3) {
            normalizeTime(calendar);
        } else if (mode == 2) {
            calendar.set(Calendar.MINUTE, 0);
        }

        binding.datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        switch (mode) {
            case 1:
                binding.timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
                binding.timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
                break;
            case 2:
                binding.hourPicker.setValue(c.get(Calendar.HOUR_OF_DAY));
                break;
            case 3:
                // The today label is refreshed only in mode 3, here and in the date listener.
                binding.todayText.setVisibility(isToday(c) ? View.VISIBLE : View.INVISIBLE);
                binding.periodPicker.setValue(hourToSlot(c.get(Calendar.HOUR_OF_DAY)));
                break;
        }
    }

    public boolean isToday(Calendar c) {

        Calendar now = Calendar.getInstance();

        // Compares year, month and day with the present in the default time zone and ignores the
        // time.
        return c.get(Calendar.YEAR) == now.get(Calendar.YEAR)
            && c.get(Calendar.MONTH) == now.get(Calendar.MONTH)
            && c.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);

    }

    public void show() {
        // Returning early makes a second show call on an open dialog do nothing.
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The listener is notified before the dialog closes.
                notifySelected();
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface DateTimeListener {
        void onDateTimeSelected(Date date);
    }
}
