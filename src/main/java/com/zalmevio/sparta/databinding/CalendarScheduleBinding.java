/*
 * Binds the calendar schedule layout, which has no expressions or listeners. The constructor maps
 * nine slots: slot 0 is the root, and slots 1 to 8 are found by id. It hands these views to the
 * base class, tags the root with this binding and marks the binding dirty. executeBindings() only
 * clears the dirty flag. As a result, hasPendingBindings() is true only between invalidateAll()
 * and the next pass.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.sparta.widget.QCScrollView;
import com.zalmevio.widget.calendar.MonthlyCalendarView;
import com.zalmevio.widget.calendar.WeeklyCalendarView;

public class CalendarScheduleBinding extends CalendarScheduleBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // mapBindings stores each view at the slot number given here, and the casts in the private
    // constructor read those same slots.
    sViewsWithIds.put(R.id.calendar_title, 1);
    sViewsWithIds.put(R.id.scrollview, 2);
    sViewsWithIds.put(R.id.monthly_calendar, 3);
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.calendar_date_text, 5);
    sViewsWithIds.put(R.id.schedule_list_view, 6);
    sViewsWithIds.put(R.id.loading_view, 7);
    sViewsWithIds.put(R.id.weekly_calendar, 8);
  }

  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x1.
   */
  private long dirtyFlags = -1;
  public CalendarScheduleBinding(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Nine slots cover the root at 0 and the ids at 1 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CalendarScheduleBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[5], (FrameLayout) bindings[4], (LoadingView) bindings[7], (MonthlyCalendarView) bindings[3], (ListView) bindings[6], (QCScrollView) bindings[2], (WeeklyCalendarView) bindings[8]);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root was found by its binding tag, which is cleared after mapping.
    this.rootLayout.setTag(null);
    // Lets this binding be looked up from its root view later.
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
