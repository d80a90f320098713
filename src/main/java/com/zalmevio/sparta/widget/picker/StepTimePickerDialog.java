/*
 * Extends the platform TimePickerDialog so the minute wheel moves in fixed steps. The wheel's
 * value holds a step index. The constructor and updateTime divide minutes by the step to get it,
 * and the OK click multiplies back before calling the listener. The wheel's labels are rewritten
 * once the dialog is attached, by looking up the platform's internal view ids.
 */
package com.zalmevio.sparta.widget.picker;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StepTimePickerDialog extends TimePickerDialog {

    /**
     * Kept here because null is passed to the superclass, so only this class's onClick reaches it.
     */
    private final OnTimeSetListener listener;
    private int minuteStep;
    private TimePicker timePicker;

    public StepTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, int minuteStep, boolean is24HourView) {
        // the picker's minute value counts steps, not minutes
        super(context, THEME_HOLO_LIGHT, null, hourOfDay, minute / minuteStep, is24HourView);
        this.minuteStep = minuteStep;
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // look up the internal minute spinner and show only multiples of minuteStep
            Class<?> classForId = Class.forName("com.android.internal.R$id");
            Field timePickerField = classForId.getField("timePicker");
            timePicker = findViewById(timePickerField.getInt(null));
            Field minuteField = classForId.getField("minute");

            NumberPicker minuteSpinner = timePicker.findViewById(minuteField.getInt(null));
            minuteSpinner.setMinValue(0);
            // With a step of 15 the wheel runs 0 to 3 and shows 00, 15, 30 and 45.
            minuteSpinner.setMaxValue((60 / minuteStep) - 1);
            List<String> displayedValues = new ArrayList<>();
            for (int i = 0; i < 60; i += minuteStep) {
                displayedValues.add(String.format("%02d", i));
            }
            minuteSpinner.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));
        } catch (Exception e) {
            // If a lookup fails the trace is printed and the wheel keeps its default range.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                cancel();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                if (listener != null) {
                    // Converts the index back to minutes, e.g. index 3 times 15 is 45.
                    listener.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute() * minuteStep);
                }
                break;
        }
    }

    @Override
    public void updateTime(int hourOfDay, int minuteOfHour) {
        timePicker.setCurrentHour(hourOfDay);
        // Integer division rounds down to a step, e.g. 50 with a step of 15 sets index 3, shown as
        // 45.
        timePicker.setCurrentMinute(minuteOfHour / minuteStep);
    }
}
