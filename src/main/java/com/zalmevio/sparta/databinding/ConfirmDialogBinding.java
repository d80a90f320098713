/*
 * Holds the three text views of a confirm dialog layout: content, cancel and update. No variables
 * are declared, so callers set text and listeners on these fields directly.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  public final TextView cancelText;

  public final TextView contentText;

  public final TextView updateText;

  protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView contentText, TextView updateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.updateText = updateText;
  }
}
