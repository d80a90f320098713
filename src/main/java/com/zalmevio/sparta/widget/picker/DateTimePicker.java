/*
 * Shows a dialog with a date wheel, an hour wheel and a minute wheel and reports the chosen moment
 * as one text string, with "." between the date parts and separator between hour and minute.
 * show() inflates the layout, initData() turns the given Calendar into starting hour and minute
 * texts and wheel positions, and setupViews() fills the wheels from them. Each wheel's listener
 * updates its own field (dateText, hourText or minuteText). OK runs confirm(), which parses the
 * date part back and hands the rebuilt text to the listener from setListener().
 */
package com.zalmevio.sparta.widget.picker;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.databinding.DatePickerBinding;
import com.zalmevio.sparta.util.DateUtil;
import com.zalmevio.sparta.util.NumberPickerHelper;
import com.zalmevio.widget.ContentDialog;

import java.util.Calendar;

public class DateTimePicker implements View.OnClickListener {
    /**
     * separator goes between hour and minute in the reported text and is also shown in the view
     * between the two wheels.
     */
    String dateText = "", separator = ":";
    /**
     * Start positions in HOUR_SLOTS and MINUTES; 0 also covers a starting value with no exact
     * entry.
     */
    int hourIndex = 0, minuteIndex = 0;
    DateTimeSelectListener listener;
    /**
     * today is taken once at construction and is what the today label compares against.
     */
    Calendar selectedDate, today;
    DatePickerBinding binding;
    ContentDialog dialog;
    /**
     * minuteText and hourText hold the wheel strings that make up the time part of the reported
     * text.
     */
    String minuteText, title, hourText;
    Context context;

    public DateTimePicker(Context context) {
        today = Calendar.getInstance();
        this.context = context;
    }

    /**
     * Public, but it reads binding and the fields set by show() and initData(), so it only works
     * after them. In this layout todayText holds the title, and periodText is the label shown when
     * the chosen day is today.
     */
    public void setupViews() {
        NumberPickerHelper.layoutPickers(binding.datePicker);
        binding.todayText.setText(title);
        // Only the date part of this starting text is read later, by confirm().
        dateText = DateUtil.formatDate(selectedDate.getTime(), 6);
        binding.hourText.setText(separator);
        if ((today.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)) &&
                (today.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH)) &&
                (today.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH))) {
            binding.periodText.setVisibility(View.VISIBLE);
        } else {
            binding.periodText.setVisibility(View.INVISIBLE);
        }
        binding.datePicker.init(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        updateDate(year, monthOfYear, dayOfMonth);
                    }
                });
        // Hour positions index DateUtil.HOUR_SLOTS and minute positions index DateUtil.MINUTES,
        // each running from 0 to length minus one, so a position maps straight to its string.
        binding.hourPicker.setDisplayedValues(DateUtil.HOUR_SLOTS);
        binding.hourPicker.setMinValue(0);//from array
        binding.hourPicker.setMaxValue(DateUtil.HOUR_SLOTS.length - 1);//to array values
        binding.hourPicker.setValue(hourIndex);
        binding.hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                hourText = DateUtil.HOUR_SLOTS[newVal];
            }
        });
        binding.periodPicker.setDisplayedValues(DateUtil.MINUTES);
        binding.periodPicker.setMinValue(0);//from array
        binding.periodPicker.setMaxValue(DateUtil.MINUTES.length - 1);//to array values
        binding.periodPicker.setValue(minuteIndex);
        binding.periodPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                minuteText = DateUtil.MINUTES[newVal];
            }
        });

        // Blocking descendant focus keeps the inner text fields of all three wheels from taking
        // focus for typing.
        binding.datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        binding.hourPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        binding.periodPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Run by the date wheel with a 0-based month, hence the +1: month 11 is written as pad(12).
     * The time part copies hourText and minuteText as they are at this moment.
     */
    public void updateDate(int year, int month, int day) {
        if ((today.get(Calendar.YEAR) == year) &&
                (today.get(Calendar.MONTH) == month) &&
                (today.get(Calendar.DAY_OF_MONTH) == day)) {
            binding.periodText.setVisibility(View.VISIBLE);
        } else {
            binding.periodText.setVisibility(View.INVISIBLE);
        }
        dateText = DateUtil.pad(year) + "." + DateUtil.pad((month + 1)) + "." + DateUtil.pad(day) + " " + hourText + separator + minuteText;
    }

    /**
     * The listener must be set with setListener() before OK is pressed; it is called before the
     * dialog closes.
     */
    private void confirm() {
        // Only the date part of dateText is used. Hour and minute come from hourText and
        // minuteText, so wheel changes after the last date change still count. today stays the
        // day the today label checks against.
        Calendar confirmed = DateUtil.parse(dateText, 6);
        dateText = confirmed.get(Calendar.YEAR) + "." + DateUtil.pad(confirmed.get(Calendar.MONTH) + 1) + "." + DateUtil.pad(confirmed.get(Calendar.DAY_OF_MONTH)) + " " + hourText + separator + minuteText;
        listener.onDateTimeSelected(dateText);
        dialog.dismiss();
    }

    /**
     * hourText and minuteText are the padded hour and minute. Unlike the hour-only picker, no
     * ":00" is added, because minutes have their own wheel. Each text is looked up in its array,
     * and the first equal entry gives the start position.
     */
    private void initData(String hint, Calendar date) {
        title = hint;
        selectedDate = date;
        hourText = DateUtil.pad(date.get(Calendar.HOUR_OF_DAY));
        minuteText = DateUtil.pad(date.get(Calendar.MINUTE));
        for (int i = 0; i < DateUtil.HOUR_SLOTS.length; i++) {
            if (DateUtil.HOUR_SLOTS[i].equals(hourText)) {
                hourIndex = i;
                break;
            }
        }
        // A position left at 0 resets the text to the array's first entry so it matches the wheel.
        // For example, a minute with no entry in MINUTES starts as MINUTES[0].
        if (hourIndex == 0 && DateUtil.HOUR_SLOTS.length > 0) {
            hourText = DateUtil.HOUR_SLOTS[0];
        }
        for (int i = 0; i < DateUtil.MINUTES.length; i++) {
            if (DateUtil.MINUTES[i].equals(minuteText)) {
                minuteIndex = i;
                break;
            }
        }
        if (minuteIndex == 0 && DateUtil.MINUTES.length > 0) {
            minuteText = DateUtil.MINUTES[0];
        }
    }

    public void setListener(DateTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Each call inflates a new binding and makes a new dialog. initData() runs before setupViews()
     * because the wheels are filled from its fields.
     */
    public void show(String hint, Calendar date) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.select_roller_time, null, false);
        binding.setClickListener(this);
        initData(hint, date);
        setupViews();
        dialog = new ContentDialog(context);
        dialog.setContent(binding.getRoot());
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the dialog without calling the listener; OK goes through confirm().
        switch (v.getId()) {
            case R.id.select_roller_time_btn_cancel:
                dialog.dismiss();
                break;
            case R.id.select_roller_time_btn_ok:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * Gets the confirmed text: the rebuilt date, a space, hourText, separator and minuteText.
     */
    public interface DateTimeSelectListener {
        public void onDateTimeSelected(String dateText);
    }
}
