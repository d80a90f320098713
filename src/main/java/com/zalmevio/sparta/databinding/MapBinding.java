/*
 * Binds the map layout. The constructor maps six slots, hands the views to the base class and
 * marks the binding dirty. setClickListener stores the listener, sets bit 0x1 and requests a
 * rebind. executeBindings() takes and clears the flags under the lock. When 0x1 or 0x2 is set, it
 * attaches the same listener to the locate button and the trim layout, so the listener must check
 * which view was clicked.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.maps.MapView;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.widget.LoadingView;

public class MapBinding extends MapBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.map_view, 3);
    sViewsWithIds.put(R.id.loading_view, 4);
    sViewsWithIds.put(R.id.ll_location_trim, 5);
  }

  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x2.
   */
  private long dirtyFlags = -1;
  public MapBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots hold the root at 0 and the other views at 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MapBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ListView) bindings[5], (LinearLayout) bindings[1], (LoadingView) bindings[4], (MapView) bindings[3]);
    // The locate button, trim layout and root were found by their binding tags, which are cleared
    // after mapping.
    this.locateButton.setTag(null);
    this.trimLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 makes the next executeBindings() pass set the listener even if none was given, which leaves
        // null.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed in one locked step. A listener set during this pass
    // therefore sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    if ((dirtyFlags & 0x3L) != 0) {
      this.locateButton.setOnClickListener(clickListener);
      this.trimLayout.setOnClickListener(clickListener);
    }
  }
}
