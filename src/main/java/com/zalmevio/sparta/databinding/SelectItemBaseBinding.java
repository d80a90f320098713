/*
 * Exposes a selectable photo cell's checkbox and image. Callers set the photo and read or change
 * the checked state through these fields directly.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

public abstract class SelectItemBaseBinding extends ViewDataBinding {
  public final CheckBox checkBox;
  public final ImageView photo;

  protected SelectItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.photo = photo;
  }
}
