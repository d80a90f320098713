/*
 * Gives a date picker layout's binding typed access to the picker and to its cancel and confirm
 * texts. It also holds the click listener that subclasses apply through setClickListener. Callers
 * read the picked date from datePicker directly.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

public abstract class DatePickerBaseBinding extends ViewDataBinding {
  public final TextView cancelText;
  public final TextView confirmText;
  public final DatePicker datePicker;
  protected View.OnClickListener mClickListener;

  protected DatePickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker datePicker, TextView cancelText, TextView confirmText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.datePicker = datePicker;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
