/*
 * Holds the one text view of a hint item layout. The layout binds no variables, so callers set its
 * text themselves.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ItemHintBinding extends ViewDataBinding {
  public final TextView itemHintText;

  protected ItemHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemHintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHintText = itemHintText;
  }
}
