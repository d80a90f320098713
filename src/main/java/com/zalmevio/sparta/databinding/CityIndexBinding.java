/*
 * Exposes the views of a city index screen: two clickable segments, each with a text and an
 * indicator view, a pinned-section list and an index bar. One variable, a click listener, is
 * declared. The subclass stores it in mClickListener and sets it on both segments on rebind.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevio.sparta.widget.ListIndexBar;
import com.zalmevio.widget.PinnedSectionListView;

public abstract class CityIndexBinding extends ViewDataBinding {
  public final ListIndexBar indexBar;

  public final LinearLayout leftSegment;

  public final LinearLayout rightSegment;

  public final PinnedSectionListView cityListView;

  public final TextView leftSegmentText;

  public final TextView rightSegmentText;

  public final View leftSegmentIndicator;

  public final View rightSegmentIndicator;

  /**
   * Kept here rather than set on the views directly, so a listener given before the first rebind
   * is still applied by executeBindings.
   */
  protected View.OnClickListener mClickListener;

  protected CityIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListIndexBar indexBar, LinearLayout leftSegment, LinearLayout rightSegment,
      PinnedSectionListView cityListView, TextView leftSegmentText, TextView rightSegmentText,
      View leftSegmentIndicator, View rightSegmentIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexBar = indexBar;
    this.leftSegment = leftSegment;
    this.rightSegment = rightSegment;
    this.cityListView = cityListView;
    this.leftSegmentText = leftSegmentText;
    this.rightSegmentText = rightSegmentText;
    this.leftSegmentIndicator = leftSegmentIndicator;
    this.rightSegmentIndicator = rightSegmentIndicator;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
