/*
 * Exposes a list layout's ListView as listView, so callers can set its adapter and item handling
 * directly.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

public abstract class ListBaseBinding extends ViewDataBinding {
  public final ListView listView;

  protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }
}
