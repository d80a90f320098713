/*
 * Shows a dialog with a date wheel and an hour wheel and reports the chosen day and hour as one
 * text string. show() inflates the layout, initData() turns the given Calendar into the starting
 * hour text and wheel position, and setupViews() fills the wheels from those fields, so the order
 * matters. The date wheel's listener rebuilds dateText and the hour wheel's listener sets
 * hourText. OK runs confirm(), which hands the text to the listener from setListener(); cancel
 * only closes the dialog.
 */
package com.zalmevio.sparta.widget.picker;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.databinding.RollerBaseBinding;
import com.zalmevio.sparta.util.DateUtil;
import com.zalmevio.sparta.util.NumberPickerHelper;
import com.zalmevio.widget.ContentDialog;

import java.util.Calendar;

public class DateHourPicker implements View.OnClickListener {
    /**
     * Set from selectedDate in format 5 when the wheels are set up, then rebuilt on each date
     * change; confirm() reads back only its date part.
     */
    String dateText = "";
    /**
     * Position in DateUtil.HOURS that the hour wheel starts on; it stays 0 when the starting hour
     * has no exact entry.
     */
    int hourIndex = 0;
    DateHourSelectListener listener;
    Calendar selectedDate;
    /**
     * Taken once at construction; every "is it today" check compares against it.
     */
    Calendar today;
    RollerBaseBinding binding;
    ContentDialog dialog;
    String title;
    /**
     * The hour string from DateUtil.HOURS that goes into the reported text.
     */
    String hourText;
    Context context;

    public DateHourPicker(Context context) {
        today = Calendar.getInstance();
        this.context = context;
    }

    /**
     * Reads binding from show() and title, selectedDate and hourIndex from initData(), so it only
     * works after both. The today label is visible only when year, month and day all match today.
     */
    private void setupViews() {
        NumberPickerHelper.layoutPickers(binding.datePicker);
        binding.titleText.setText(title);
        dateText = DateUtil.formatDate(selectedDate.getTime(), 5);
        if ((today.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)) &&
                (today.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH)) &&
                (today.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH))) {
            binding.todayText.setVisibility(View.VISIBLE);
        } else {
            binding.todayText.setVisibility(View.INVISIBLE);
        }
        // The month passed in and the one the listener gets back are both 0-based, as
        // Calendar.MONTH is.
        binding.datePicker.init(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        updateDate(year, monthOfYear, dayOfMonth);
                    }
                });
        // Wheel positions index DateUtil.HOURS directly, so the range is 0 to length minus one and
        // a position maps straight to its hour string.
        binding.hourPicker.setDisplayedValues(DateUtil.HOURS);
        binding.hourPicker.setMinValue(0);//from array
        binding.hourPicker.setMaxValue(DateUtil.HOURS.length - 1);//to array values
        binding.hourPicker.setValue(hourIndex);
        binding.hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                hourText = DateUtil.HOURS[newVal];
            }
        });

        // With descendant focus blocked, the wheels' inner text fields cannot take focus for
        // typing.
        binding.datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        binding.hourPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Called by the date wheel with a 0-based month, hence the +1: a month of 2 is written as
     * pad(3). The hour part copies hourText as it is at this moment.
     */
    private void updateDate(int year, int month, int day) {
        if ((today.get(Calendar.YEAR) == year) &&
                (today.get(Calendar.MONTH) == month) &&
                (today.get(Calendar.DAY_OF_MONTH) == day)) {
            binding.todayText.setVisibility(View.VISIBLE);
        } else {
            binding.todayText.setVisibility(View.INVISIBLE);
        }
        dateText = DateUtil.pad(year) + "-"
                + DateUtil.pad((month + 1)) + "-"
                + DateUtil.pad(day) + " " + hourText;
    }

    /**
     * The listener must have been set with setListener() before OK is pressed; it is called before
     * the dialog is dismissed.
     */
    private void confirm() {
        // Only the date part of dateText is used. The hour comes from hourText, so an hour change
        // made after the last date change still counts. today stays the day the today label
        // checks against.
        Calendar confirmed = DateUtil.parse(dateText, 5);
        dateText = confirmed.get(Calendar.YEAR) + "-"
                + DateUtil.pad((confirmed.get(Calendar.MONTH) + 1)) + "-"
                + DateUtil.pad(confirmed.get(Calendar.DAY_OF_MONTH)) + " " + hourText;
        listener.onDateSelected(dateText);
        dialog.dismiss();
    }

    /**
     * hourText becomes the padded hour followed by ":00" and is looked up in DateUtil.HOURS; the
     * first equal entry gives hourIndex.
     */
    private void initData(String hint, Calendar date) {
        title = hint;
        selectedDate = date;
        hourText = DateUtil.pad(date.get(Calendar.HOUR_OF_DAY));
        hourText = hourText + ":00";
        for (int i = 0; i < DateUtil.HOURS.length; i++) {
            if (DateUtil.HOURS[i].equals(hourText)) {
                hourIndex = i;
                break;
            }
        }
        // When hourIndex is 0, either the first entry matched or none did; in both cases hourText
        // is set to HOURS[0] so it matches the wheel at position 0.
        if (hourIndex == 0 && DateUtil.HOURS.length > 0) {
            hourText = DateUtil.HOURS[0];
        }
    }

    public void setListener(DateHourSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Each call inflates a new binding and makes a new ContentDialog; dialog is kept so the
     * buttons can dismiss it.
     */
    public void show(String hint, Calendar date) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.select_date_hour, null, false);
        binding.setClickListener(this);
        initData(hint, date);
        setupViews();
        dialog = new ContentDialog(context);
        dialog.setContent(binding.getRoot());
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; any other view using this listener does nothing.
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
     * Gets the confirmed text: the date part rebuilt from dateText, a space, then hourText.
     */
    public interface DateHourSelectListener {
        public void onDateSelected(String dateText);
    }
}
