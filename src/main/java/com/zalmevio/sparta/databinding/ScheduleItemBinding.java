/*
 * Binds a schedule list row that has no expressions. The constructor maps nine slots: the root at
 * 0 is found by its tag, and eight views at 1 to 8 are found by id. It passes them to the base
 * class, tags the root and marks the binding dirty. executeBindings() only clears the flag, so
 * hasPendingBindings() is true only from invalidateAll() until the next pass.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevio.sparta.R;

public class ScheduleItemBinding extends ScheduleItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // A cast in the private constructor reads back each slot number, so changing a number here
    // means changing it there too.
    sViewsWithIds.put(R.id.schedule_item_top_line, 1);
    sViewsWithIds.put(R.id.time_txt, 2);
    sViewsWithIds.put(R.id.img, 3);
    sViewsWithIds.put(R.id.description_txt, 4);
    sViewsWithIds.put(R.id.description_date, 5);
    sViewsWithIds.put(R.id.description_sign_txt, 6);
    sViewsWithIds.put(R.id.right_icons_arrow, 7);
    sViewsWithIds.put(R.id.bottom_line, 8);
  }

  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x1.
   */
  private long dirtyFlags = -1;
  public ScheduleItemBinding(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Nine slots hold the root at 0 plus the eight ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ScheduleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[8], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[7], (View) bindings[1], (TextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view so it can be fetched from that view later.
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
