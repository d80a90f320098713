/*
 * Shows one wheel over a list of strings in a dialog and reports the chosen string. The
 * constructor finds the starting entry and shows the dialog itself. The inner WheelHandler binds
 * the wheel and buttons and keeps selectedValue in step with the wheel. On OK it hands
 * selectedValue to the listener given by setListener(), then dismisses the dialog.
 */
package com.zalmevio.sparta.widget.picker;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.databinding.BaseNumberPickerBinding;
import com.zalmevio.widget.ContentDialog;

public class WheelPickerDialog {
    String title;
    String selectedValue = "";
    String[] values;
    int selectedIndex = 0;
    BaseNumberPickerBinding binding;
    ValueSelectListener listener;
    ContentDialog dialog;
    Context context;

    /**
     * With null or empty items the dialog is made but never shown. Otherwise the first entry equal
     * to selectedValue is the start; with no match the start is index 0. For items {"A","B","C"},
     * "B" starts at 1, while "Z" starts at 0 and becomes "A".
     */
    public WheelPickerDialog(Context context, String[] items, String selectedValue, String title) {
        this.context = context;
        dialog = new ContentDialog(context);
        this.values = items;
        this.title = title;
        this.selectedValue = selectedValue;
        if (items == null || items.length == 0)
            return;
        for (int i = 0; i < values.length; i++) {
            // equals is called on each entry, so the entries must not be null.
            if (values[i].equals(selectedValue)) {
                selectedIndex = i;
                break;
            }
        }
        this.selectedValue = items[selectedIndex];
        // The dialog opens from inside the constructor, so setListener() has to follow
        // construction before the user can press OK.
        show();
    }

    public void show() {
        // Reuses the dialog made in the constructor and replaces its content with a freshly
        // inflated binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.select_number_picker_view, null, true);
        new WheelHandler(binding.getRoot());
        dialog.setContent(binding.getRoot());
        dialog.show();
    }

    public void setListener(ValueSelectListener listener) {
        this.listener = listener;
    }

    public interface ValueSelectListener {
        void onValueSelected(String value);
    }

    /**
     * Binds the wheel and both buttons as soon as it is constructed, using the outer class's
     * fields.
     */
    class WheelHandler implements View.OnClickListener {
        public WheelHandler(View root) {
            initView();
        }

        public void initView() {
            binding.setListener(this);
            binding.titleText.setText(title);
            binding.numberPicker.setDisplayedValues(values);
            binding.numberPicker.setMinValue(0);//from array
            binding.numberPicker.setMaxValue(values.length - 1);//to array values
            binding.numberPicker.setValue(selectedIndex);
            binding.numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selectedValue = values[newVal];
                }
            });

            binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.select_wheel_view_btn_ok:
                    // The listener must have been set by now; only OK reaches this call.
                    listener.onValueSelected(selectedValue);
                    // falls through to dismiss the dialog
                case R.id.select_wheel_view_btn_cancel:
                    dialog.dismiss();
                default:
                    break;
            }
        }
    }
}
