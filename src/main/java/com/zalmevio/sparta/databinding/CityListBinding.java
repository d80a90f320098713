/*
 * Holds the single list view of a city list layout for callers to fill. No variables are bound.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;

public abstract class CityListBinding extends ViewDataBinding {
  public final ListView cityListView;

  protected CityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView cityListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityListView = cityListView;
  }
}
