/*
 * Exposes a dialog layout's close button, content text and title text as public fields. The
 * subclass casts each view from its mapped slot, and callers set text and listeners on them
 * directly.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class DialogBaseBinding extends ViewDataBinding {
  public final TextView closeButton;
  public final TextView contentText;
  public final TextView titleText;

  protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton, TextView contentText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }
}
