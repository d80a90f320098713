/*
 * Binds the calendar activity layout. The constructor maps the inflated views into a six-slot
 * array, passes them to the base class and marks the binding dirty. setClickListener sets bit 0x1
 * and asks for a rebind. executeBindings() then copies and clears the dirty bits under the lock.
 * When 0x1 or 0x2 is set, it attaches the one listener to the next-month, previous-month and today
 * views, so that listener must tell the views apart itself.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevio.sparta.R;
import com.zalmevio.widget.calendar.MonthlyCalendarView;

public class ActivityCalendarBinding extends ActivityCalendarBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views found by id go into these array slots; slots 0 to 3 are found through their binding
    // tags.
    sViewsWithIds.put(R.id.tv_calendar_title, 4);
    sViewsWithIds.put(R.id.calendar_view, 5);
  }

  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x2 before
   * anything reads it.
   */
  private long dirtyFlags = -1;
  public ActivityCalendarBinding(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The array size of 6 must cover the highest slot used, which is 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityCalendarBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (MonthlyCalendarView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[1]);
    // These views were located by tag, and their tags are cleared once they are mapped.
    this.nextMonthButton.setTag(null);
    this.prevMonthButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.todayText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 makes the next executeBindings() pass set the listener even if setClickListener was never
        // called. In that case the listener set is null.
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
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    // Example: calling setClickListener on an idle binding leaves the flags at 0x1. Since 0x1 &
    // 0x3 is nonzero, all three views get the new listener.
    if ((dirtyFlags & 0x3L) != 0) {
      this.nextMonthButton.setOnClickListener(clickListener);
      this.prevMonthButton.setOnClickListener(clickListener);
      this.todayText.setOnClickListener(clickListener);
    }
  }
}
