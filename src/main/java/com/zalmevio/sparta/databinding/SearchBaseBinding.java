/*
 * Holds typed references to a search screen's clearable edit text, result list, empty-page layout,
 * loading view and cancel button. It also holds the click listener that subclasses apply through
 * setClickListener. Callers read the query from searchEdit and fill the list and the other views
 * themselves.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.widget.ClearEditText;

public abstract class SearchBaseBinding extends ViewDataBinding {
  public final ClearEditText searchEdit;
  public final LinearLayout emptyPageLayout;
  public final LoadingView loadingView;
  public final ListView searchList;
  public final TextView cancelButton;
  /**
   * Holds the listener last passed to setClickListener.
   */
  protected View.OnClickListener mClickListener;

  protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText searchEdit, LinearLayout emptyPageLayout, LoadingView loadingView,
      ListView searchList, TextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.emptyPageLayout = emptyPageLayout;
    this.loadingView = loadingView;
    this.searchList = searchList;
    this.cancelButton = cancelButton;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
