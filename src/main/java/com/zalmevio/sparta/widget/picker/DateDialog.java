/*
 * Wraps a DatePicker in a common dialog and keeps the picked date as "year-month-day" text,
 * updated on each change. initDate seeds the picker and sets the listener. The confirm button
 * hands the text to the listener and then closes the dialog, while cancel only closes it.
 */
package com.zalmevio.sparta.widget.picker;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.databinding.DatePickerBaseBinding;
import com.zalmevio.widget.CommonDialog;

import java.util.Calendar;

/**
 * Dialog for picking a date, reported as "year-month-day".
 */

public class DateDialog implements View.OnClickListener {

    CommonDialog dialog;
    Context context;
    DatePickerBaseBinding binding;
    DateSelectListener listener;
    /**
     * The month is one-based and no part is zero-padded, e.g. month index 2 and day 5 end in
     * "-3-5".
     */
    String dateText;


    public DateDialog(Context context) {
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_date_dialog, null, false);
        binding.setClickListener(this);
        dialog = new CommonDialog(this.context);
        dialog.setContent(binding.getRoot());
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void initDate(Calendar c, DateSelectListener listener) {

        // A null calendar falls back to the current date.
        if (c == null) {
            // use current date
            c = Calendar.getInstance();
        }

        this.listener = listener;

        // Also set here so that confirming without touching the picker reports the initial date;
        // Calendar.MONTH is zero-based, hence the +1.
        dateText = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);

        binding.datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            }
        });

        // Keeps the picker's inner fields from taking focus, so they change only by scrolling.
        binding.datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onDateSelected(dateText);
                }
                // falls through to dismiss
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    public interface DateSelectListener {
        void onDateSelected(String dateString);
    }
}
