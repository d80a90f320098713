/*
 * Exposes an item row's icon, text label and divider view as public fields; the constructor stores
 * the line argument as divider and navText as label.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemBaseBinding extends ViewDataBinding {
  public final View divider;
  public final ImageView icon;
  public final TextView label;

  protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View line, TextView navText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = line;
    this.icon = icon;
    this.label = navText;
  }
}
