/*
 * Binds a selectable photo cell that has no expressions. The constructor maps three slots: the
 * SquareRelativeLayout root at 0 is found by tag, and the photo and checkbox at 1 and 2 are found
 * by id. It then tags the root and marks the binding dirty. executeBindings() only clears the
 * flag.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.widget.SquareRelativeLayout;

public class SelectItemBinding extends SelectItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_photo, 1);
    // Slot 2 is the checkbox and slot 1 is the photo. The constructor passes them in that order,
    // checkbox first.
    sViewsWithIds.put(R.id.cb_check, 2);
  }

  private final SquareRelativeLayout rootLayout;

  private long dirtyFlags = -1;
  public SelectItemBinding(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SelectItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CheckBox) bindings[2], (ImageView) bindings[1]);
    this.rootLayout = (SquareRelativeLayout) bindings[0];
    // Clears the root's binding tag once the root has been mapped.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nothing is bound, so 0x1 only keeps hasPendingBindings() true until executeBindings() runs.
        dirtyFlags = 0x1L;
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
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
