/*
 * Holds typed references to the map screen's map view, location list, loading view, locate button
 * and trim layout. It also holds the click listener that the subclass applies. The constructor
 * renames two arguments: btnLocation becomes locateButton and llLocationTrim becomes trimLayout.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.maps.MapView;
import com.zalmevio.sparta.widget.LoadingView;

public abstract class MapBaseBinding extends ViewDataBinding {
  public final ImageView locateButton;
  public final ListView locationList;
  public final LinearLayout trimLayout;
  public final LoadingView loadingView;
  public final MapView mapView;
  /**
   * Set by the subclass's setClickListener and read whenever bindings run.
   */
  protected View.OnClickListener mClickListener;

  protected MapBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLocation, ListView locationList, LinearLayout llLocationTrim,
      LoadingView loadingView, MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locateButton = btnLocation;
    this.locationList = locationList;
    this.trimLayout = llLocationTrim;
    this.loadingView = loadingView;
    this.mapView = mapView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
