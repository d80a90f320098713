/*
 * Holds typed references to a picker layout: a date picker, an hour NumberPicker, left and right
 * texts, a title and a today text. It also holds the click listener that subclasses apply through
 * setClickListener. Callers read the chosen date and hour from the pickers directly.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class RollerBaseBinding extends ViewDataBinding {
  public final DatePicker datePicker;
  public final NumberPicker hourPicker;
  public final TextView leftText;
  public final TextView rightText;
  public final TextView titleText;
  public final TextView todayText;
  /**
   * Holds the listener last passed to setClickListener.
   */
  protected View.OnClickListener mClickListener;

  protected RollerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker datePicker, NumberPicker hourPicker, TextView leftText, TextView rightText,
      TextView titleText, TextView todayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.hourPicker = hourPicker;
    this.leftText = leftText;
    this.rightText = rightText;
    this.titleText = titleText;
    this.todayText = todayText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
