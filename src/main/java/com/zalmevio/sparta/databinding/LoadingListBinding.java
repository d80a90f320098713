/*
 * Holds a list view and a loading view of one layout as public final fields. The constructor
 * stores them after passing the binding component, root and local field count to ViewDataBinding.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;

import com.zalmevio.sparta.widget.LoadingView;

public abstract class LoadingListBinding extends ViewDataBinding {
  public final ListView listView;

  public final LoadingView loadingView;

  protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, LoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.loadingView = loadingView;
  }
}
