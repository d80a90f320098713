/*
 * A two-operand add/subtract calculator shown inside a ContentDialog. Button clicks go through
 * onClick to appendInput, deleteLast, selectOperator and calculate, which all share the two
 * operand buffers, the operator string and displayValue. Changes made through updateDisplay reach
 * DisplayListener. The operator field picks the buffer that takes input: "+" or "-" sends digits
 * to secondOperand, and "=" makes the next digit start a fresh firstOperand. The tag on ivFinish
 * doubles as a mode flag: "calculator_finish" dismisses the dialog and "calculator_equal"
 * computes. Dismissing the dialog resets everything through clear().
 */
package com.zalmevio.sparta.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.databinding.ChangeCountBinding;
import com.zalmevio.sparta.util.ValidationUtils;
import com.zalmevio.widget.ContentDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CalculatorDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Left operand; after calculate it holds the result, so 5 + 3 + 2 keeps accumulating here.
     */
    StringBuffer firstOperand = new StringBuffer();
    /**
     * Empty until a right operand is typed; calculate does nothing while it is empty.
     */
    StringBuffer secondOperand = new StringBuffer();
    /**
     * Holds "", "+", "-" or "=", as set by selectOperator and clear.
     */
    String operator = "";
    /**
     * Last value shown; appendInput treats "0" here as a placeholder to overwrite.
     */
    String displayValue = "0";

    // Always a "." separator: the result is parsed again as the next first operand.
    DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));

    Context context;

    ChangeCountBinding binding;

    ContentDialog dialog;

    public CalculatorDialog(Context context) {
        this.context = context;
        // Inflated with no parent, so the view is attached only through dialog.setContent.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_calculator, null, false);
        binding.setClickListener(this);
        dialog = new ContentDialog(context);
        dialog.setContent(binding.getRoot());
        dialog.setOnDismissListener(this);

        // Starts at "0" so an operator pressed first still has a left operand.
        firstOperand.append(displayValue);

        // The tag records which image ivFinish shows; onClick reads it to choose between
        // dismissing and computing.
        binding.ivFinish.setTag("calculator_finish");
    }

    /**
     * setValue and clear change displayValue without going through here, so they do not notify the
     * listener.
     */
    private void updateDisplay(String text) {
        displayValue = text;
        if (displayListener != null) {
            displayListener.onValueChanged(displayValue);
        }
    }

    /**
     * Operators other than "+" and "-" leave result at 0.
     */
    public void calculate() {
        if (firstOperand.length() > 0 && secondOperand.length() > 0) {
            double first = Double.parseDouble(firstOperand.toString());
            double second = Double.parseDouble(secondOperand.toString());
            double result = 0;
            if (operator.equals("+")) {
                result = first + second;
            } else if (operator.equals("-")) {
                result = first - second;
            }
            // Clamps to the range 0 to 99,999,999.99: 5 - 8 = -3 becomes 0, and 99999999 + 5
            // becomes 99999999.99.
            if (result > 9.999999999E07) {
                result = 9.999999999E07;
            } else if (result < 0) {
                result = 0;
            }
            // "0.##" keeps at most two decimals and drops trailing zeros: 2.50 gives "2.5", 3.0
            // gives "3".
            String resultValue = decimalFormat.format(result);
            // The result becomes the new left operand and the right one is emptied, ready for the
            // next operator.
            firstOperand.setLength(0);
            firstOperand.append(resultValue);
            secondOperand.setLength(0);
            updateDisplay(resultValue);
        }
    }

    DisplayListener displayListener;

    public void setDisplayListener(DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void appendInput(String input) {
        StringBuffer operand = firstOperand;
        if ("+".equals(operator) || "-".equals(operator)) {
            operand = secondOperand;
        } else if ("=".equals(operator)) {
            operand.setLength(0);
            operator = "";
        }
        // Replaces a shown "0" placeholder, so typing 7 after "0" gives "7", not "07".
        if (operand.length() > 0 && "0".equals(displayValue)) {
            operand.setLength(0);
        }
        // A dot on an empty buffer becomes "0.", so "." then "5" gives "0.5".
        operand.append(input.equals(".") && operand.length() == 0 ? "0." : input);
        // If the extended text fails the check, the character just added is removed again, so the
        // buffer keeps its last accepted value.
        if (!ValidationUtils.isValidDecimal(operand.toString(), 8, 2)) {//保留2位小数
            operand.delete(operand.length() - 1, operand.length());
        }
        updateDisplay(operand.toString());
    }

    /**
     * Only "+" or "-" select the right operand; after "=" this edits the result held in
     * firstOperand.
     */
    public void deleteLast() {
        StringBuffer operand = firstOperand;
        if ("+".equals(operator) || "-".equals(operator)) {
            operand = secondOperand;
        }
        if (operand.length() > 0) {
            operand.delete(operand.length() - 1, operand.length());

            // An emptied operand becomes "0", so it still parses in calculate.
            if (TextUtils.isEmpty(operand.toString()))
                operand.append("0");
            updateDisplay(operand.toString());
        }
    }

    /**
     * Values that fail the check are ignored; a valid one replaces the left operand without
     * notifying the listener.
     */
    public void setValue(String value) {
        if (ValidationUtils.isValidDecimal(value, 8, 2)) {
            displayValue = value;
            firstOperand.setLength(0);
            firstOperand.append(displayValue);
        }
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * "+" highlights llPhoneRow and "-" highlights llNameRow; any other value resets both rows and
     * the finish icon, and is stored as "" unless it is "=".
     */
    public void selectOperator(String operator) {
        if ("+".equals(operator)) {
            this.operator = "+";
            binding.llPhoneRow.setBackgroundColor(context.getResources().getColor(R.color.separation_line));
            binding.llNameRow.setBackgroundColor(context.getResources().getColor(R.color.section_background_color));
            // Swaps only from the finish state, so the image and its tag stay in step.
            if ("calculator_finish".equals(binding.ivFinish.getTag())) {
                binding.ivFinish.setImageResource(R.drawable.calculator_equal);
                binding.ivFinish.setTag("calculator_equal");
            }
        } else if ("-".equals(operator)) {
            this.operator = "-";
            binding.llPhoneRow.setBackgroundColor(context.getResources().getColor(R.color.section_background_color));
            binding.llNameRow.setBackgroundColor(context.getResources().getColor(R.color.separation_line));
            if ("calculator_finish".equals(binding.ivFinish.getTag())) {
                binding.ivFinish.setImageResource(R.drawable.calculator_equal);
                binding.ivFinish.setTag("calculator_equal");
            }
        } else {
            if ("=".equals(operator)) {
                this.operator = "=";
            } else
                this.operator = "";
            binding.llPhoneRow.setBackgroundColor(context.getResources().getColor(R.color.section_background_color));
            binding.llNameRow.setBackgroundColor(context.getResources().getColor(R.color.section_background_color));
            binding.ivFinish.setImageResource(R.drawable.calculator_finish);
            binding.ivFinish.setTag("calculator_finish");
        }
    }

    /**
     * Does not notify the listener; onClick follows it with updateDisplay("0").
     */
    public void clear() {
        displayValue = "0";
        firstOperand.setLength(0);
        firstOperand.append("0");
        secondOperand.setLength(0);

        operator = "";
        binding.llPhoneRow.setBackgroundColor(context.getResources().getColor(R.color.section_background_color));
        binding.llNameRow.setBackgroundColor(context.getResources().getColor(R.color.section_background_color));
        binding.ivFinish.setImageResource(R.drawable.calculator_finish);
        binding.ivFinish.setTag("calculator_finish");
    }

    public void showDialog() {
        // Avoids a second show while the dialog is already visible.
        if (dialog != null && dialog.isShowing())
            return;

        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                clear();
                updateDisplay("0");
                break;
            case R.id.tv_number_0:
                appendInput("0");
                break;
            case R.id.tv_number_1:
                appendInput("1");
                break;
            case R.id.tv_number_2:
                appendInput("2");
                break;
            case R.id.tv_number_3:
                appendInput("3");
                break;
            case R.id.tv_number_4:
                appendInput("4");
                break;
            case R.id.tv_number_5:
                appendInput("5");
                break;
            case R.id.tv_number_6:
                appendInput("6");
                break;
            case R.id.tv_number_7:
                appendInput("7");
                break;
            case R.id.tv_number_8:
                appendInput("8");
                break;
            case R.id.tv_number_9:
                appendInput("9");
                break;
            case R.id.tv_dot:
                appendInput(".");
                break;
            case R.id.ll_minus:
                // Pressing minus again with no right operand toggles the operator off; otherwise
                // any pending sum is computed first, so 5 - 3 then minus leaves 2 in firstOperand.
                if (secondOperand.length() == 0 && "-".equals(this.operator))
                    selectOperator("");
                else {
                    calculate();
                    selectOperator("-");
                }
                break;
            case R.id.ll_plus:
                if (secondOperand.length() == 0 && "+".equals(this.operator))
                    selectOperator("");
                else {
                    calculate();
                    selectOperator("+");
                }
                break;
            case R.id.ll_delete:
                deleteLast();
                break;
            case R.id.ll_finish:
                if ("calculator_finish".equals(binding.ivFinish.getTag())) {
                    dismissDialog();
                } else {
                    // With no right operand the left is copied in, so 4 + then equals gives 4 + 4
                    // = 8.
                    if (secondOperand.length() == 0) {
                        secondOperand.setLength(0);
                        secondOperand.append(firstOperand.toString());
                    }
                    calculate();
                    // "=" restores the finish icon, so a second press dismisses, and makes the
                    // next digit start a new number.
                    selectOperator("=");
                }
                break;
        }
    }

    DismissListener dismissListener;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The listener runs before clear, so it still sees the values entered; clear then makes
        // the next show start from "0".
        if (dismissListener != null)
            dismissListener.onDismiss();
        clear();
    }

    public interface DisplayListener {
        void onValueChanged(String value);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
