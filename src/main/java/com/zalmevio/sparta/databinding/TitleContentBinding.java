/*
 * Holds a title text view and a content text view of one layout as public final fields. No
 * variables are bound, so callers set the texts directly.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TitleContentBinding extends ViewDataBinding {
  public final TextView contentText;

  public final TextView titleText;

  protected TitleContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.titleText = titleText;
  }
}
