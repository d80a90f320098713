/*
 * Exposes a layout's inner LinearLayout as container, so callers can add or remove child views in
 * it directly.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearBaseBinding extends ViewDataBinding {
  public final LinearLayout container;

  protected LinearBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
